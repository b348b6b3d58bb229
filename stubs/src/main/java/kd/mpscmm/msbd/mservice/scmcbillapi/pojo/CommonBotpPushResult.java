/*
 * Replacement for the shared push service's result: for one request, the target bill that was
 * built and the number of the source bill it came from.
 */
package kd.mpscmm.msbd.mservice.scmcbillapi.pojo;

public class CommonBotpPushResult {

	private final long targetBillId;
	private final String targetBillNo;
	private final String srcBillNo;

	public CommonBotpPushResult(long targetBillId, String targetBillNo, String srcBillNo) {
		this.targetBillId = targetBillId;
		this.targetBillNo = targetBillNo;
		this.srcBillNo = srcBillNo;
	}

	public long getTargetBillId() {
		return targetBillId;
	}

	public String getTargetBillNo() {
		return targetBillNo;
	}

	public String getSrcBillNo() {
		return srcBillNo;
	}
}
