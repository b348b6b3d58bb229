/*
 * Stand-in for the host platform's data service: the records of each entity are held in memory by
 * id, in the order they were first saved. Loads hand back the stored records themselves, whole,
 * whatever properties are asked for.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

	static final Map<String, Map<Long, DynamicObject>> STORE = new LinkedHashMap<>();

	public static synchronized DynamicObject loadSingleFromCache(Object pk, String entityName) {
		DynamicObject obj = STORE.getOrDefault(entityName, new LinkedHashMap<>())
				.get(((Number) pk).longValue());
		if (obj == null) {
			throw new KDBizException(String.format("数据不存在：%s(%s)", entityName, pk));
		}
		return obj;
	}

	public static synchronized DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		List<DynamicObject> result = new ArrayList<>();
		for (DynamicObject obj : STORE.getOrDefault(entityName, new LinkedHashMap<>()).values()) {
			if (Arrays.stream(filters).allMatch(filter -> filter.test(obj))) {
				result.add(obj);
			}
		}
		return result.toArray(new DynamicObject[0]);
	}
}
