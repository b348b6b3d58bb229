/*
 * Replacement for the shared push service: for each request it finds the source rows that match
 * every matchsrc pair, builds one target bill with a row for each of them, applies tarbillassign,
 * and saves all target bills together once every request has been built. A key
 * "<entry key>.<field>" names a field of an entry row, any other key a field of the bill header.
 * The config stands in for the conversion rule, so the rule id is not read.
 */
package kd.mpscmm.msbd.mservice.scmcbillapi.botp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushConfig;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushRequest;
import kd.mpscmm.msbd.mservice.scmcbillapi.pojo.CommonBotpPushResult;

public class CommonBotpPushService {

	private static final Log log = LogFactory.getLog(CommonBotpPushService.class);

	// 目标操作 -> 单据状态（A=暂存，B=已提交，C=已审核）
	private static final Map<String, String> BILL_STATUS = new HashMap<>();
	static {
		BILL_STATUS.put("save", "A");
		BILL_STATUS.put("submit", "B");
		BILL_STATUS.put("audit", "C");
	}

	public List<CommonBotpPushResult> execute(List<CommonBotpPushRequest> requests, CommonBotpPushConfig config) {
		int billCount = BusinessDataServiceHelper.load(config.getTarBillType(), "id", new QFilter[0]).length;
		List<DynamicObject> targets = new ArrayList<>();
		List<String> srcBillNos = new ArrayList<>();
		for (CommonBotpPushRequest request : requests) {
			String billStatus = BILL_STATUS.get(request.getTargetAction());
			if (billStatus == null) {
				throw new KDBizException("不支持的目标操作：" + request.getTargetAction());
			}
			QFilter[] headFilters = filters(pick(request.getMatchsrc(), config.getSrcEntryKey(), false));
			QFilter[] entryFilters = filters(pick(request.getMatchsrc(), config.getSrcEntryKey(), true));
			DynamicObjectCollection rows = new DynamicObjectCollection();
			Set<String> billNos = new LinkedHashSet<>();
			for (DynamicObject src : BusinessDataServiceHelper.load(config.getSrcBillType(), "", headFilters)) {
				for (DynamicObject srcRow : src.getDynamicObjectCollection(config.getSrcEntryKey())) {
					if (Arrays.stream(entryFilters).allMatch(filter -> filter.test(srcRow))) {
						rows.add(newRow(srcRow, config));
						billNos.add(src.getString("billno"));
					}
				}
			}
			if (rows.isEmpty()) {
				throw new KDBizException("没有与下推条件匹配的源单分录：" + request.getMatchsrc());
			}
			DynamicObject target = new DynamicObject(config.getTarBillType());
			target.set("billno", String.format("%s-%05d", config.getTarBillType().toUpperCase(), ++billCount));
			target.set("billstatus", billStatus);
			target.set(config.getTarEntryKey(), rows);
			assign(target, request.getTarbillassign(), config);
			targets.add(target);
			srcBillNos.add(String.join(",", billNos));
		}
		SaveServiceHelper.save(targets.toArray(new DynamicObject[0]));
		List<CommonBotpPushResult> results = new ArrayList<>(targets.size());
		for (int i = 0; i < targets.size(); i++) {
			DynamicObject target = targets.get(i);
			log.info("下推保存目标单 {}: {}", config.getTarBillType(), target);
			results.add(new CommonBotpPushResult(target.getLong("id"), target.getString("billno"), srcBillNos.get(i)));
		}
		return results;
	}

	private static DynamicObject newRow(DynamicObject srcRow, CommonBotpPushConfig config) {
		DynamicObject row = new DynamicObject(config.getTarEntryKey());
		for (String key : new String[] { config.getMaterialField(), config.getUnitField(), config.getMasterQtyField(),
				config.getIsTaxKey(), config.getAmountKey(), config.getAmountAndTaxKey() }) {
			row.set(key, srcRow.get(key));
		}
		return row;
	}

	/**
	 * Sets the header pairs on the target bill and the entry pairs on each of its rows; where a row's
	 * qty changes, its amount and amount with tax first scale by the ratio of the new qty to the old.
	 */
	private static void assign(DynamicObject target, Map<String, Object> tarbillassign, CommonBotpPushConfig config) {
		pick(tarbillassign, config.getTarEntryKey(), false).forEach(target::set);
		Map<String, Object> entryValues = pick(tarbillassign, config.getTarEntryKey(), true);
		Object qty = entryValues.get(config.getMasterQtyField());
		for (DynamicObject row : target.getDynamicObjectCollection(config.getTarEntryKey())) {
			BigDecimal oldQty = row.getBigDecimal(config.getMasterQtyField());
			if (qty != null && oldQty.signum() != 0) {
				BigDecimal newQty = new BigDecimal(qty.toString());
				for (String key : new String[] { config.getAmountKey(), config.getAmountAndTaxKey() }) {
					row.set(key, row.getBigDecimal(key).multiply(newQty).divide(oldQty, 2, RoundingMode.HALF_UP));
				}
			}
			entryValues.forEach(row::set);
		}
	}

	/**
	 * Picks the pairs of the entry (keys "<entryKey>.<field>", given back under the field) or those of
	 * the header.
	 */
	private static Map<String, Object> pick(Map<String, Object> pairs, String entryKey, boolean entry) {
		Map<String, Object> picked = new LinkedHashMap<>();
		if (pairs != null) {
			pairs.forEach((key, value) -> {
				if (key.startsWith(entryKey + ".") == entry) {
					picked.put(entry ? key.substring(entryKey.length() + 1) : key, value);
				}
			});
		}
		return picked;
	}

	private static QFilter[] filters(Map<String, Object> pairs) {
		return pairs.entrySet().stream().map(pair -> new QFilter(pair.getKey(), QCP.equals, pair.getValue()))
				.toArray(QFilter[]::new);
	}
}
