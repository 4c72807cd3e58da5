package storage.session.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache for the current session; cleared at logout.
 */
public final class SessionStore {
    private static final Map<String, Object> values = new HashMap<>();

    private SessionStore() {
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The stored value, or defaultValue when the key holds nothing.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public static synchronized void clear() {
        values.clear();
    }
}
