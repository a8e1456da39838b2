/*
 * Keeps single-page JSON text in Realm keyed by an id, with the same static helpers Bootstrap
 * offers for its own JSON field. saveData queries by id and creates a row in a transaction when
 * none matches; otherwise updateData overwrites the first match in a separate transaction. Reads
 * return live RealmResults or an ArrayList copy, and clearTable empties the table.
 */
package com.weldelix.database;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SinglePage extends RealmObject {

    private String id;
    private String jsonSinglePage;

    /**
     * Inserts from JSON without checking for an existing id, so the table can hold several rows
     * with one id.
     */
    public static void saveDataJson(Realm mRealm, String json) {
        mRealm.executeTransaction(realm -> realm.createObjectFromJson(SinglePage.class, json));
    }

    public static void saveData(Realm mRealm, String id, String json) {
        RealmResults<SinglePage> result = getData(mRealm, "id", id);
        if (result.size() == 0) {
            mRealm.executeTransaction(realm -> {
                SinglePage page = realm.createObject(SinglePage.class);
                page.setId(id);
                page.setJsonSinglePage(json);
            });
            return;
        }
        updateData(mRealm, id, json);
    }

    /**
     * Depends on a row with this id already existing, as saveData confirms before calling here.
     */
    public static void updateData(Realm mRealm, String id, String json){
        mRealm.executeTransaction(realm -> {
            SinglePage page = realm.where(SinglePage.class).equalTo("id", id).findFirst();
            page.setId(id);
            page.setJsonSinglePage(json);
        });
    }

    public static ArrayList<SinglePage> getArraListData(Realm mRealm){
        RealmResults<SinglePage> mResult = mRealm.where(SinglePage.class).findAll();
        return new ArrayList<>(mResult);
    }

    public static void clearTable(Realm mRealm){
        // The query runs outside the transaction, and only the deleteAllFromRealm call runs inside
        // the write transaction.
        RealmResults<SinglePage> mSinglePage = mRealm.where(SinglePage.class).findAll();
        mRealm.executeTransaction(r -> mSinglePage.deleteAllFromRealm());
    }

    public static RealmResults<SinglePage> getData(Realm mRealm, String campo, String value) {
        return mRealm.where(SinglePage.class).equalTo(campo, value).findAll();
    }

    public String getId(){
        return this.id;

    }

    public void setId(String id){this.id = id;}

    public String getJsonSinglePage() {
        return this.jsonSinglePage;
    }

    public void setJsonSinglePage(String json) {
        this.jsonSinglePage = json;
    }
}
