/*
 * Starts throwaway JDK HttpServers on loopback, each answering user requests with its own name and
 * recording the Authorization header it received. The test then switches the base-URL setting and
 * the login state between two calls. That shows ApiClient follows the current setting and sends
 * the token only once login user info exists.
 */
package com.garvinex.zuiworld.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Headers in request order across all servers; a request without the header adds null.
     */
    private final List<String> authorizations = new ArrayList<>();

    /** Answers every user request with the server's name as the username. */
    private String start(String name) throws IOException {
        // Port 0 lets the OS choose a free port; the chosen one is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/user/", exchange -> {
            authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
            // A result-1 envelope, so ApiClient's converter hands back the data object with the
            // username.
            byte[] bytes = ("{\"result\":1,\"data\":{\"username\":\"" + name + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        servers.add(server);
        // The trailing slash matters because the API paths are resolved relative to this base URL.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    @Test
    public void followsTheBaseUrlSettingAndSendsTheTokenWhileAUserIsLoggedIn() throws IOException {
        SettingsPrefs.setApiBaseUrl(start("first"));
        SettingsPrefs.setLoginUserToken("t0k3n");
        assertEquals("first", ApiClient.getApiInstance().getUser(7).toBlocking().single().optString("username"));
        // A token alone is not enough: with no login user info stored, the first request carries
        // no Authorization header.
        assertNull(authorizations.get(0));

        SettingsPrefs.setApiBaseUrl(start("second"));
        SettingsPrefs.setLoginUserInfo("{\"id\":7}");
        // The answer "second" proves the new base URL was picked up without rebuilding anything in
        // the test.
        assertEquals("second", ApiClient.getApiInstance().getUser(7).toBlocking().single().optString("username"));
        // After user info is stored, the same token is sent in the form "Token " followed by the
        // token.
        assertEquals("Token t0k3n", authorizations.get(1));
    }
}
