/*
 * Replacement for the shared push service's request: the rule and target action, the pairs that
 * pick the source rows (matchsrc) and the values set on the target bill (tarbillassign).
 */
package kd.mpscmm.msbd.mservice.scmcbillapi.pojo;

import java.util.Map;

public class CommonBotpPushRequest {

	private String ruleId;
	private String targetAction;
	private Map<String, Object> matchsrc;
	private Map<String, Object> tarbillassign;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}

	public Map<String, Object> getMatchsrc() {
		return matchsrc;
	}

	public void setMatchsrc(Map<String, Object> matchsrc) {
		this.matchsrc = matchsrc;
	}

	public Map<String, Object> getTarbillassign() {
		return tarbillassign;
	}

	public void setTarbillassign(Map<String, Object> tarbillassign) {
		this.tarbillassign = tarbillassign;
	}
}
