/*
 * Stand-in for the host platform's data record: one record of a named entity, field to value. A
 * reference is a nested DynamicObject and an entry a DynamicObjectCollection.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

	private final String entityName;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public DynamicObject(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public long getLong(String key) {
		Object value = values.get(key);
		return value == null ? 0L : ((Number) value).longValue();
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public BigDecimal getBigDecimal(String key) {
		Object value = values.get(key);
		return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}

	public DynamicObject getDynamicObject(String key) {
		return (DynamicObject) values.get(key);
	}

	public DynamicObjectCollection getDynamicObjectCollection(String key) {
		return (DynamicObjectCollection) values.get(key);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
