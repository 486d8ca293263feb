// Stand-in for the Android device's launcher: starts the app under Robolectric as Android would
// (StudentApp, then the manifest's MAIN/LAUNCHER activity), runs past the splash delay, follows the
// screens it opens and prints the screen reached with its texts. With KIOSK_EMAIL and KIOSK_PASSWORD set,
// it then signs in on the sign-in screen as staff would and prints what the app shows next.
// Run by the README's start command.
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.component.LoginInputField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Past the splash delay; each screen it opens is started in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) screen = open(next);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        String email = System.getenv("KIOSK_EMAIL");
        if (email == null || !(screen instanceof LoginActivity)) return;
        ((LoginInputField) screen.findViewById(R.id.email_address)).getEditText().setText(email);
        ((LoginInputField) screen.findViewById(R.id.password)).getEditText().setText(System.getenv("KIOSK_PASSWORD"));
        screen.findViewById(R.id.sign_In).performClick();
        settle();
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!(shown instanceof DialogFragment)) continue;
            System.out.println("Dialog: " + shown.getClass().getSimpleName());
            print(shown.getView());
        }
    }

    /** Starts the screen an intent names and lets its first calls to the server come back. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
