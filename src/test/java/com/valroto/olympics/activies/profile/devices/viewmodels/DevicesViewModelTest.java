/*
 * Robolectric tests drive DevicesViewModel and ActivateDeviceViewModel against a local
 * MockWebServer. setUp saves a service configuration that points each service name the view models
 * look up at a path on that server, then signs in the CUSTOMER fixture. Each test enqueues
 * responses in the order its requests will be made. It calls a send method and polls the matching
 * LiveData until a value arrives. It then uses sent() to read the recorded POST body. tearDown
 * resets the user and stops the server, so no test inherits another's session.
 */
package com.valroto.olympics.activies.profile.devices.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.activies.profile.devices.models.DeviceDetail;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPITest;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The account's devices: listed, removed and activated with a code, each asked with the user's session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class DevicesViewModelTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port on loopback; server.url() only knows that port
        // after start, so the configuration below must be saved afterwards.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // Maps get_active_devices, remove_device and register_device to distinct mock paths; all
        // three go to the same server, so only the enqueue order decides which response each
        // request gets.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"get_active_devices\",\"url\":\"" + server.url("/devices") + "\"},"
                + "{\"name\":\"remove_device\",\"url\":\"" + server.url("/devices/remove") + "\"},"
                + "{\"name\":\"register_device\",\"url\":\"" + server.url("/devices/register") + "\"}]}", Configuration.class));
        // Clears any user first so the stored session is exactly CUSTOMER's, whose token sent()
        // expects to be tok1.
        UserData.resetLocalUserData(context);
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
    }

    @After
    public void tearDown() throws Exception {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    /**
     * Takes the next recorded request in arrival order, blocking until one exists, so each call
     * consumes one request. Calls must follow the order the requests were made. It checks the
     * method and session token and returns the object under key for further checks.
     */
    private JSONObject sent(String key) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        JSONObject message = new JSONObject(request.getBody().readUtf8()).getJSONObject(key);
        assertEquals("tok1", message.getString("sessionToken"));
        return message;
    }

    @Test
    public void theDevicesAreListedAndOneIsRemoved() throws Exception {
        // A list answer whose deviceDetail is a single object rather than an array; the view model
        // must still expose it as listDeviceDetail with one entry.
        server.enqueue(new MockResponse().setBody("{\"GetActiveDevicesRespMsg\":{\"responseCode\":\"1\","
                + "\"deviceDetail\":{\"serialNo\":\"S1\",\"deviceName\":\"Tablet\"}}}"));
        server.enqueue(new MockResponse().setBody("{\"removeDeviceResponse\":{\"responseCode\":\"1\"}}"));
        DevicesViewModel devices = new DevicesViewModel();
        devices.init();

        devices.sendRequestActiveDevices(context);
        // Waiting for the LiveData first guarantees the request was sent before sent() reads it.
        SyncFavoritesAPITest.await(() -> devices.getResponseActiveDevices().getValue() != null);
        sent("GetActiveDevicesReqMsg");
        // one device comes as an object, not a list
        DeviceDetail tablet = devices.getResponseActiveDevices().getValue().response.listDeviceDetail.get(0);
        assertEquals("Tablet", tablet.deviceName);

        // Passes the DeviceDetail as parsed, so its serialNo S1 must reach the remove request
        // unchanged.
        devices.sendRequestDeactivateDevice(context, tablet);
        SyncFavoritesAPITest.await(() -> devices.getResponseDeactivateDevice().getValue() != null);
        assertEquals("S1", sent("RemoveDeviceReqMsg").getJSONObject("deviceDetails").getString("serialNo"));
        assertEquals("1", devices.getResponseDeactivateDevice().getValue().response.responseCode);
        // A successful removal leaves the error LiveData empty.
        assertNull(devices.getErrorResponseDeactivateDevice().getValue());
    }

    @Test
    public void aDeviceIsActivatedWithItsCodeAndAFailureIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"RegisterDeviceRespMsg\":{\"responseCode\":\"1\"}}"));
        // The second activation gets an HTTP 500, so it takes the failure path.
        server.enqueue(new MockResponse().setResponseCode(500));
        ActivateDeviceViewModel activation = new ActivateDeviceViewModel();
        activation.init();

        activation.sendRequestCode(context, "AB12");
        SyncFavoritesAPITest.await(() -> activation.getResponseActivateDevice().getValue() != null);
        assertEquals("AB12", sent("RegisterDeviceReqMsg").getString("activationCode"));
        assertEquals("1", activation.getResponseActivateDevice().getValue().response.responseCode);

        activation.sendRequestCode(context, "ZZ99");
        SyncFavoritesAPITest.await(() -> activation.getErrorResponse().getValue() != null);
        // The 500 is reported through getErrorResponse with responseCode "0", while the first
        // call's success value reported "1".
        assertEquals("0", activation.getErrorResponse().getValue().responseCode);
    }
}
