/*
 * Gives each kiosk test class a local kiosk API server and helpers that drive the app under
 * Robolectric. The server starts once per class, and its address reaches the app through the
 * SERVER_URL system property. Before each test the LocalBroadcastManager singleton is cleared.
 * waitFor alternates real sleeps with runs of the main looper, so server replies can arrive while
 * the paused clock stands still. Tests use these helpers in a chain: open or signIn, act with
 * click, then check the result with follow, waitForToast or waitFor.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.config.AppConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kioskapi.KioskApiServer;

/** Runs the app under Robolectric against the kiosk API stand-in, started on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class KioskTestSupport {

    /**
     * Shared by every test in the running class; set in startServer and stopped in stopServer.
     */
    protected static KioskApiServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 asks the OS for any free port; baseUrl then reports the port actually bound.
        server = KioskApiServer.start(0, "stubs/server/kiosk-data.json");
        // Read by the Remote Config stand-in when StudentApp starts.
        System.setProperty("SERVER_URL", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps a later test class from reading the address of this server
        // after it has stopped.
        System.clearProperty("SERVER_URL");
    }

    /** LocalBroadcastManager would keep the first test's application; each test gets its own. */
    @Before
    public void freshBroadcastManager() throws ReflectiveOperationException {
        // The static field is private, so reflection is the only way in; if the library renames
        // it, getDeclaredField throws and every test fails during setup.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the field null, the next getInstance builds a manager bound to the current test's
        // application.
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The latest toast is often the app's own error text, which explains most timeouts; it
            // prints null when no toast was shown.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                // A real sleep gives the server and any background work time to answer, which
                // idling the paused looper alone would not.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle runs only the tasks due now; delayed posts need advance.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void advance(int seconds) {
        // Moves the paused clock forward and runs posts that fall due; for example, advance(4)
        // runs anything delayed by up to 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // StudentApp creates the service factory once Remote Config is activated.
        shadowOf(Looper.getMainLooper()).idle();
        // setClass points the intent at the requested class while keeping its extras, which
        // matters when follow passes a started intent; setup takes the activity through create to
        // resume.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Runs work the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** The next screen started, which must be of the given type, opened as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        // The peek waits without consuming, so the intent is still there to take on the next line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Removes the intent from the queue, so the next follow waits for a newer start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Reopens with the started intent itself, so its extras reach the new activity.
        return open(type, next);
    }

    protected static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the sign-in screen's own call, as the kiosk's staff do. */
    protected static LoginActivity signIn() {
        LoginActivity login = requestSignIn();
        // A non-null token shows the server answered and AppConfig stored the session.
        waitFor(() -> AppConfig.getInstance().getToken() != null);
        return login;
    }

    protected static LoginActivity requestSignIn() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromPinSetup", false));
        Map<String, String> params = new HashMap<>();
        params.put("email", "frontdesk@studio.example");
        params.put("password", "kiosk1234");
        // Calls loginUser directly, which skips the form fields, and returns without waiting;
        // NoConnectionTest relies on this to watch the call fail.
        login.loginUser(params);
        return login;
    }

    /** A row of the screen's list, laid out as on a tablet. */
    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Views are never laid out under Robolectric, so the list is measured at a fixed 1200 by
        // 1800 to make it bind rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 1800);
        // Returns null for a row not laid out at this size, which turns into a
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity activity) {
        // Counts the adapter's items, not the rows laid out on screen.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    protected static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // Returns the first attached fragment of the type; waitFor has already made sure there is
        // one.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    protected static void click(View view, int id) {
        View target = view.findViewById(id);
        // Fails with an assertion instead of a NullPointerException when the id is absent from the
        // view.
        assertNotNull(target);
        target.performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
