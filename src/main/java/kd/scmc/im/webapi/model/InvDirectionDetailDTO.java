/*
 * Serializable API model that carries one stock direction's detail as two independent lists, one
 * of inventory types and one of inventory statuses; both start null, and the setters store the
 * given list references directly.
 */
package kd.scmc.im.webapi.model;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 方案出入库方向明细
 */
@ApiModel
public class InvDirectionDetailDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiParam("库存类型列表（每条含货主类型、保管者类型）")
	private List<InvTypeDetailInfoDTO> invTypeList;

	@ApiParam("库存状态列表")
	private List<InvTypeStatusInfoDTO> invStatusList;

	public List<InvTypeDetailInfoDTO> getInvTypeList() {
		return invTypeList;
	}

	public void setInvTypeList(List<InvTypeDetailInfoDTO> invTypeList) {
		this.invTypeList = invTypeList;
	}

	public List<InvTypeStatusInfoDTO> getInvStatusList() {
		return invStatusList;
	}

	public void setInvStatusList(List<InvTypeStatusInfoDTO> invStatusList) {
		this.invStatusList = invStatusList;
	}
}
