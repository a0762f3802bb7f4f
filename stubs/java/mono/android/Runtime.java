package mono.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Mono runtime's registration entry point (the real runtime is the host that loads
 * the managed assemblies and is not available here). It records each Java peer class with the
 * managed type name and method list it registered, so that a caller can see what was bound.
 */
public class Runtime {
    private static final Map<Class<?>, String[]> registered = new LinkedHashMap<>();

    public static synchronized void register(String managedType, Class<?> javaClass, String methods) {
        registered.put(javaClass, new String[] { managedType, methods });
    }

    /** The managed type name that javaClass registered under, or null if it never registered. */
    public static synchronized String getRegisteredType(Class<?> javaClass) {
        String[] entry = registered.get(javaClass);
        return entry == null ? null : entry[0];
    }

    /** The method list that javaClass registered, or null if it never registered. */
    public static synchronized String getRegisteredMethods(Class<?> javaClass) {
        String[] entry = registered.get(javaClass);
        return entry == null ? null : entry[1];
    }
}
