/*
 * Returns System.currentTimeMillis() as the Clock time through one lazily created instance that
 * getInstance hands out.
 */
package clock;

public class WallClock implements Clock {
    private static WallClock instance;

    private WallClock() {}

    public static WallClock getInstance() {
        if(instance == null) {
            instance = new WallClock();
        }
        return instance;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
