/*
 * Stand-in for Realm's RealmResults (Realm's native core cannot load on the JVM): a list of the rows a
 * query found in the in-memory Realm stand-in.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Realm's results, this list accepts add and remove.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> type;

    RealmResults(Realm realm, Class<E> type, List<E> rows) {
        super(rows);
        this.realm = realm;
        this.type = type;
    }

    /** Removes these rows from their Realm; like Realm, only inside a transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean removed = realm.rows(type).removeAll(this);
        clear();
        return removed;
    }
}
