/*
 * Checks that deleteLogFiles, reached through a JsHost with NativePackage, deletes a file named
 * like the app's logcat output from the files directory and leaves other files there. Both files
 * are created first, and createNewFile must return true, so a file left over in the directory
 * fails the setup instead of hiding a bug.
 */
package com.bratator.nativeLogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratator.JsHost;

import java.io.File;
import java.util.Collections;

import nativemodules.NativePackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeLogsModuleTest {

    @Test
    public void deleteLogFilesRemovesOnlyTheAppsLogFiles() throws Exception {
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new NativePackage()));
        final File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The name has the bratator_logcat_ prefix and the .log suffix; settings.json sits in the
        // same directory without that pattern.
        final File log = new File(dir, "bratator_logcat_2024-3-5_9-7-3.log");
        final File other = new File(dir, "settings.json");
        assertTrue(log.createNewFile());
        assertTrue(other.createNewFile());

        final JsHost.JsPromise promise = new JsHost.JsPromise();
        host.module(NativeLogsModule.class).deleteLogFiles(promise);

        assertTrue(promise.settled && !promise.rejected());
        assertFalse(log.exists());
        assertTrue(other.exists());
    }
}
