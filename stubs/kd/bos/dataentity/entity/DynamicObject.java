// Stand-in for the platform's data entity.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Objects;

public class DynamicObject extends HashMap<String, Object> {

    public String getString(String property) {
        return Objects.toString(get(property), null);
    }

    public long getLong(String property) {
        String value = getString(property);
        return value == null ? 0L : Long.parseLong(value);
    }

    public void set(String property, Object value) {
        put(property, value);
    }
}
