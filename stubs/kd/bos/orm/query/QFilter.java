// Stand-in for the platform's query filter.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final Collection<?> values;

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        values = "in".equals(compare) ? (Collection<?>)value : Collections.singleton(value);
    }

    public boolean test(DynamicObject object) {
        String actual = String.valueOf(object.get(property));
        return values.stream().anyMatch(value -> actual.equals(String.valueOf(value)));
    }
}
