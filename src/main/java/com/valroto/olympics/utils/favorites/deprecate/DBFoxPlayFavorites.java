/*
 * Stores favourite teams and competitions as rows of an ORMLite-mapped SQLite table, and offers
 * static helpers to read, insert and delete them. Each static method first fetches the
 * DBHelperFoxSports helper through OpenHelperManager, and its cached DAO, into the shared static
 * fields mDBHelper and db. It then builds a query, delete or insert on that DAO. On SQLException
 * the readers return null, the deleters return false and the insert only logs. Instances are plain
 * row objects whose fields map to the column-name constants below.
 */
package com.valroto.olympics.utils.favorites.deprecate;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * With no table name given in the annotation, ORMLite derives the table name from the class;
 * DBHelperFoxSports creates that table and hands out the DAO for it.
 */
@DatabaseTable
public class DBFoxPlayFavorites {
    /**
     * SQLite assigns this key when a row is created, so insertDBFavoritesTeams never sets it; it
     * is stored in the column _id.
     */
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;

    @DatabaseField(columnName = MONGO_ID)
    private String mongo_id;

    @DatabaseField(columnName = TITLE)
    private String title;

    @DatabaseField(columnName = PARENT)
    private String parent;

    @DatabaseField(columnName = PARAMS)
    private String params;

    @DatabaseField(columnName = IMG)
    private String img;

    @DatabaseField(columnName = TYPE)
    private String type;

    /**
     * Every static method overwrites both fields before using them, so they always hold the helper
     * and DAO fetched by the most recent call, shared by all callers.
     */
    public static DBHelperFoxSports mDBHelper;
    public static Dao db;

    /**
     * These column names are shared by the field annotations and the query builders, so changing
     * one changes both the schema and every filter that uses it.
     */
    public static final String ID = "_id";
    public static final String MONGO_ID = "mongo_id";
    public static final String TITLE = "title";
    public static final String PARENT = "parent";
    public static final String PARAMS = "params";
    public static final String IMG = "img";
    public static final String TYPE = "type";

    /**
     * Candidate values for the type column; the type filters below compare with plain equality, so
     * stored strings must match exactly.
     */
    public static final String TYPE_TEAM = "type_team";
    public static final String TYPE_COMPETITION = "type_competition";

    public static String ASC = "asc";
    public static String DESC = "desc";

    /**
     * Returns an unfiltered builder so the caller can compose Where clauses, for example for the
     * five-argument getDBFoxPlayFavorites; returns null if the DAO cannot be obtained.
     */
    public static QueryBuilder<DBFoxPlayFavorites, Integer> getDBFoxPlayFavoritesQueryBuilder(Context context) {
        QueryBuilder<DBFoxPlayFavorites, Integer> output = null;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            output = db.queryBuilder();
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    /**
     * Returns every row, or null on SQLException, so callers must check for null as well as for an
     * empty list.
     */
    public static ArrayList<DBFoxPlayFavorites> getDBFoxPlayFavorites(Context context) {
        ArrayList<DBFoxPlayFavorites> output = null;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            output = (ArrayList<DBFoxPlayFavorites>) db.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    public static ArrayList<DBFoxPlayFavorites> getDBFoxPlayFavorites(Context context, String mongo_id, String type) {
        ArrayList<DBFoxPlayFavorites> output = null;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            QueryBuilder<DBFoxPlayFavorites, Integer> queryBuilder = db.queryBuilder();
            // Both conditions must hold, so a mongo_id saved with the team type does not match a
            // lookup for the same id with the competition type.
            queryBuilder.where().eq(MONGO_ID, mongo_id).and().eq(TYPE, type);
            PreparedQuery<DBFoxPlayFavorites> preparedQuery = queryBuilder.prepare();
            output = (ArrayList<DBFoxPlayFavorites>) db.query(preparedQuery);
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    public static ArrayList<DBFoxPlayFavorites> getDBFoxPlayFavorites(Context context, String type) {
        ArrayList<DBFoxPlayFavorites> output = null;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            QueryBuilder<DBFoxPlayFavorites, Integer> queryBuilder = db.queryBuilder();
            // Selects every favourite of one type, for example all rows whose type equals
            // TYPE_TEAM.
            queryBuilder.where().eq(TYPE, type);
            PreparedQuery<DBFoxPlayFavorites> preparedQuery = queryBuilder.prepare();
            output = (ArrayList<DBFoxPlayFavorites>) db.query(preparedQuery);
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    /**
     * A null arg means no filter and a null orderBy means no ordering; each Where must come from a
     * builder on this same DAO.
     */
    public static ArrayList<DBFoxPlayFavorites> getDBFoxPlayFavorites(Context context, Where<DBFoxPlayFavorites, Integer>[] arg, String orderBy, String orderByType, int limit) {
        ArrayList<DBFoxPlayFavorites> output = null;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            QueryBuilder<DBFoxPlayFavorites, Integer> queryBuilder = db.queryBuilder();
            if (arg != null) {
                for (int i = 0; i < arg.length; i++) {
                    queryBuilder.setWhere(arg[i]);
                }
            }
            // orderByType only decides the direction: "ASC" or "asc" gives ascending, while "desc"
            // or any other string gives descending.
            if (orderBy != null)
                queryBuilder.orderBy(orderBy, orderByType.equalsIgnoreCase(ASC));
            // -1 means no limit
            if (limit != -1)
                queryBuilder.limit((long) limit);
            PreparedQuery<DBFoxPlayFavorites> preparedQuery = queryBuilder.prepare();
            output = (ArrayList<DBFoxPlayFavorites>) db.query(preparedQuery);
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    /**
     * Removes rows with this mongo_id whatever their type, and returns true once the statements
     * run without SQLException, even when no row matched.
     */
    public static boolean deleteDBFoxPlayFavorites(Context context, String mongo_id) {
        boolean output = false;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            DeleteBuilder<DBFoxPlayFavorites, Integer> deleteBuilder = db.deleteBuilder();
            deleteBuilder.where().eq(MONGO_ID, mongo_id);
            db.delete(deleteBuilder.prepare());
            deleteBuilder.delete();
            output = true;
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }

    public static boolean deleteDBFoxPlayFavorites(Context context, String mongo_id, String type) {
        // A null context returns false before the helper is touched.
        if (context == null) return false;
        boolean output = false;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            DeleteBuilder<DBFoxPlayFavorites, Integer> deleteBuilder = db.deleteBuilder();
            deleteBuilder.where().eq(MONGO_ID, mongo_id).and().eq(TYPE, type);
            db.delete(deleteBuilder.prepare());
            deleteBuilder.delete();
            output = true;
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        }
        return output;
    }


    /**
     * The flag normal is never read; it only separates this overload, which matches on params,
     * from the mongo_id/type overload that takes the same first two parameter types.
     */
    public static boolean deleteDBFoxPlayFavorites(Context context, String params, boolean normal) {
        if (context == null) return false;
        boolean output = false;
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            DeleteBuilder<DBFoxPlayFavorites, Integer> deleteBuilder = db.deleteBuilder();
            deleteBuilder.where().eq(PARAMS, params);
            db.delete(deleteBuilder.prepare());
            deleteBuilder.delete();
            output = true;
        } catch (SQLException e) {
            Log.e("TAG", "Error DATABASE");
        } catch (Exception e) {
            Log.e("TAG", "Error Context");
        }
        return output;
    }


    /**
     * There is no existence check, so calling this twice with the same mongo_id and type stores
     * two rows, and the matching delete later removes both.
     */
    public static void insertDBFavoritesTeams(Context context, String mongo_id, String title, String parent, String params, String img, String type) {
        try {
            mDBHelper = OpenHelperManager.getHelper(context, DBHelperFoxSports.class);
            db = mDBHelper.getDBFoxPlayFavorites();
            DBFoxPlayFavorites dbFoxPlayFavorites = new DBFoxPlayFavorites();
            dbFoxPlayFavorites.setMongoId(mongo_id);
            dbFoxPlayFavorites.setTitle(title);
            dbFoxPlayFavorites.setParent(parent);
            dbFoxPlayFavorites.setParams(params);
            dbFoxPlayFavorites.setImg(img);
            dbFoxPlayFavorites.setType(type);
            db.create(dbFoxPlayFavorites);
        } catch (SQLException e) {
            Log.e("TAG", "Error creando registro");
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMongoId() {
        return mongo_id;
    }

    public void setMongoId(String mongo_id) {
        this.mongo_id = mongo_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
