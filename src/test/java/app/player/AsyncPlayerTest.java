/*
 * Wraps a recording proxy Player in AsyncPlayer and checks that setters reach it only when the
 * main looper runs, in call order, while getPosition returns the delegate's value directly.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncPlayerTest {
    @Test
    public void settersAreQueuedOnTheUiThreadInOrderAndGettersAnswerAtOnce() {
        List<String> calls = new ArrayList<>();
        Player delegate = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getPosition") ? 42L : null;
                });
        Player player = new AsyncPlayer(delegate);

        player.setPosition(10);
        player.start();
        // Robolectric holds posted tasks until the looper is idled, so nothing has reached the
        // delegate yet.
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("setPosition", "start"), calls);

        // The answer comes from the proxy, which returns 42L only for getPosition.
        assertEquals(42L, player.getPosition());
    }
}
