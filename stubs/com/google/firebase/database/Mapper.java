// Stand-in for the Firebase Realtime Database service (in-memory replacement): turns app values
// into stored nodes (objects by their getters) and stored nodes back into values or objects (by a
// no-argument constructor and setters).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {

    private Mapper() {
    }

    // A stored node for value: String, Boolean, Long (integral numbers), Double or a key-ordered
    // map without nulls; null when there is nothing to store.
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                return ((Number) value).longValue();
            }
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> map = new TreeMap<>(Store.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A non-string key is stored as its String.valueOf text, whereas Firebase refuses
                // a map with non-string keys.
                putNode(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            Class<?> type = value.getClass();
            // Every java.* type not handled above is refused, Lists included, unlike Firebase,
            // which stores a List as a map keyed by index.
            if (type.isArray() || type.getName().startsWith("java.")) {
                throw new DatabaseException("Can't store a value of type " + type.getName());
            }
            // Only public getters are read here; Firebase also stores public fields.
            for (Method getter : type.getMethods()) {
                String name = getter.getName();
                if (Modifier.isStatic(getter.getModifiers()) || getter.getParameterCount() != 0
                        || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (getter.getReturnType() == boolean.class || getter.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                } else {
                    continue;
                }
                putNode(map, decapitalize(property), call(getter, value));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putNode(Map<String, Object> map, String key, Object value) {
        Object node = toNode(value);
        if (node != null) {
            map.put(key, node);
        }
    }

    // node as plain values: maps become new LinkedHashMaps, so callers cannot change the store.
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            copy.put(child.getKey(), toPlain(child.getValue()));
        }
        return copy;
    }

    // node read as type: strings, numbers and booleans convert among themselves; any other class
    // is made by its no-argument constructor and filled by the setters named like the keys
    // (keys without a setter are ignored).
    static Object convert(Object node, Class<?> type) {
        if (node == null) {
            return null;
        }
        if (type == Object.class) {
            return toPlain(node);
        }
        if (Map.class.isAssignableFrom(type) && node instanceof Map) {
            return toPlain(node);
        }
        // A number or boolean is read as its text here, where Firebase throws when a non-string
        // value is read as String.
        if (type == String.class && !(node instanceof Map)) {
            return node.toString();
        }
        if (type == Boolean.class || type == boolean.class) {
            // The text "true" in any letter case reads as true and any other text as false;
            // Firebase refuses a string read as a boolean.
            if (node instanceof Boolean || node instanceof String) {
                return Boolean.valueOf(node.toString());
            }
            throw cannotConvert(node, type);
        }
        if (type == Long.class || type == long.class) {
            return number(node, type).longValue();
        }
        if (type == Integer.class || type == int.class) {
            // An out-of-range long is cut by intValue, so 3000000000 becomes -1294967296, where
            // Firebase throws for values outside the 32-bit range.
            return number(node, type).intValue();
        }
        if (type == Double.class || type == double.class) {
            return number(node, type).doubleValue();
        }
        if (type == Float.class || type == float.class) {
            return number(node, type).floatValue();
        }
        if (!(node instanceof Map) || type.isPrimitive() || type.isInterface() || type.getName().startsWith("java.")) {
            throw cannotConvert(node, type);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method setter : type.getMethods()) {
            String name = setter.getName();
            if (name.startsWith("set") && name.length() > 3 && setter.getParameterCount() == 1
                    && !Modifier.isStatic(setter.getModifiers())) {
                setters.put(decapitalize(name.substring(3)), setter);
            }
        }
        Object object;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a usable no-argument constructor", e);
        }
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            Method setter = setters.get(child.getKey());
            if (setter != null) {
                call(setter, object, convert(child.getValue(), setter.getParameterTypes()[0]));
            }
        }
        return object;
    }

    private static Number number(Object node, Class<?> type) {
        if (node instanceof Number) {
            return (Number) node;
        }
        // Strings are parsed as numbers here, whereas Firebase refuses to convert a string to a
        // number.
        if (node instanceof String) {
            try {
                return Long.valueOf((String) node);
            } catch (NumberFormatException notLong) {
                try {
                    return Double.valueOf((String) node);
                } catch (NumberFormatException e) {
                    throw cannotConvert(node, type);
                }
            }
        }
        throw cannotConvert(node, type);
    }

    private static DatabaseException cannotConvert(Object node, Class<?> type) {
        String from = node instanceof Map ? "java.util.Map" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + from + " to " + type.getName());
    }

    private static Object call(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Can't call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new DatabaseException("Failed calling " + method, cause);
        }
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
