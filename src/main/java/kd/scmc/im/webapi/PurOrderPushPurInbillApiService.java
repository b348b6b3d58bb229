/*
 * Exposes one OpenAPI endpoint that pushes purchase order rows (pm_purorderbill) into purchase
 * inbound bills (im_purinbill) through the shared CommonBotpPushService. It fills a
 * CommonBotpPushConfig with the source and target bill types, their entry keys, and the field keys
 * for quantity, material, unit, tax flag, amount and amount with tax. It then flattens the input
 * parameters into one CommonBotpPushRequest per matchData row and runs them all in a single
 * execute call. The service's result list is returned as a JSON string, and exceptions become
 * BIZ_ERROR or SYSTEM_ERROR results instead of propagating.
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
 * 采购订单下推生成采购入库单接口
 */
@ApiController(value = "scmc", desc = "采购订单关联生成采购入库单")
public class PurOrderPushPurInbillApiService {

    private static final Log log = LogFactory.getLog(PurOrderPushPurInbillApiService.class);

    @ApiPostMapping(value = "purOrderPushPurInbill", desc = "采购订单关联生成采购入库单接口")
    public CustomApiResult<String> purOrderPushPurInbill(
            @ApiParam(value = "下推参数", required = true) @Valid List<SCMCApiPushParam> params) {

        // The whole body sits inside try, so a failure while building the config, building the
        // requests or executing the push comes back as a failed CustomApiResult.
        try {
            // 参数校验
            if (params == null || params.isEmpty()) {
                // A null or empty list fails before any service call. A list made only of null
                // entries passes this check and reaches the service with an empty request list.
                return CustomApiResult.fail("PARAM_ERROR",
                		ResManager.loadKDString("下推参数列表不能为空。",
			                            "PurOrderPushPurInbillApiService_0",
			                            "scmc-im-webapi"));
            }

            // 仅定义差异化配置：源单/目标单业务配置、字段映射
            CommonBotpPushConfig pushConfig = new CommonBotpPushConfig();
            // 源单 - 采购订单
            pushConfig.setSrcBillType("pm_purorderbill");
            // Source and target both name billentry as their entry collection key.
            pushConfig.setSrcEntryKey("billentry");
            // 目标单 - 采购入库单
            pushConfig.setTarBillType("im_purinbill");
            pushConfig.setTarEntryKey("billentry");
            // 字段映射（数量、物料、单位；是否含税、金额、价税合计）
            pushConfig.setMasterQtyField("qty");
            pushConfig.setMaterialField("material");
            pushConfig.setUnitField("unit");
            pushConfig.setIsTaxKey("istax");
            pushConfig.setAmountKey("amount");
            pushConfig.setAmountAndTaxKey("amountandtax");

            // 构建 CommonBotpPushRequest 列表（每条对应 matchData 里的一个源单行）
            List<CommonBotpPushRequest> requestList = new ArrayList<>();
            // Each parameter fans out into one request per matchData row, with its rule id and
            // target action copied onto every row; for example, parameters with 3 and 2 rows give
            // 5 requests.
            for (SCMCApiPushParam param : params) {
                // Null parameters, or parameters without matchData, are skipped quietly instead of
                // failing the call.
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
            // The config and every request go to the service in one execute call. fastjson
            // serializes the result list, so the success payload is a JSON string rather than
            // structured objects.
            List<CommonBotpPushResult> excuteResultList = service.execute(requestList, pushConfig);
            return CustomApiResult.success(JSON.toJSONString(excuteResultList));

        } catch (KDBizException e) {
            // Business exceptions log only their message and return it as BIZ_ERROR. This catch
            // has to stay ahead of the general Exception catch.
            log.error("采购订单下推采购入库单业务异常: {}", e.getMessage());
            return CustomApiResult.fail("BIZ_ERROR", e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged with its stack trace and returned as SYSTEM_ERROR
            // carrying its message.
            log.error("采购订单下推采购入库单系统异常", e);
            return CustomApiResult.fail("SYSTEM_ERROR", e.getMessage());
        }
    }
}
