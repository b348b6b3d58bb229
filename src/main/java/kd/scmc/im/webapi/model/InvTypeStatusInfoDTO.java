/*
 * Serializable API model for one inventory status row of a scheme direction: the referenced status's
 * id, number and name, and the default flag read from the entry row.
 */
package kd.scmc.im.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 库存状态信息
 */
@ApiModel
public class InvTypeStatusInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiParam("库存状态ID")
	private Long id;

	@ApiParam("库存状态编码")
	private String number;

	@ApiParam("库存状态名称")
	private String name;

	@ApiParam("是否缺省")
	private Boolean isDefault;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
}
