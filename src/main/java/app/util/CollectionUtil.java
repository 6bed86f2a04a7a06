/*
 * Null-safe emptiness checks for lists and maps, where null counts as empty and each "Not" method
 * is the plain negation of its partner.
 */
package app.util;

import java.util.List;
import java.util.Map;

public class CollectionUtil {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?,?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapNotEmpty(Map<?,?> map) {
        return !isMapEmpty(map);
    }
}
