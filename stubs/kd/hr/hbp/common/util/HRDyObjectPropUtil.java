// Stand-in for the HR base library's property reader.
package kd.hr.hbp.common.util;

import kd.bos.dataentity.entity.DynamicObject;

public class HRDyObjectPropUtil {

    public static String getString(DynamicObject object, String property) {
        return object == null ? null : object.getString(property);
    }
}
