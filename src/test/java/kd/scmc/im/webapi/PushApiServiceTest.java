/*
 * Runs each of the four push services through the same two parameterized tests. Each service's
 * push method is passed in as a function of the parsed params, so one test body covers all four.
 * The first test pushes one matched source row and checks the target bill's status, header, copied
 * row and rescaled amounts. The second checks which error code each kind of bad input gives.
 */
package kd.scmc.im.webapi;

import static kd.scmc.im.webapi.TestData.obj;
import static kd.scmc.im.webapi.TestData.rows;
import static kd.scmc.im.webapi.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.SCMCApiPushParam;

/**
 * The four push services share one path; each runs it with its own source and target bill types.
 */
class PushApiServiceTest {

	/**
	 * Each entry holds the source bill type, the target bill type and the push method of a new
	 * service instance.
	 */
	static Stream<Arguments> services() {
		return Stream.of(
				push("pm_purorderbill", "im_purinbill", new PurOrderPushPurInbillApiService()::purOrderPushPurInbill),
				push("pm_purorderbill", "im_purreceivebill",
						new PurOrderPushPurReceiveApiService()::purOrderPushPurReceive),
				push("im_purreceivebill", "im_purinbill",
						new PurReceivePushPurInbillApiService()::purReceivePushPurInbill),
				push("pm_receiptnotice", "im_purreceivebill",
						new ReceiptNoticePushPurReceiveApiService()::receiptNoticePushPurReceive));
	}

	private static Arguments push(String srcBillType, String tarBillType,
			Function<List<SCMCApiPushParam>, CustomApiResult<String>> service) {
		return Arguments.of(srcBillType, tarBillType, service);
	}

	/** The body's params as the host binds them: fastjson reads the JSON into the declared type. */
	private static List<SCMCApiPushParam> params(String json) {
		// The bodies below use single-quoted JSON, which fastjson's parser accepts.
		return JSON.parseArray(json, SCMCApiPushParam.class);
	}

	@ParameterizedTest
	@MethodSource("services")
	void pushesTheMatchedSourceRowIntoANewTargetBill(String srcBillType, String tarBillType,
			Function<List<SCMCApiPushParam>, CustomApiResult<String>> service) {
		// The bill number joins both types, so runs that share a source type still match only
		// their own bill. For example, pm_purorderbill-im_purinbill and
		// pm_purorderbill-im_purreceivebill stay apart even though the store keeps earlier runs'
		// bills.
		String billNo = srcBillType + "-" + tarBillType;
		// Two rows with materials 501 and 502. Only 501 will match, and the 502 row has no tax or
		// amount fields.
		save(obj(srcBillType, "billno", billNo, "billentry", rows(
				obj("billentry", "material", obj("bd_material", "id", 501L), "qty", new BigDecimal("10"),
						"istax", true, "amount", new BigDecimal("100.00"), "amountandtax", new BigDecimal("113.00")),
				obj("billentry", "material", obj("bd_material", "id", 502L), "qty", new BigDecimal("5")))));

		// In these keys, billno filters the header and billentry.material filters entry rows by
		// the material reference's id. On the target side, biztime sets the header and
		// billentry.qty sets each row. The action audit is what makes the status C expected below.
		CustomApiResult<String> result = service.apply(params("[{'ruleId':'r1','targetAction':'audit','matchData':"
				+ "[{'matchsrc':{'billno':'" + billNo + "','billentry.material':501},"
				+ "'tarbillassign':{'biztime':'2026-12-16','billentry.qty':4}}]}]"));

		// The message is passed along so that a failed push shows its error text.
		assertTrue(result.isStatus(), result.getMessage());
		JSONObject pushed = JSON.parseArray(result.getData()).getJSONObject(0);
		assertEquals(billNo, pushed.getString("srcBillNo"));
		// Loading by id throws if no bill of the target type was stored under it, so this step
		// also proves the save.
		DynamicObject target = BusinessDataServiceHelper.loadSingleFromCache(pushed.getLong("targetBillId"),
				tarBillType);
		assertEquals("C", target.getString("billstatus"));
		assertEquals("2026-12-16", target.getString("biztime"));
		assertEquals(1, target.getDynamicObjectCollection("billentry").size());
		DynamicObject row = target.getDynamicObjectCollection("billentry").get(0);
		assertEquals(501L, row.getDynamicObject("material").getLong("id"));
		assertTrue(row.getBoolean("istax"));
		// The qty assigned from JSON is the integer 4, so its string form is "4".
		assertEquals("4", row.getString("qty"));
		// The amounts scale by new qty over old and round to two places: 100.00 × 4 / 10 = 40.00
		// and 113.00 × 4 / 10 = 45.20.
		assertEquals(new BigDecimal("40.00"), row.getBigDecimal("amount"));
		assertEquals(new BigDecimal("45.20"), row.getBigDecimal("amountandtax"));
	}

	@ParameterizedTest
	@MethodSource("services")
	void answersParamBizAndSystemErrors(String srcBillType, String tarBillType,
			Function<List<SCMCApiPushParam>, CustomApiResult<String>> service) {
		// A null list and an empty list are both parameter errors.
		assertEquals("PARAM_ERROR", service.apply(null).getErrorCode());
		assertEquals("PARAM_ERROR", service.apply(new ArrayList<>()).getErrorCode());
		// A well-formed request that matches no source bill is a business error.
		assertEquals("BIZ_ERROR", service.apply(params(
				"[{'targetAction':'save','matchData':[{'matchsrc':{'billno':'NO-SUCH-BILL'}}]}]")).getErrorCode());
		// A null match item is expected to surface as a system error.
		assertEquals("SYSTEM_ERROR", service.apply(params("[{'targetAction':'save','matchData':[null]}]"))
				.getErrorCode());
	}
}
