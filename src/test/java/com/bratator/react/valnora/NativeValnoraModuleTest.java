/*
 * Checks NativeValnoraModule's promise handling. initialize without accountCode is rejected,
 * initialize with one resolves, and a later reportEvent also resolves. The main looper is idled
 * once after all three calls, so anything the module posts there has run before the promises are
 * read.
 */
package com.bratator.react.valnora;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyMap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeValnoraModuleTest {

    @Test
    public void analyticsNeedAnAccountAndEveryCallIsAnswered() {
        final NativeValnoraModule module = new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new ValnoraPackage()))
                .module(NativeValnoraModule.class);
        final JsHost.JsPromise noAccount = new JsHost.JsPromise();
        final JsHost.JsPromise started = new JsHost.JsPromise();
        final JsHost.JsPromise event = new JsHost.JsPromise();

        // The options match the next call except for accountCode, so the rejection can only come
        // from the missing account.
        module.initialize(JavaOnlyMap.of("appName", "tv", "appVersion", "1.0", "enabled", true), noAccount);
        module.initialize(JavaOnlyMap.of("accountCode", "acc", "appName", "tv", "appVersion", "1.0", "enabled", true), started);
        module.reportEvent("play", JavaOnlyMap.of("screen", "home"), JavaOnlyMap.of("duration", 3.0), event);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(noAccount.rejected());
        assertTrue(started.settled && !started.rejected());
        assertTrue(event.settled && !event.rejected());
    }
}
