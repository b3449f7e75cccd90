/*
 * Checks ApiConverterFactory alone, without ApiClient, against a loopback server that answers
 * every user request with HTTP 200. A result-1 envelope must yield its data object. Any other
 * result must fail the call with an ApiResultException that carries the envelope's data.
 */
package com.garvinex.zuiworld.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvinex.zuiworld.api.ApiService;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {
    private HttpServer server;
    private ApiService api;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/user/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only paths containing /7/ succeed; user 8 and every other id get a result-0
            // envelope.
            String body = path.contains("/7/")
                    ? "{\"result\":1,\"data\":{\"id\":7,\"username\":\"amy\"}}"
                    : "{\"result\":0,\"data\":{\"reason\":\"no such user\",\"error_code\":404}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The status is always 200, so the failure can only come from the envelope's result
            // field.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // Only this converter and the RxJava adapter are installed, so the unwrapping seen below
        // comes from ApiConverterFactory.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(ApiConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void resultOneYieldsDataAndOtherResultsFailWithTheEnvelope() {
        // The username sits at the top level of the returned object, because the data field has
        // been unwrapped.
        JSONObject user = api.getUser(7).toBlocking().single();
        assertEquals("amy", user.optString("username"));

        try {
            api.getUser(8).toBlocking().single();
            fail("a result other than 1 must fail");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ApiResultException);
            ApiResultException error = (ApiResultException) e.getCause();
            // getError().getData() exposes the reason and error_code from the failed envelope.
            assertEquals("no such user", error.getError().getData().getReason());
            assertEquals(404, error.getError().getData().getErrorCode());
        }
    }
}
