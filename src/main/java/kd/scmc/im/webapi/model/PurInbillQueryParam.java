/*
 * Holds optional filter values for purchase inbound bill queries and flattens them into a map from
 * field keys to values through toQueryMap. Every field is a reference type, so an unset value
 * stays null and is left out of the map rather than sent as zero or blank. Date bounds are kept as
 * the strings received and get keys with _gte and _lte suffixes, while the two entry-level filters
 * get a billentry. prefix. Each toQueryMap call builds a fresh map from the current field values.
 */
package kd.scmc.im.webapi.model;

import java.util.HashMap;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class PurInbillQueryParam {

    @ApiParam(value = "单据编号（模糊匹配）")
    private String billno;

    @ApiParam(value = "库存组织ID")
    private Long org;

    @ApiParam(value = "采购组织ID")
    private Long bizorg;

    @ApiParam(value = "库管部门ID")
    private Long dept;

    @ApiParam(value = "库管员ID")
    private Long operator;

    @ApiParam(value = "库管组ID")
    private Long operatorgroup;

    @ApiParam(value = "供应商ID")
    private Long supplier;

    /**
     * The value is not checked against the listed codes here; any non-null string is passed
     * through.
     */
    @ApiParam(value = "单据状态（A=暂存，B=已提交，C=已审核）")
    private String billstatus;

    @ApiParam(value = "业务类型ID")
    private Long biztype;

    @ApiParam(value = "单据类型ID")
    private Long billtype;

    /**
     * Dates are not parsed or checked here; any string, including an empty one or one in another
     * format, is copied into the map as given.
     */
    @ApiParam(value = "业务日期起（格式：yyyy-MM-dd）")
    private String biztimeGte;

    @ApiParam(value = "业务日期止（格式：yyyy-MM-dd）")
    private String biztimeLte;

    @ApiParam(value = "记账日期起（格式：yyyy-MM-dd）")
    private String bookdateGte;

    @ApiParam(value = "记账日期止（格式：yyyy-MM-dd）")
    private String bookdateLte;

    /**
     * Material and warehouse filters apply to entry rows, which is why their keys carry the
     * billentry. prefix instead of the bare field names.
     */
    @ApiParam(value = "物料ID（按分录过滤）")
    private Long entryMaterial;

    @ApiParam(value = "仓库ID（按分录过滤）")
    private Long entryWarehouse;

    /**
     * 将非空的查询条件转换为 Map
     */
    public Map<String, Object> toQueryMap() {
        // The map holds only non-null fields, from none when nothing is set up to all sixteen
        // filters. Example: billno "CG01" and entryMaterial 100 with everything else null yield
        // {billno=CG01, billentry.material=100}; calling again after setting org to 5 yields three
        // entries.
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

        // 日期范围条件
        putIfNotNull(map, "biztime_gte", biztimeGte);
        putIfNotNull(map, "biztime_lte", biztimeLte);
        putIfNotNull(map, "bookdate_gte", bookdateGte);
        putIfNotNull(map, "bookdate_lte", bookdateLte);

        // 分录字段条件
        putIfNotNull(map, "billentry.material", entryMaterial);
        putIfNotNull(map, "billentry.warehouse", entryWarehouse);
        return map;
    }

    // 辅助方法：仅当参数不为空时才加入 Map
    private void putIfNotNull(Map<String, Object> map, String key, Object value) {
        // Only null is filtered out; an empty string or an ID of 0 is non-null and is still added.
        if (value != null) {
            map.put(key, value);
        }
    }

    // --- Getters & Setters ---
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
