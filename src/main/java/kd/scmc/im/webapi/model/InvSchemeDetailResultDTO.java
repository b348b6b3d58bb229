/*
 * Serializable result model pairing two InvDirectionDetailDTO values, one for the inbound
 * direction and one for the outbound; each is set and read on its own, so either may be null when
 * only one side is filled.
 */
package kd.scmc.im.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 出入库方案明细查询返回结果
 */
@ApiModel
public class InvSchemeDetailResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiParam("入库方向明细")
	private InvDirectionDetailDTO inDetail;

	@ApiParam("出库方向明细")
	private InvDirectionDetailDTO outDetail;

	public InvDirectionDetailDTO getInDetail() {
		return inDetail;
	}

	public void setInDetail(InvDirectionDetailDTO inDetail) {
		this.inDetail = inDetail;
	}

	public InvDirectionDetailDTO getOutDetail() {
		return outDetail;
	}

	public void setOutDetail(InvDirectionDetailDTO outDetail) {
		this.outDetail = outDetail;
	}
}
