package com.example.kstxservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.kstxservice.entity.UserEntity;
import com.example.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the stub server behind the proxy settings, a stored user, waiting. */
public final class AppTestSupport {

    public static HttpServer startServer(String dataFile) throws IOException {
        HttpServer server = StubServer.start(dataFile);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** No login screen is in the app: the user is stored as the app keeps it. */
    public static void login(String userJson) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserEntity.PREFS, 0).edit()
                .putString(UserEntity.KEY, userJson).commit();
    }

    /** Runs the main looper (and its frames) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
