/*
 * Builds records for the tests and saves them through the platform's store.
 */
package kd.scmc.im.webapi;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.SaveServiceHelper;

final class TestData {

	/**
	 * The pairs alternate between a field name and its value. An odd count throws
	 * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException.
	 */
	static DynamicObject obj(String entityName, Object... pairs) {
		DynamicObject obj = new DynamicObject(entityName);
		for (int i = 0; i < pairs.length; i += 2) {
			obj.set((String) pairs[i], pairs[i + 1]);
		}
		return obj;
	}

	static DynamicObjectCollection rows(DynamicObject... rows) {
		DynamicObjectCollection collection = new DynamicObjectCollection();
		collection.addAll(Arrays.asList(rows));
		return collection;
	}

	/**
	 * Returns the same record it was given, now with its id set, so callers can read getLong("id")
	 * afterwards.
	 */
	static DynamicObject save(DynamicObject obj) {
		return SaveServiceHelper.save(new DynamicObject[] { obj })[0];
	}
}
