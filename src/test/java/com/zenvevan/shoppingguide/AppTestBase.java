package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenvevan.shoppingguide.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Starts a fresh stub API server for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiStubServer server;
    protected String serverUrl;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer("stubs/api-data.json");
        serverUrl = server.start();
        System.setProperty("api.base.url", serverUrl);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /*** Points the app at a port where nothing answers, so that its loads fail ***/
    protected void breakNetwork() {
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
    }

    protected void restoreNetwork() {
        System.setProperty("api.base.url", serverUrl);
    }

    /*** Runs the main looper until the condition holds (answers arrive on other threads) ***/
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
