/*
 * Checks two NativeSystemModule answers. checkFirstBoot resolves true on its first call and false
 * on the next call to the same module. getNativeApplications is rejected when the host has no
 * current activity.
 */
package com.bratator.systemModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratator.JsHost;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeSystemModuleTest {

    private static NativeSystemModule module() {
        return new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new NativeSystemModulePackage()))
                .module(NativeSystemModule.class);
    }

    @Test
    public void checkFirstBootIsTrueOnlyTheFirstTime() {
        final NativeSystemModule module = module();
        final JsHost.JsPromise first = new JsHost.JsPromise();
        final JsHost.JsPromise second = new JsHost.JsPromise();

        // Robolectric resets app storage between tests, so each test's first call sees a first
        // boot and the second sees the state the first left behind.
        module.checkFirstBoot(first);
        module.checkFirstBoot(second);

        assertEquals(true, first.value);
        assertEquals(false, second.value);
    }

    @Test
    public void nativeApplicationsAreRefusedWithoutAnActivity() {
        final JsHost.JsPromise promise = new JsHost.JsPromise();

        module().getNativeApplications(promise);

        assertTrue(promise.rejected());
    }
}
