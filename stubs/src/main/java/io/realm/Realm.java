/*
 * Stand-in for Realm (io.realm:realm-android-library): its native core cannot load on the JVM, so
 * this keeps the calls the code makes, over rows held in memory for the life of the process.
 * Writes must run inside executeTransaction, as with Realm.
 */
package io.realm;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm defaultInstance;

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        inTransaction = true;
        // Nothing is rolled back here: rows added or fields set before execute throws stay,
        // whereas Realm cancels the transaction and discards its writes.
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            rows(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Creates a row and sets each field that the JSON object names. */
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, String json) {
        E object = createObject(clazz);
        try {
            JSONObject jsonObject = new JSONObject(json);
            for (Field field : clazz.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || !jsonObject.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = jsonObject.get(field.getName());
                field.set(object, field.getType() == String.class ? String.valueOf(value) : value);
            }
        } catch (JSONException | IllegalAccessException e) {
            rows(clazz).remove(object);
            throw new RealmException("Could not create Json object from string", e);
        }
        return object;
    }

    /**
     * Empty here; in Realm, close releases this instance's reference, and using a closed instance
     * throws.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return (List<E>) rows;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static Object readField(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }

    public static class RealmException extends RuntimeException {
        public RealmException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
