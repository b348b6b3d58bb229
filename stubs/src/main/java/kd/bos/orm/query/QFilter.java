/*
 * Stand-in for the host platform's query filter: a field of a record compared for equality with a
 * value. A reference field compares by the id of the record it points to, and two numbers compare
 * by value whatever their types.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

	private final String property;
	private final Object value;

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.value = value;
	}

	public boolean test(DynamicObject obj) {
		Object actual = obj.get(property);
		if (actual instanceof DynamicObject) {
			actual = ((DynamicObject) actual).get("id");
		}
		if (actual instanceof Number && value instanceof Number) {
			return new BigDecimal(actual.toString()).compareTo(new BigDecimal(value.toString())) == 0;
		}
		return Objects.equals(actual, value);
	}
}
