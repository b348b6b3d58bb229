/*
 * Replacement for the shared push service's API parameter: one rule and target action with the
 * source rows to push, each MatchData naming its rows (matchsrc) and what to set on the target
 * bill (tarbillassign). No-arg constructors and setters let fastjson fill it from a request body.
 */
package kd.mpscmm.msbd.mservice.scmcbillapi.pojo;

import java.util.List;
import java.util.Map;

public class SCMCApiPushParam {

	private String ruleId;
	private String targetAction;
	private List<MatchData> matchData;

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

	public List<MatchData> getMatchData() {
		return matchData;
	}

	public void setMatchData(List<MatchData> matchData) {
		this.matchData = matchData;
	}

	public static class MatchData {

		private Map<String, Object> matchsrc;
		private Map<String, Object> tarbillassign;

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
}
