/*
 * Stand-in for the host platform's save service: puts records into the in-memory store of
 * BusinessDataServiceHelper, giving a new id to each record that has none.
 */
package kd.bos.servicehelper;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {

	private static final AtomicLong LAST_ID = new AtomicLong();

	public static DynamicObject[] save(DynamicObject[] dataEntities) {
		synchronized (BusinessDataServiceHelper.class) {
			for (DynamicObject obj : dataEntities) {
				long id = obj.getLong("id");
				if (id == 0L) {
					id = LAST_ID.incrementAndGet();
					obj.set("id", id);
				}
				LAST_ID.accumulateAndGet(id, Math::max);
				BusinessDataServiceHelper.STORE.computeIfAbsent(obj.getEntityName(), k -> new LinkedHashMap<>())
						.put(id, obj);
			}
		}
		return dataEntities;
	}
}
