/*
 * Keeps one lazily built instance per class, made with its no-argument constructor and then shared
 * by every caller.
 */
package kd.tdc.tlmg.bussiness.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static Object getService(Class<?> clazz) {
        return SERVICES.computeIfAbsent(clazz, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                // Nothing is cached when this throws, so a later request retries.
                throw new IllegalStateException(exception);
            }
        });
    }
}
