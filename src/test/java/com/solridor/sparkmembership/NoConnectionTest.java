/*
 * Points the app at a port where nothing listens, then checks that a sign-in call shows the
 * no-connection snackbar text.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solridor.sparkmembership.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

/** A call that can't reach the server shows the no-connection snackbar. */
public class NoConnectionTest extends KioskTestSupport {

    /**
     * JUnit runs the superclass's startServer first, so this method overwrites the SERVER_URL that
     * startServer set.
     */
    @BeforeClass
    public static void pointAtAClosedPort() throws IOException {
        int port;
        // Binds a free port and closes it again at once, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("SERVER_URL", "http://127.0.0.1:" + port + "/api/kiosk/");
    }

    /**
     * Searches the view tree depth first for a TextView whose characters equal the text; it
     * returns false when no view matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void signInWithoutConnectionShowsTheSnackbar() {
        LoginActivity login = requestSignIn();
        String expected = login.getString(R.string.error_internet_connection);
        // The failure arrives on a later looper turn, so the helper waits for the text and then
        // asserts it.
        waitFor(() -> shows(login.getWindow().getDecorView(), expected));
        assertTrue(shows(login.getWindow().getDecorView(), expected));
    }
}
