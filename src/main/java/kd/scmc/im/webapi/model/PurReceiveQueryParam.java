/*
 * Carries optional filters for purchase receive bill queries and converts them with toQueryMap
 * into a map keyed by field names. It declares the same sixteen fields as PurInbillQueryParam and
 * produces exactly the same keys, so the same filter values give an identical map from either
 * class. Unset fields stay null and are omitted, and each call returns a new map built from the
 * current values.
 */
package kd.scmc.im.webapi.model;

import java.util.HashMap;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 采购收货单查询参数
 */
@ApiModel
public class PurReceiveQueryParam {

	@ApiParam("单据编号（模糊匹配）")
	private String billno;

	@ApiParam("库存组织ID")
	private Long org;

	@ApiParam("采购组织ID")
	private Long bizorg;

	@ApiParam("库管部门ID")
	private Long dept;

	@ApiParam("库管员ID")
	private Long operator;

	@ApiParam("库管组ID")
	private Long operatorgroup;

	@ApiParam("供应商ID")
	private Long supplier;

	/**
	 * The status string is not validated against the listed codes; whatever non-null value is set
	 * goes into the map unchanged.
	 */
	@ApiParam("单据状态（A=暂存，B=已提交，C=已审核）")
	private String billstatus;

	@ApiParam("业务类型ID")
	private Long biztype;

	@ApiParam("单据类型ID")
	private Long billtype;

	/**
	 * The four date bounds are plain strings copied unchanged into keys ending in _gte or _lte; no
	 * format check happens here.
	 */
	@ApiParam("业务日期起（格式：yyyy-MM-dd）")
	private String biztimeGte;

	@ApiParam("业务日期止（格式：yyyy-MM-dd）")
	private String biztimeLte;

	@ApiParam("记账日期起（格式：yyyy-MM-dd）")
	private String bookdateGte;

	@ApiParam("记账日期止（格式：yyyy-MM-dd）")
	private String bookdateLte;

	@ApiParam("物料ID（按分录过滤）")
	private Long entryMaterial;

	@ApiParam("仓库ID（按分录过滤）")
	private Long entryWarehouse;

	/**
	 * Example: supplier 7 and billstatus "C" with the rest null give {supplier=7, billstatus=C};
	 * with no field set the returned map is empty but never null.
	 */
	public Map<String, Object> toQueryMap() {
		Map<String, Object> map = new HashMap<>(16);
		putIfNotNull(map, "billno", billno);
		putIfNotNull(map, "org", org);
		putIfNotNull(map, "bizorg", bizorg);
		putIfNotNull(map, "dept", dept);
		putIfNotNull(map, "operator", operator);
		putIfNotNull(map, "operatorgroup", operatorgroup);
		putIfNotNull(map, "supplier", supplier);
		putIfNotNull(map, "billstatus", billstatus);
		putIfNotNull(map, "biztype", biztype);
		putIfNotNull(map, "billtype", billtype);
		putIfNotNull(map, "biztime_gte", biztimeGte);
		putIfNotNull(map, "biztime_lte", biztimeLte);
		putIfNotNull(map, "bookdate_gte", bookdateGte);
		putIfNotNull(map, "bookdate_lte", bookdateLte);
		// The entry-level filters are the only keys with the billentry. prefix; all other keys are
		// header field names.
		putIfNotNull(map, "billentry.material", entryMaterial);
		putIfNotNull(map, "billentry.warehouse", entryWarehouse);
		return map;
	}

	private void putIfNotNull(Map<String, Object> map, String key, Object value) {
		// A null check is the only filter, so empty strings and zero IDs still become map entries.
		if (value != null) {
			map.put(key, value);
		}
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public Long getOrg() {
		return org;
	}

	public void setOrg(Long org) {
		this.org = org;
	}

	public Long getBizorg() {
		return bizorg;
	}

	public void setBizorg(Long bizorg) {
		this.bizorg = bizorg;
	}

	public Long getDept() {
		return dept;
	}

	public void setDept(Long dept) {
		this.dept = dept;
	}

	public Long getOperator() {
		return operator;
	}

	public void setOperator(Long operator) {
		this.operator = operator;
	}

	public Long getOperatorgroup() {
		return operatorgroup;
	}

	public void setOperatorgroup(Long operatorgroup) {
		this.operatorgroup = operatorgroup;
	}

	public Long getSupplier() {
		return supplier;
	}

	public void setSupplier(Long supplier) {
		this.supplier = supplier;
	}

	public String getBillstatus() {
		return billstatus;
	}

	public void setBillstatus(String billstatus) {
		this.billstatus = billstatus;
	}

	public Long getBiztype() {
		return biztype;
	}

	public void setBiztype(Long biztype) {
		this.biztype = biztype;
	}

	public Long getBilltype() {
		return billtype;
	}

	public void setBilltype(Long billtype) {
		this.billtype = billtype;
	}

	public String getBiztimeGte() {
		return biztimeGte;
	}

	public void setBiztimeGte(String biztimeGte) {
		this.biztimeGte = biztimeGte;
	}

	public String getBiztimeLte() {
		return biztimeLte;
	}

	public void setBiztimeLte(String biztimeLte) {
		this.biztimeLte = biztimeLte;
	}

	public String getBookdateGte() {
		return bookdateGte;
	}

	public void setBookdateGte(String bookdateGte) {
		this.bookdateGte = bookdateGte;
	}

	public String getBookdateLte() {
		return bookdateLte;
	}

	public void setBookdateLte(String bookdateLte) {
		this.bookdateLte = bookdateLte;
	}

	public Long getEntryMaterial() {
		return entryMaterial;
	}

	public void setEntryMaterial(Long entryMaterial) {
		this.entryMaterial = entryMaterial;
	}

	public Long getEntryWarehouse() {
		return entryWarehouse;
	}

	public void setEntryWarehouse(Long entryWarehouse) {
		this.entryWarehouse = entryWarehouse;
	}
}
