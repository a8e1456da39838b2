/*
 * Drives the TV sign-out screen against the mock backend. setUp configures only the remove_device
 * service and signs a user in, and each test sets that service's answer. signOut() opens the
 * screen, clicks the close-session action and waits until IORemoveTV records a result. The answer
 * then decides whether the user data is cleared and the activity finishes.
 */
package com.valroto.tv.activation.removedevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.tv.TvBackend;
import com.valroto.tv.activation.domain.io.IORemoveTV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Sign out on TV: the device slot is freed (remove_device) and only then is the user signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class RemoveDeviceTVActivityTest {

    private TvBackend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend();
        context = RuntimeEnvironment.getApplication();
        // configure() needs the server already started by the constructor, because it writes
        // server.url() into the configuration.
        backend.configure(context, "", "remove_device");
        TvBackend.signIn(context, "3", "cable1");
        // one instance per process, built on the application of its time: each test has its own application
        Field instance = IORemoveTV.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Passing null as the target works only because the field is static.
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the stored user so the next test starts signed out.
        TvBackend.signIn(context, null, null);
        backend.shutdown();
    }

    private RemoveDeviceTVActivity signOut() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragment is already
        // in place.
        RemoveDeviceTVActivity activity = Robolectric.buildActivity(RemoveDeviceTVActivity.class).setup().get();
        RemoveDeviceTVFragment step = (RemoveDeviceTVFragment) activity.getSupportFragmentManager().findFragmentById(R.id.remove_device_fragment);
        step.onGuidedActionClicked(step.findActionById(RemoveDeviceTVFragment.CLOSE_SESSION));
        // Waits, running the main looper, while state_remove is still -1.
        TvBackend.await("no answer", () -> IORemoveTV.ioRemoveTVInstance().state_remove != -1);
        return activity;
    }

    @Test
    public void aRemovedDeviceSignsTheUserOut() throws Exception {
        backend.answer("/remove_device", "{\"removeDeviceResponse\":{\"responseCode\":\"1\",\"message\":\"ok\"}}");
        RemoveDeviceTVActivity activity = signOut();
        RecordedRequest request = backend.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // "tok" is the authToken that TvBackend.signIn stores.
        assertTrue(request.getBody().readUtf8().contains("\"sessionToken\":\"tok\""));
        assertFalse("still signed in", UserData.getCurrentUserData(context).userExist());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedRemovalKeepsTheUserSignedIn() throws Exception {
        // A responseCode "0" with a failureMessage is the refused case, and its errorMessage is
        // the text expected on screen.
        backend.answer("/remove_device", "{\"removeDeviceResponse\":{\"responseCode\":\"0\","
                + "\"failureMessage\":{\"errorCode\":\"eV2124\",\"errorMessage\":\"Device not found\"}}}");
        RemoveDeviceTVActivity activity = signOut();
        RemoveDeviceTVFragment step = (RemoveDeviceTVFragment) activity.getSupportFragmentManager().findFragmentById(R.id.remove_device_fragment);
        assertTrue("signed out", UserData.getCurrentUserData(context).userExist());
        assertFalse(activity.isFinishing());
        // The refusal shows as the guidance title of the same step, and the activity does not
        // finish.
        assertEquals("Device not found", step.getGuidanceStylist().getTitleView().getText().toString());
    }
}
