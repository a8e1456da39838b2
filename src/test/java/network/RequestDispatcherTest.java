/*
 * Runs RequestDispatcher against a local HttpServer that records each request's path and
 * Authorization header. With a StartupFilter added, a request sent before /start is expected to
 * wait and go out right after it.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.session.StartupFilter;
import settings.PlayerSettings;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {
	private HttpServer server;
	private final List<String> received = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which request reads back from getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Exchanges run on the server's threads, so additions to received are made under its
			// lock.
			synchronized (received) {
				received.add(exchange.getRequestURI().getPath() + " "
						+ exchange.getRequestHeaders().getFirst("Authorization"));
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private HttpRequest request(String path) {
		return new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort(), path);
	}

	@Test
	public void requestsWaitForTheStartAndCarryTheToken() throws Exception {
		final RequestDispatcher dispatcher = new RequestDispatcher(new PlayerSettings() {
			@Override
			public String getAuthToken() {
				return "t0k";
			}

			@Override
			public String getAuthType() {
				return "Bearer";
			}
		});
		dispatcher.addTransform(new StartupFilter());

		dispatcher.send(request("/ping"), null, null);
		// Draining the main looper shows /ping is held rather than sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, received.size());

		dispatcher.send(request("/start"), null, null);
		dispatcher.send(request("/stop"), null, null);
		// Requests go out in order on a background thread, not on the main thread.
		for (int i = 0; i < 100 && received.size() < 3; i++) Thread.sleep(50);
		// The held /ping goes out right after /start, before /stop; each header is the auth type,
		// a space and the token.
		assertEquals(List.of("/start Bearer t0k", "/ping Bearer t0k", "/stop Bearer t0k"), received);
	}
}
