/*
 * Checks that the purchase inbound and purchase receive query params turn their filters into the
 * same map. Each param is empty until a setter is called, and each setter then appears under a
 * fixed key. Both tests compare against one expected map, so the two classes must agree on every
 * key.
 */
package kd.scmc.im.webapi.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class QueryParamTest {

	/**
	 * Range bounds use the _gte and _lte suffixes, and entry-row filters carry the billentry.
	 * prefix. For example, setEntryMaterial(100L) becomes billentry.material → 100.
	 */
	private static Map<String, Object> expected() {
		Map<String, Object> map = new HashMap<>();
		map.put("billno", "CG01");
		map.put("supplier", 7L);
		map.put("biztime_gte", "2026-01-01");
		map.put("biztime_lte", "2026-01-31");
		map.put("bookdate_gte", "2026-02-01");
		map.put("bookdate_lte", "2026-02-28");
		map.put("billentry.material", 100L);
		map.put("billentry.warehouse", 200L);
		return map;
	}

	@Test
	void purInbillQueryMapHoldsTheSetFiltersUnderTheirKeys() {
		PurInbillQueryParam param = new PurInbillQueryParam();
		// Filters that were never set are left out of the map entirely; they are not mapped to
		// null.
		assertTrue(param.toQueryMap().isEmpty());
		param.setBillno("CG01");
		param.setSupplier(7L);
		param.setBiztimeGte("2026-01-01");
		param.setBiztimeLte("2026-01-31");
		param.setBookdateGte("2026-02-01");
		param.setBookdateLte("2026-02-28");
		param.setEntryMaterial(100L);
		param.setEntryWarehouse(200L);
		// The comparison is map equality, so key order does not matter, but an extra or missing
		// key fails the test.
		assertEquals(expected(), param.toQueryMap());
	}

	@Test
	void purReceiveQueryMapHoldsTheSetFiltersUnderTheirKeys() {
		PurReceiveQueryParam param = new PurReceiveQueryParam();
		assertTrue(param.toQueryMap().isEmpty());
		param.setBillno("CG01");
		param.setSupplier(7L);
		param.setBiztimeGte("2026-01-01");
		param.setBiztimeLte("2026-01-31");
		param.setBookdateGte("2026-02-01");
		param.setBookdateLte("2026-02-28");
		param.setEntryMaterial(100L);
		param.setEntryWarehouse(200L);
		assertEquals(expected(), param.toQueryMap());
	}
}
