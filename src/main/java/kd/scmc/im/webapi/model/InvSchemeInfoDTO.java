/*
 * Serializable API model for one inventory scheme in a list result: its id, number and name.
 */
package kd.scmc.im.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 库存事务信息
 */
@ApiModel
public class InvSchemeInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiParam("库存事务ID")
	private Long id;

	@ApiParam("库存事务编码")
	private String number;

	@ApiParam("库存事务名称")
	private String name;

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
}
