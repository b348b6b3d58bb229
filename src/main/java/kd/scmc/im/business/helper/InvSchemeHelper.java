/*
 * Reads inventory schemes (im_invscheme) through the platform's data service. The list lookup asks
 * for the enabled schemes whose bill entity (billform) is the given form and whose business type
 * (biztype) is the given one, and hands them back in the order the service returns them.
 */
package kd.scmc.im.business.helper;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 库存事务帮助类
 */
public class InvSchemeHelper {

	/**
	 * 根据单据实体标识和业务类型查询可用的库存事务
	 *
	 * @param formId    单据实体标识
	 * @param bizTypeId 业务类型ID
	 * @return 库存事务列表（含 id、编码、名称）
	 */
	public static List<DynamicObject> getInvSchemeListByEntityAndBizType(String formId, Long bizTypeId) {
		QFilter[] filters = new QFilter[] { new QFilter("billform", QCP.equals, formId),
				new QFilter("biztype", QCP.equals, bizTypeId), new QFilter("enable", QCP.equals, Boolean.TRUE) };
		return Arrays.asList(BusinessDataServiceHelper.load("im_invscheme", "id,number,name", filters));
	}
}
