/*
 * Exposes one POST operation that turns receipt notices of type pm_receiptnotice into purchase
 * receive bills of type im_purreceivebill through CommonBotpPushService. The handler rejects a
 * null or empty parameter list. It then builds one shared push configuration and flattens every
 * parameter's match entries into separate push requests, each carrying the rule ID and target
 * action of its parent parameter. The results come back as one JSON string, and any exception
 * becomes a failure result instead of leaving the method.
 */
package kd.scmc.im.webapi;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.mpscmm.msbd.mservice.scmcbillapi.botp.CommonBotpPushService;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushConfig;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushRequest;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushResult;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.SCMCApiPushParam;

@ApiController(value = "scmc", desc = "收货通知单关联生成采购收货单")
public class ReceiptNoticePushPurReceiveApiService {

	private static final Log log = LogFactory.getLog(ReceiptNoticePushPurReceiveApiService.class);

	@ApiPostMapping(value = "receiptNoticePushPurReceive", desc = "收货通知单关联生成采购收货单接口")
	public CustomApiResult<String> receiptNoticePushPurReceive(@ApiParam(value = "下推参数", required = true) @Valid List<SCMCApiPushParam> params) {

		try {
			// 参数校验
			if (params == null || params.isEmpty()) {
				// A null or empty list returns PARAM_ERROR before any configuration or request is
				// built, so the push service is never called.
				return CustomApiResult.fail("PARAM_ERROR", ResManager.loadKDString("下推参数列表不能为空。", "PurOrderPushPurInbillApiService_0",
						"scmc-im-webapi"));
				
			}

			// 构造下推配置
			CommonBotpPushConfig config = new CommonBotpPushConfig();
			config.setSrcBillType("pm_receiptnotice");//收货通知单
			config.setSrcEntryKey("billentry");
			config.setTarBillType("im_purreceivebill");//采购收货单
			config.setTarEntryKey("billentry");
			// 字段映射
			config.setMasterQtyField("qty");
			config.setMaterialField("material");
			config.setUnitField("unit");
			config.setIsTaxKey("istax");
			config.setAmountKey("amount");
			config.setAmountAndTaxKey("amountandtax");

			// 展开请求列表（每个matchData一条）
			List<CommonBotpPushRequest> requests = new ArrayList<>();
			for (SCMCApiPushParam param : params) {
				// Null parameters and parameters without match data are skipped without error; if
				// every one is skipped, an empty request list still reaches the push service.
				if (param == null || param.getMatchData() == null) {
					continue;
				}
				// Example: two parameters with three and one match entries give four requests, the
				// first three sharing one rule ID and target action.
				for (SCMCApiPushParam.MatchData matchData : param.getMatchData()) {
					CommonBotpPushRequest req = new CommonBotpPushRequest();
					req.setRuleId(param.getRuleId());
					req.setTargetAction(param.getTargetAction());
					req.setMatchsrc(matchData.getMatchsrc());
					req.setTarbillassign(matchData.getTarbillassign());
					requests.add(req);
				}
			}

			// 调用下推服务
			List<CommonBotpPushResult> results = new CommonBotpPushService().execute(requests, config);
			// The results are serialized with fastjson, so the caller receives the result list as
			// a single string rather than as structured data.
			return CustomApiResult.success(JSON.toJSONString(results));

		} catch (KDBizException e) {
			// Business exceptions log only their message and return BIZ_ERROR; any other exception
			// logs the full stack trace and returns SYSTEM_ERROR, both passing on the exception
			// message.
			log.error("收货通知下推采购收货单业务异常: {}", e.getMessage());
			return CustomApiResult.fail("BIZ_ERROR", e.getMessage());
		} catch (Exception e) {
			log.error("收货通知下推采购收货单系统异常", e);
			return CustomApiResult.fail("SYSTEM_ERROR", e.getMessage());
		}
	}
}
