// Stand-in for the HR base library's data service, in memory.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, Map<Long, DynamicObject>> ENTITIES = new ConcurrentHashMap<>();

    private static final AtomicLong IDS = new AtomicLong(1000L);

    private final Map<Long, DynamicObject> rows;

    public HRBaseServiceHelper(String entityName) {
        rows = ENTITIES.computeIfAbsent(entityName, name -> new ConcurrentSkipListMap<>());
    }

    public DynamicObject generateEmptyDynamicObject() {
        DynamicObject object = new DynamicObject();
        object.set("id", IDS.incrementAndGet());
        return object;
    }

    /**
     * Returns stored objects, so edits show without save; the platform helper instead reads new
     * objects from the database.
     */
    public DynamicObject[] loadDynamicObjectArray(QFilter... filters) {
        return rows.values().stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
            .toArray(DynamicObject[]::new);
    }

    public void save(DynamicObject... objects) {
        for (DynamicObject object : objects) {
            rows.put(object.getLong("id"), object);
        }
    }
}
