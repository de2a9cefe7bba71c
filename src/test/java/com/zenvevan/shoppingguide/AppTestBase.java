/*
 * Base for Robolectric UI tests that run the real activities against a local stub API server. Each
 * test gets a fresh server, and its URL goes into the system property that points the app at it.
 * Network failure is simulated by swapping that property. Answers arrive on other threads, so
 * helpers poll with waitFor while idling the main looper instead of asserting right after a click.
 * launch, follow, login and showTab let tests move through screens the way a user would.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;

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
        // A new instance per test, loaded from canned test data, keeps server-side changes made by
        // one test, such as deletions, out of the next.
        server = new ApiStubServer("stubs/api-data.json");
        serverUrl = server.start();
        // Set before any test body runs, so every activity launched later sees this server.
        System.setProperty("api.base.url", serverUrl);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing it also drops a broken URL that a test left behind.
        System.clearProperty("api.base.url");
    }

    /*** Points the app at a port where nothing answers, so that its loads fail ***/
    protected void breakNetwork() {
        // Affects only requests made after this call, so tests call it before the launch or page
        // switch whose load should fail.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
    }

    protected void restoreNetwork() {
        // Points back at this test's own server.
        System.setProperty("api.base.url", serverUrl);
    }

    /*** Once the error block shows, the network comes back and its button loads again until loaded holds ***/
    protected void retryAfterError(View error, BooleanSupplier loaded) {
        // The network comes back only after the error shows, so the failing load has really
        // finished before the retry.
        waitFor(() -> shown(error));
        restoreNetwork();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(loaded);
        // Checked once loaded holds, so it confirms that the successful retry hid the error block
        // again.
        assertFalse(shown(error));
    }

    /*** Once the error block shows, its link opens the network settings ***/
    protected static void assertLinkOpensNetworkSettings(Activity activity, View error) {
        waitFor(() -> shown(error));
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later follow sees only
        // activities started afterwards.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /*** Runs the main looper until the condition holds (answers arrive on other threads) ***/
    protected static void waitFor(BooleanSupplier condition) {
        // A 10-second budget in wall time, because the stub server answers on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted callbacks, including delivered network answers, run only when the paused main
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true on the last pass still
            // succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped so callers need not handle a checked exception.
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so views are attached before
        // tests use them.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /*** Launches the activity that the given one started last ***/
    protected static Activity follow(Activity from) {
        // This consumes the intent as well, so a second follow with no new start fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return launch(classOf(next), next);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The intent must name an explicit component; an implicit intent has none, and this
            // fails.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /*** Logs the phone number in through the login screen ***/
    protected static void login(String phone) {
        // With a null intent, Robolectric builds a default one for the class.
        UserLoginActivity login = launch(UserLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_input)).setText(phone);
        login.findViewById(R.id.btn_action).performClick();
        // The screen finishing is taken as a successful login; a rejected number leaves it open.
        waitFor(login::isFinishing);
    }

    /*** The shown tab of IndexActivity with the given bottom-bar title, after choosing it ***/
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T showTab(IndexActivity activity, int index, String title) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(index).performClick();
        // Lets the fragment transaction commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are tagged with their tab title, so the title must match exactly; the
        // unchecked cast fails only where the caller assigns the result.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(title);
    }

    /*** Lays the view out on a phone-sized area, so that lists create their rows ***/
    protected static <V extends View> V layOut(V view) {
        // Exactly 1080 by 5000 pixels, tall enough for several rows to be created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return view;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        // isShown needs the view and all its ancestors visible and attached to a window; null
        // counts as not shown.
        return view != null && view.isShown();
    }
}
