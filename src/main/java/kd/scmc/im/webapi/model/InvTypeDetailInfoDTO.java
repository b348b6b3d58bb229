/*
 * Serializable API model for one inventory type row of a scheme direction: the referenced type's id,
 * number and name, and the owner type, keeper type and default flag read from the entry row.
 */
package kd.scmc.im.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 库存类型明细信息
 */
@ApiModel
public class InvTypeDetailInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiParam("库存类型ID")
	private Long id;

	@ApiParam("库存类型编码")
	private String number;

	@ApiParam("库存类型名称")
	private String name;

	@ApiParam("货主类型")
	private String ownerType;

	@ApiParam("保管者类型")
	private String keeperType;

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

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public String getKeeperType() {
		return keeperType;
	}

	public void setKeeperType(String keeperType) {
		this.keeperType = keeperType;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
}
