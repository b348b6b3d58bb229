/*
 * Exposes one OpenAPI endpoint that turns purchase receipt rows (im_purreceivebill) into purchase
 * inbound bills (im_purinbill) through the shared CommonBotpPushService. The method sets up a
 * CommonBotpPushConfig naming both bill types, their billentry entry keys, and the keys for
 * quantity, material, unit, tax flag, amount and amount with tax. It then builds one
 * CommonBotpPushRequest for each matchData row of each parameter. The service result list is
 * serialized to JSON for a success result, and thrown exceptions are reported as BIZ_ERROR or
 * SYSTEM_ERROR results.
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
 * 采购收货单关联生成采购入库单接口
 */
@ApiController(value = "scmc", desc = "采购收货单关联生成采购入库单")
public class PurReceivePushPurInbillApiService {

    private static final Log log = LogFactory.getLog(PurReceivePushPurInbillApiService.class);

    @ApiPostMapping(value = "purReceivePushPurInbill", desc = "采购收货单关联生成采购入库单接口")
    public CustomApiResult<String> purReceivePushPurInbill(
            @ApiParam(value = "下推参数", required = true) @Valid List<SCMCApiPushParam> params) {

        // Everything runs inside try, so no exception from config setup, request building or
        // execution escapes to the caller.
        try {
            // 参数校验
            if (params == null || params.isEmpty()) {
                // A null or empty parameter list fails at once with PARAM_ERROR. Non-empty lists
                // of null entries still go on and execute with an empty request list.
                return CustomApiResult.fail("PARAM_ERROR",
                		ResManager.loadKDString("下推参数列表不能为空。",
			                            "PurOrderPushPurInbillApiService_0",
			                            "scmc-im-webapi"));
            }

            // 仅定义差异化配置：源单/目标单业务配置、字段映射
            CommonBotpPushConfig pushConfig = new CommonBotpPushConfig();
            // 源单 - 采购收货单
            pushConfig.setSrcBillType("im_purreceivebill");
            // The receipt source and the inbound target both name billentry as their entry
            // collection key.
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

            // 构建 CommonBotpPushRequest 列表
            List<CommonBotpPushRequest> requestList = new ArrayList<>();
            // Each matchData row becomes its own request carrying its parameter's rule id and
            // target action; for example, parameters with 2, 0 and 3 rows give 5 requests.
            for (SCMCApiPushParam param : params) {
                // Null parameters, or parameters whose matchData is null, add no requests and
                // raise no error.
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
            // One execute call receives the whole request list with the shared config. Its results
            // are serialized by fastjson into the string returned on success.
            List<CommonBotpPushResult> excuteResultList = service.execute(requestList, pushConfig);
            return CustomApiResult.success(JSON.toJSONString(excuteResultList));

        } catch (KDBizException e) {
            // Business exceptions are logged by message only and returned as BIZ_ERROR; keep this
            // catch before the general Exception catch.
            log.error("采购收货单下推采购入库单业务异常: {}", e.getMessage());
            return CustomApiResult.fail("BIZ_ERROR", e.getMessage());
        } catch (Exception e) {
            // Any other failure is logged with its stack trace and returned as SYSTEM_ERROR using
            // its message.
            log.error("采购收货单下推采购入库单系统异常", e);
            return CustomApiResult.fail("SYSTEM_ERROR", e.getMessage());
        }
    }
}
