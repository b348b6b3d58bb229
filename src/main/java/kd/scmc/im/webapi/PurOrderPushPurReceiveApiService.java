/*
 * Exposes one OpenAPI endpoint that turns purchase order rows (pm_purorderbill) into purchase
 * receipt bills (im_purreceivebill) through the shared CommonBotpPushService. A
 * CommonBotpPushConfig records the two bill types, their billentry entry keys, and the keys for
 * quantity, material, unit, tax flag, amount and amount with tax. The input parameters are
 * expanded into one CommonBotpPushRequest per matchData row and executed together in one call.
 * Results are returned as a JSON string, and exceptions are mapped to BIZ_ERROR or SYSTEM_ERROR
 * results.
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

/**
 * 采购订单关联生成采购收货单接口
 */
@ApiController(value = "scmc", desc = "采购订单关联生成采购收货单")
public class PurOrderPushPurReceiveApiService {

    private static final Log log = LogFactory.getLog(PurOrderPushPurReceiveApiService.class);

    @ApiPostMapping(value = "purOrderPushPurReceive", desc = "采购订单关联生成采购收货单接口")
    public CustomApiResult<String> purOrderPushPurReceive(
            @ApiParam(value = "下推参数", required = true) @Valid List<SCMCApiPushParam> params) {

        // Wrapping everything in try means config, request building and service errors all reach
        // the caller as a failed result, not as a thrown exception.
        try {
            // 参数校验
            if (params == null || params.isEmpty()) {
                // This rejects only a null or empty list. A list holding just null parameters
                // continues and runs with no requests.
                return CustomApiResult.fail("PARAM_ERROR",
                		ResManager.loadKDString("下推参数列表不能为空。",
			                            "PurOrderPushPurInbillApiService_0",
			                            "scmc-im-webapi"));
            }

            // 仅定义差异化配置：源单/目标单业务配置、字段映射
            CommonBotpPushConfig pushConfig = new CommonBotpPushConfig();
            // 源单 - 采购订单
            pushConfig.setSrcBillType("pm_purorderbill");
            // The source order and the target receipt both use billentry as their entry collection
            // key.
            pushConfig.setSrcEntryKey("billentry");
            // 目标单 - 采购收货单
            pushConfig.setTarBillType("im_purreceivebill");
            pushConfig.setTarEntryKey("billentry");
            // 字段映射（数量、物料、单位；是否含税、金额、价税合计）
            pushConfig.setMasterQtyField("qty");
            pushConfig.setMaterialField("material");
            pushConfig.setUnitField("unit");
            pushConfig.setIsTaxKey("istax");
            pushConfig.setAmountKey("amount");
            pushConfig.setAmountAndTaxKey("amountandtax");

            // 构建 CommonBotpPushRequest 列表
            List<CommonBotpPushRequest> requestList = new ArrayList<>();
            // Requests are one per matchData row, not one per parameter, and every row inherits
            // its parameter's rule id and target action; for example, 1 parameter with 4 rows
            // gives 4 requests.
            for (SCMCApiPushParam param : params) {
                // Parameters that are null or have no matchData are skipped without an error.
                if (param == null || param.getMatchData() == null) {
                    continue;
                }
                for (SCMCApiPushParam.MatchData matchData : param.getMatchData()) {
                    CommonBotpPushRequest req = new CommonBotpPushRequest();
                    req.setRuleId(param.getRuleId());
                    req.setTargetAction(param.getTargetAction());
                    req.setMatchsrc(matchData.getMatchsrc());
                    req.setTarbillassign(matchData.getTarbillassign());
                    requestList.add(req);
                }
            }

            CommonBotpPushService service = new CommonBotpPushService();
            // All requests share this one config and are handed to execute at once. The result
            // list is turned into a JSON string for the success payload.
            List<CommonBotpPushResult> excuteResultList = service.execute(requestList, pushConfig);
            return CustomApiResult.success(JSON.toJSONString(excuteResultList));

        } catch (KDBizException e) {
            // For a KDBizException only the message is logged, and it is passed back as BIZ_ERROR;
            // this catch must precede the general one.
            log.error("采购订单下推采购收货单业务异常: {}", e.getMessage());
            return CustomApiResult.fail("BIZ_ERROR", e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged with its full stack trace and returned as SYSTEM_ERROR
            // with its message.
            log.error("采购订单下推采购收货单系统异常", e);
            return CustomApiResult.fail("SYSTEM_ERROR", e.getMessage());
        }
    }
}
