/*
 * Stand-in for Realm's RealmQuery (Realm's native core cannot load on the JVM): field equality
 * filters over the rows of one class in the in-memory Realm stand-in.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<E> rows;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        // Rows are copied at where(); Realm's results instead stay live and auto-update.
        this.rows = new ArrayList<>(realm.rows(type));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        rows.removeIf(row -> !Objects.equals(Realm.readField(row, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, type, rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
