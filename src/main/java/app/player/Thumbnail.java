/*
 * Packs a thumbnail's URL, width, height and x and y values into a React Native WritableMap when
 * it is constructed. getMap returns that same map, not a copy, and toString prints it.
 */
package app.player;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class Thumbnail {
    private static String URL_KEY = "url";
    private static String WIDTH_KEY = "width";
    private static String HEIGHT_KEY = "height";
    private static String X_KEY = "x";
    private static String Y_KEY = "y";

    private WritableMap map = Arguments.createMap();

    public Thumbnail(String url, int width, int height, int x, int y) {
        map.putString(URL_KEY, url);
        map.putInt(WIDTH_KEY, width);
        map.putInt(HEIGHT_KEY, height);
        map.putInt(X_KEY, x);
        map.putInt(Y_KEY, y);
    }

    public WritableMap getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
