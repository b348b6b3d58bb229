/*
 * Replacement for the shared push service's configuration: which source bill is pushed into which
 * target bill, their entry keys, and the field keys copied from each source row.
 */
package kd.mpscmm.msbd.mservice.scmcbillapi.pojo;

/**
 * Holds ten string keys behind plain getters and setters with no checks or defaults, so each unset
 * key reads as null and any value, even an empty one, is stored as given.
 */
public class CommonBotpPushConfig {

	private String srcBillType;
	private String srcEntryKey;
	private String tarBillType;
	private String tarEntryKey;
	private String masterQtyField;
	private String materialField;
	private String unitField;
	private String isTaxKey;
	private String amountKey;
	private String amountAndTaxKey;

	public String getSrcBillType() {
		return srcBillType;
	}

	public void setSrcBillType(String srcBillType) {
		this.srcBillType = srcBillType;
	}

	public String getSrcEntryKey() {
		return srcEntryKey;
	}

	public void setSrcEntryKey(String srcEntryKey) {
		this.srcEntryKey = srcEntryKey;
	}

	public String getTarBillType() {
		return tarBillType;
	}

	public void setTarBillType(String tarBillType) {
		this.tarBillType = tarBillType;
	}

	public String getTarEntryKey() {
		return tarEntryKey;
	}

	public void setTarEntryKey(String tarEntryKey) {
		this.tarEntryKey = tarEntryKey;
	}

	public String getMasterQtyField() {
		return masterQtyField;
	}

	public void setMasterQtyField(String masterQtyField) {
		this.masterQtyField = masterQtyField;
	}

	public String getMaterialField() {
		return materialField;
	}

	public void setMaterialField(String materialField) {
		this.materialField = materialField;
	}

	public String getUnitField() {
		return unitField;
	}

	public void setUnitField(String unitField) {
		this.unitField = unitField;
	}

	public String getIsTaxKey() {
		return isTaxKey;
	}

	public void setIsTaxKey(String isTaxKey) {
		this.isTaxKey = isTaxKey;
	}

	public String getAmountKey() {
		return amountKey;
	}

	public void setAmountKey(String amountKey) {
		this.amountKey = amountKey;
	}

	public String getAmountAndTaxKey() {
		return amountAndTaxKey;
	}

	public void setAmountAndTaxKey(String amountAndTaxKey) {
		this.amountAndTaxKey = amountAndTaxKey;
	}
}
