/*
 * Tests the inventory-scheme query service against records saved through TestData into the
 * in-memory store. That store is static and keeps every record for the whole run, so each test
 * uses its own form names and numbers (j1_, J2-) so that records from other tests cannot match.
 * The tests check three things: the list lookup filters on form, business type and enabled flag
 * together; missing inputs give errors; and the detail splits a scheme's entries into inbound and
 * outbound lists.
 */
package kd.scmc.im.webapi;

import static kd.scmc.im.webapi.TestData.obj;
import static kd.scmc.im.webapi.TestData.rows;
import static kd.scmc.im.webapi.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.scmc.im.webapi.model.InvDirectionDetailDTO;
import kd.scmc.im.webapi.model.InvSchemeInfoDTO;
import kd.scmc.im.webapi.model.InvTypeDetailInfoDTO;
import kd.scmc.im.webapi.model.InvTypeStatusInfoDTO;

class InvSchemeQueryApiServiceTest {

	private final InvSchemeQueryApiService service = new InvSchemeQueryApiService();

	@Test
	void listsEnabledSchemesOfTheFormAndBizType() {
		// The business type is never saved. The biztype filter compares a reference by the id of
		// the nested record, so 9101 is all that matters.
		DynamicObject bizType = obj("bd_biztype", "id", 9101L);
		// The scheme is saved without an id, so save assigns one. That is why the expected id is
		// read back from the record.
		DynamicObject matched = save(obj("im_invscheme", "number", "J1-01", "name", "普通采购入库", "billform",
				"j1_form", "biztype", bizType, "enable", true));
		// Each of the next three schemes fails exactly one condition: it is disabled, it has
		// another form, or it has business type 9102.
		save(obj("im_invscheme", "number", "J1-02", "billform", "j1_form", "biztype", bizType, "enable", false));
		save(obj("im_invscheme", "number", "J1-03", "billform", "j1_other", "biztype", bizType, "enable", true));
		save(obj("im_invscheme", "number", "J1-04", "billform", "j1_form", "biztype", obj("bd_biztype", "id", 9102L),
				"enable", true));

		CustomApiResult<List<InvSchemeInfoDTO>> result = service.queryInvSchemeByEntityAndBizType("j1_form", 9101L);

		assertTrue(result.isStatus());
		// A size of one proves that all three near misses were excluded.
		assertEquals(1, result.getData().size());
		InvSchemeInfoDTO dto = result.getData().get(0);
		assertEquals(matched.getLong("id"), dto.getId());
		assertEquals("J1-01", dto.getNumber());
		assertEquals("普通采购入库", dto.getName());
	}

	@Test
	void answersParamErrorForMissingInputsAndEmptyListForNoMatch() {
		assertEquals("PARAM_ERROR", service.queryInvSchemeDetail(null).getErrorCode());
		// An empty form id counts as missing, just like a null one.
		assertEquals("PARAM_ERROR", service.queryInvSchemeByEntityAndBizType("", 9101L).getErrorCode());
		assertEquals("PARAM_ERROR", service.queryInvSchemeByEntityAndBizType("j1_form", null).getErrorCode());
		// Input that is well formed but matches nothing is a success with an empty list, not an
		// error.
		CustomApiResult<List<InvSchemeInfoDTO>> none = service.queryInvSchemeByEntityAndBizType("no_form", 9101L);
		assertTrue(none.isStatus());
		assertTrue(none.getData().isEmpty());
	}

	@Test
	void detailsInboundAndOutboundTypesAndStatusesSkippingRowsWithoutReference() {
		// The first inbound type row has an owner type but no invtype reference, and the test
		// expects that row to be left out. The outbound type row has no outinvtypeisdefault at
		// all.
		DynamicObject scheme = save(obj("im_invscheme", "number", "J2-01",
				"invtypeentry", rows(obj("invtypeentry", "ownertype1", "bos_org"),
						obj("invtypeentry", "invtype", obj("im_invtype", "id", 110L, "number", "110", "name", "普通"),
								"ownertype1", "bos_org", "keepertype1", "bos_org", "invtypeisdefault", true)),
				"invstatusentry", rows(obj("invstatusentry", "invstatus",
						obj("im_invstatus", "id", 1L, "number", "1", "name", "可用"), "invstatusisdefault", true)),
				"outinvtypeentry", rows(obj("outinvtypeentry", "outinvtype",
						obj("im_invtype", "id", 120L, "number", "120", "name", "寄存"),
						"outownertype1", "bd_supplier", "outkeepertype1", "bd_customer")),
				"outinvstatusentry", rows(obj("outinvstatusentry", "outinvstatus",
						obj("im_invstatus", "id", 2L, "number", "2", "name", "待检"), "outinvstatusisdefault", true))));

		InvDirectionDetailDTO in = service.queryInvSchemeDetail(scheme.getLong("id")).getData().getInDetail();
		// One entry, not two: the row without a reference was skipped.
		assertEquals(1, in.getInvTypeList().size());
		InvTypeDetailInfoDTO inType = in.getInvTypeList().get(0);
		assertEquals(110L, inType.getId());
		assertEquals("普通", inType.getName());
		assertEquals("bos_org", inType.getOwnerType());
		assertTrue(inType.getIsDefault());
		assertEquals("1", in.getInvStatusList().get(0).getNumber());

		// The detail is queried a second time, so the outbound half is checked against a fresh
		// result.
		InvDirectionDetailDTO out = service.queryInvSchemeDetail(scheme.getLong("id")).getData().getOutDetail();
		InvTypeDetailInfoDTO outType = out.getInvTypeList().get(0);
		assertEquals("120", outType.getNumber());
		assertEquals("bd_supplier", outType.getOwnerType());
		assertEquals("bd_customer", outType.getKeeperType());
		// The default flag was never set, and it must come back as false, not null. Unboxing a
		// null here would throw.
		assertFalse(outType.getIsDefault());
		InvTypeStatusInfoDTO outStatus = out.getInvStatusList().get(0);
		assertEquals("待检", outStatus.getName());
		assertTrue(outStatus.getIsDefault());
	}
}
