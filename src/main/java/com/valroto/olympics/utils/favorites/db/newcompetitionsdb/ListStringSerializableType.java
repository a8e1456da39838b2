/*
 * Converts between a list of strings and one comma-joined string, so Room can keep the list in a
 * single text column.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.TypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p> definition: Class to serialize and deserialize lists.</p>
 */
public class ListStringSerializableType {

    @TypeConverter
    public static List<String> stringToSomeObjectList(String data) {
        // A NULL column gives an immutable empty list. An empty string gives a new mutable empty
        // list.
        if (data == null) {
            return Collections.emptyList();
        }
        List<String> objectList = new ArrayList<String>();
        if (data.isEmpty()) {
            return objectList;
        }
        // split drops trailing empty strings, so the comma added after every item on write does
        // not add an element: "a,b," reads back as ["a","b"].
        String[] tmpArr = data.split(",");
        Collections.addAll(objectList, tmpArr);
        return objectList;
    }

    @TypeConverter
    public static String someObjectListToString(List<String> scannedObjectList) {
        if (scannedObjectList == null) {
            return null;
        }
        String stringObjects = "";
        for (String item : scannedObjectList) stringObjects += item + ",";
        return stringObjects;
    }
}
