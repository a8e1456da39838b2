/*
 * Stores bootstrap JSON text in Realm as rows keyed by an id, through static helpers that each
 * take the caller's open Realm. saveData works as an upsert: it queries by id, then either creates
 * a row in a transaction or hands off to updateData, which rewrites the found row in its own
 * transaction. The other helpers read every row, clear the table or filter on any field name.
 */
package com.weldelix.database;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public class Bootstrap extends RealmObject {

    private String id;
    private String jsonBootstrap;

    /**
     * Builds a row straight from the JSON text and skips the id lookup that saveData does, so it
     * adds a row rather than replacing one.
     */
    public static void saveDataJson(Realm mRealm, String json) {
        mRealm.executeTransaction(realm -> realm.createObjectFromJson(Bootstrap.class, json));
    }

    public static void saveData(Realm mRealm, String id, String json) {
        RealmResults<Bootstrap> result = getData(mRealm, "id", id);
        if (result.size() == 0) {
            mRealm.executeTransaction(realm -> {
                Bootstrap bootstrap = realm.createObject(Bootstrap.class);
                bootstrap.setId(id);
                bootstrap.setJsonBootstrap(json);
            });
            return;
        }
        updateData(mRealm, id, json);
    }

    public static void updateData(Realm mRealm, String id, String json) {
        mRealm.executeTransaction(realm -> {
            // Expects a row with this id to exist, which saveData ensures by calling here only
            // after its lookup found one.
            Bootstrap bootstrap = realm.where(Bootstrap.class).equalTo("id", id).findFirst();
            bootstrap.setId(id);
            bootstrap.setJsonBootstrap(json);
        });
    }

    public static ArrayList<Bootstrap> getArraListData(Realm mRealm) {
        RealmResults<Bootstrap> mResult = mRealm.where(Bootstrap.class).findAll();
        // The returned ArrayList is a snapshot, so it does not change with later writes the way
        // the live RealmResults does.
        return new ArrayList<>(mResult);
    }

    public static void clearTable(Realm mRealm) {
        RealmResults<Bootstrap> mBootstrap = mRealm.where(Bootstrap.class).findAll();
        mRealm.executeTransaction(r -> mBootstrap.deleteAllFromRealm());
    }

    public static RealmResults<Bootstrap> getData(Realm mRealm, String campo, String value) {
        return mRealm.where(Bootstrap.class).equalTo(campo, value).findAll();
    }

    public String getId() {
        return this.id;

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonBootstrap() {
        return this.jsonBootstrap;
    }

    public void setJsonBootstrap(String json) {
        this.jsonBootstrap = json;
    }

}
