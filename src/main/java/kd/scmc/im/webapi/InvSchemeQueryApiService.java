/*
 * Exposes two OpenAPI POST endpoints that read inventory scheme data and flatten it into DTOs. The
 * list endpoint checks its two inputs, passes the lookup to InvSchemeHelper and maps each returned
 * DynamicObject to an id, number and name. The detail endpoint loads one im_invscheme record from
 * cache and builds an inbound and an outbound view from it. It does this by calling
 * buildInvTypeList and buildInvStatusList twice, once with isOut false and once with true. Both
 * helpers pick their field keys by direction, skip entry rows that have no referenced record, and
 * return an immutable empty list when the entry collection is absent or empty.
 */
package kd.scmc.im.webapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;
import kd.scmc.im.business.helper.InvSchemeHelper;
import kd.scmc.im.webapi.model.InvDirectionDetailDTO;
import kd.scmc.im.webapi.model.InvSchemeDetailResultDTO;
import kd.scmc.im.webapi.model.InvSchemeInfoDTO;
import kd.scmc.im.webapi.model.InvTypeDetailInfoDTO;
import kd.scmc.im.webapi.model.InvTypeStatusInfoDTO;

/**
 * 库存事务查询 OpenApi 服务
 */
@ApiController(value = "scmc", desc = "库存事务查询")
public class InvSchemeQueryApiService implements Serializable {

	/**
	 * The class implements Serializable but keeps no instance state, only static fields, so the
	 * fixed serial version is all that serialization needs.
	 */
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(InvSchemeQueryApiService.class);

	/**
	 * 根据单据实体标识和业务类型查询可用的库存事务列表
	 * 
	 * @param formId     单据实体标识（必填）
	 * @param billTypeId 业务类型ID（必填）
	 * @return 库存事务列表
	 */
	@ApiPostMapping(value = "queryInvSchemeByEntityAndBizType", desc = "根据单据实体和业务类型查询可用的库存事务列表")
	public CustomApiResult<@ApiResponseBody("库存事务信息列表，包含库存事务ID、编码和名称") List<InvSchemeInfoDTO>> queryInvSchemeByEntityAndBizType(
			@ApiParam(value = "单据实体标识（必填）", required = true) String formId,
			@ApiParam(value = "业务类型ID（必填）", required = true) Long billTypeId) {

		// 1. 参数校验
		if (StringUtils.isEmpty(formId)) {
			// A validation failure is returned as a PARAM_ERROR result rather than thrown. The
			// message is loaded through ResManager under its own resource key so that it can be
			// localized.
			return CustomApiResult.fail("PARAM_ERROR",
					ResManager.loadKDString("单据实体标识不能为空。", "InvSchemeQueryApiService_0",
							"scmc-im-webapi"));
		}
		// formId is checked first, so when both inputs are missing only the formId message comes
		// back.
		if (billTypeId == null) {
			return CustomApiResult.fail("PARAM_ERROR",
					ResManager.loadKDString("业务类型ID不能为空。", "InvSchemeQueryApiService_1",
							"scmc-im-webapi"));
		}

		// Inputs are logged only after both checks pass, so the log never shows a call that was
		// rejected.
		logger.info("查询库存事务: formId={}, billTypeId={}", formId, billTypeId);

		// 2. 调用 InvSchemeHelper 查询库存事务列表
		List<DynamicObject> invSchemes = InvSchemeHelper.getInvSchemeListByEntityAndBizType(formId, billTypeId);

		// 3. 构建返回结果
		if (invSchemes == null || invSchemes.isEmpty()) {
			// A null from the helper is treated the same as an empty list. Both return success
			// with an empty list, not a failure, and the warn log is the only sign that nothing
			// matched.
			logger.warn("未找到库存事务: formId={}, billTypeId={}", formId, billTypeId);
			return CustomApiResult.success(new ArrayList<>());
		}

		// 4. 转换为 InvSchemeInfoDTO 列表
		List<InvSchemeInfoDTO> dtoList = new ArrayList<>(invSchemes.size());
		// Every returned record becomes one DTO, in the helper's order. The list is pre-sized to
		// the source count because no rows are filtered here.
		for (DynamicObject invScheme : invSchemes) {
			InvSchemeInfoDTO dto = new InvSchemeInfoDTO();
			dto.setId(invScheme.getLong("id"));
			dto.setNumber(invScheme.getString("number"));
			dto.setName(invScheme.getString("name"));
			dtoList.add(dto);
		}

		logger.info("查询到库存事务数量: {}", dtoList.size());

		// 5. 返回成功结果
		return CustomApiResult.success(dtoList);
	}

	/**
	 * 根据库存事务ID查询库存事务明细（库存类型、库存状态、货主类型、保管者类型）
	 * 
	 * @param invSchemeId 库存事务ID（必填）
	 * @return 按入库、出库方向分组的库存事务明细
	 */
	@ApiPostMapping(value = "queryInvSchemeDetail", desc = "根据库存事务ID查询库存事务明细（库存类型、库存状态、货主类型、保管者类型）")
	public CustomApiResult<@ApiResponseBody("按入库、出库方向分组的库存事务明细") InvSchemeDetailResultDTO> queryInvSchemeDetail(
			@ApiParam(value = "库存事务ID（必填）", required = true) Long invSchemeId) {

		// 1. 参数校验
		if (invSchemeId == null) {
			// Only the presence of the id is checked here; no lookup is done before the load.
			return CustomApiResult.fail("PARAM_ERROR",
					ResManager.loadKDString("库存事务ID不能为空。", "InvSchemeQueryApiService_2",
							"scmc-im-webapi"));
		}

		logger.info("查询库存事务明细: invSchemeId={}", invSchemeId);

		// 2. 加载库存事务 DynamicObject（利用缓存）
		DynamicObject invScheme = BusinessDataServiceHelper.loadSingleFromCache(invSchemeId,
				"im_invscheme");

		// Both halves of the result come from the same loaded record. The only difference between
		// them is the set of field keys, chosen by the isOut flag passed to the helpers.
		InvSchemeDetailResultDTO result = new InvSchemeDetailResultDTO();

		// 3. 构建入库方向明细
		InvDirectionDetailDTO inDetail = new InvDirectionDetailDTO();
		// false selects the inbound keys, for example invtypeentry with invtype, and
		// invstatusentry with invstatus.
		inDetail.setInvTypeList(buildInvTypeList(invScheme, false));
		inDetail.setInvStatusList(buildInvStatusList(invScheme, false));
		result.setInDetail(inDetail);

		// 4. 构建出库方向明细
		InvDirectionDetailDTO outDetail = new InvDirectionDetailDTO();
		// true selects the out-prefixed keys, for example outinvtypeentry with outinvtype, and
		// outinvstatusentry with outinvstatus.
		outDetail.setInvTypeList(buildInvTypeList(invScheme, true));
		outDetail.setInvStatusList(buildInvStatusList(invScheme, true));
		result.setOutDetail(outDetail);

		// The helpers never return null, but each getter is still guarded so the count is logged
		// as 0 instead of throwing if a DTO returns null.
		logger.info("查询到库存事务明细: inTypeCount={}, inStatusCount={}, outTypeCount={}, outStatusCount={}",
				inDetail.getInvTypeList() == null ? 0 : inDetail.getInvTypeList().size(),
				inDetail.getInvStatusList() == null ? 0 : inDetail.getInvStatusList().size(),
				outDetail.getInvTypeList() == null ? 0 : outDetail.getInvTypeList().size(),
				outDetail.getInvStatusList() == null ? 0 : outDetail.getInvStatusList().size());

		// 5. 返回成功结果
		return CustomApiResult.success(result);
	}

	/**
	 * 构建库存类型明细信息列表（包含货主类型、保管者类型、缺省标识）
	 *
	 * @param invScheme 库存事务 DynamicObject
	 * @param isOut     false-入库方向字段，true-出库方向字段
	 * @return 库存类型明细信息列表
	 */
	private List<InvTypeDetailInfoDTO> buildInvTypeList(DynamicObject invScheme, boolean isOut) {
		// All five keys are chosen from the same isOut value, so the entry, the reference and the
		// row attributes always come from one direction.
		String entryKey = isOut ? "outinvtypeentry" : "invtypeentry";
		String invTypeKey = isOut ? "outinvtype" : "invtype";
		String ownerTypeKey = isOut ? "outownertype1" : "ownertype1";
		String keeperTypeKey = isOut ? "outkeepertype1" : "keepertype1";
		String isDefaultKey = isOut ? "outinvtypeisdefault" : "invtypeisdefault";

		DynamicObjectCollection entries = invScheme.getDynamicObjectCollection(entryKey);
		// Collections.emptyList() is immutable, so callers must not add to the list returned on
		// this path.
		if (entries == null || entries.isEmpty()) {
			return Collections.emptyList();
		}
		List<InvTypeDetailInfoDTO> result = new ArrayList<>(entries.size());
		for (DynamicObject entry : entries) {
			DynamicObject invType = entry.getDynamicObject(invTypeKey);
			// Rows whose inventory type reference is unset are skipped, so the result can be
			// shorter than the entry count; for example, 3 entries with one blank type give 2
			// DTOs.
			if (invType == null) {
				continue;
			}
			InvTypeDetailInfoDTO dto = new InvTypeDetailInfoDTO();
			dto.setId(invType.getLong("id"));
			dto.setNumber(invType.getString("number"));
			dto.setName(invType.getString("name"));
			// Owner type, keeper type and the default flag are read from the entry row itself, not
			// from the referenced inventory type record.
			dto.setOwnerType(entry.getString(ownerTypeKey));
			dto.setKeeperType(entry.getString(keeperTypeKey));
			dto.setIsDefault(entry.getBoolean(isDefaultKey));
			result.add(dto);
		}
		return result;
	}

	/**
	 * 构建库存状态信息列表（包含缺省标识）
	 *
	 * @param invScheme 库存事务 DynamicObject
	 * @param isOut     false-入库方向字段，true-出库方向字段
	 * @return 库存状态信息列表
	 */
	private List<InvTypeStatusInfoDTO> buildInvStatusList(DynamicObject invScheme, boolean isOut) {
		// Uses the same direction switch as buildInvTypeList, but status rows carry only a
		// reference and a default flag, with no owner or keeper type.
		String entryKey = isOut ? "outinvstatusentry" : "invstatusentry";
		String invStatusKey = isOut ? "outinvstatus" : "invstatus";
		String isDefaultKey = isOut ? "outinvstatusisdefault" : "invstatusisdefault";

		DynamicObjectCollection entries = invScheme.getDynamicObjectCollection(entryKey);
		if (entries == null || entries.isEmpty()) {
			return Collections.emptyList();
		}
		List<InvTypeStatusInfoDTO> result = new ArrayList<>(entries.size());
		for (DynamicObject entry : entries) {
			DynamicObject invStatus = entry.getDynamicObject(invStatusKey);
			// Rows with a blank status reference are dropped. For the rest, id, number and name
			// come from the referenced record and the default flag comes from the row.
			if (invStatus == null) {
				continue;
			}
			InvTypeStatusInfoDTO dto = new InvTypeStatusInfoDTO();
			dto.setId(invStatus.getLong("id"));
			dto.setNumber(invStatus.getString("number"));
			dto.setName(invStatus.getString("name"));
			dto.setIsDefault(entry.getBoolean(isDefaultKey));
			result.add(dto);
		}
		return result;
	}

}
