/*
 * Joins screen-name parts into one slash-separated name.
 */
package com.valroto.olympics.utils.firebase.analytics;

public class UtilName {
    public static String getScreenName(String... pantalla) {
        String nombre = "";
        for (int i = 0; i < pantalla.length; i++)
            nombre = nombre + pantalla[i] + "/";

        // Drops the trailing slash; with no parts the length is 0, and substring(0, -1) throws.
        nombre = nombre.substring(0, nombre.length() - 1);

        return nombre;
    }
}
