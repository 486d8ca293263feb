/*
 * Covers the choice between pin and password after sign-in, the settings list, today's check-ins,
 * and the dialog that guards settings from the search screen. Each test first signs in against the
 * server. storedUser reads the saved user JSON to prove a setting was persisted and not only held
 * in memory. Settings rows are addressed by position: 0 to 4 are switches, 5 configures the pin
 * and 6 opens today's check-ins. The gate tests write pin mode and the pin 2468 straight into
 * AppConfig, then press the settings button.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.ClassSelectionActivity;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.activity.ScheduleActivity;
import com.solridor.sparkmembership.activity.SearchUserActivity;
import com.solridor.sparkmembership.activity.SettingsActivity;
import com.solridor.sparkmembership.component.EditText;
import com.solridor.sparkmembership.component.LoginInputField;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.fragment.ConfigurePinDialogFragment;
import com.solridor.sparkmembership.fragment.ForgotPasswordDialogFragment;
import com.solridor.sparkmembership.fragment.PasswordDialogFragment;
import com.solridor.sparkmembership.fragment.SetPasswordOrPinDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Setup, settings, today's check-ins and the settings gate. */
public class SetupAndSettingsTest extends KioskTestSupport {

    /** The user entity as stored for the next start. */
    private static String storedUser() {
        // Returns an empty string when nothing is stored, so later contains checks fail instead of
        // throwing.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getString("user_entity", "");
    }

    @Test
    public void setPinReopensSignInWithThePinCardThenSavesAFourDigitPin() {
        LoginActivity login = signIn();
        click(shownFragment(login, SetPasswordOrPinDialogFragment.class).getView(), R.id.setPin);
        // Choosing pin turns pin mode on before the pin itself is set.
        assertTrue(AppConfig.getInstance().getIsPinSelected());

        // Choosing pin restarts the sign-in screen, now showing the pin card.
        LoginActivity pinScreen = follow(LoginActivity.class);
        assertEquals(View.VISIBLE, pinScreen.findViewById(R.id.pinView).getVisibility());
        LoginInputField pin = pinScreen.findViewById(R.id.pin);
        pin.getEditText().setText("12");
        click(pinScreen.getWindow().getDecorView(), R.id.confirm);
        // A two-digit pin is refused with this exact error text.
        assertEquals("Enter pin 4 digit pin", pin.getEditText().getError().toString());

        pin.getEditText().setText("1234");
        click(pinScreen.getWindow().getDecorView(), R.id.confirm);
        // A four-digit pin moves on to settings, marked as the end of setup, and stores the pin on
        // the user.
        assertTrue(follow(SettingsActivity.class).getIntent().getBooleanExtra("isSetupFinished", false));
        assertEquals("1234", AppConfig.getInstance().getAppUserEntity().getPin());
    }

    @Test
    public void setPasswordOpensSettingsInPasswordMode() {
        LoginActivity login = signIn();
        click(shownFragment(login, SetPasswordOrPinDialogFragment.class).getView(), R.id.setPassword);
        follow(SettingsActivity.class);
        // The password path leaves pin mode off.
        assertFalse(AppConfig.getInstance().getIsPinSelected());
    }

    @Test
    public void switchesSaveTheirSettingOnTheStoredUser() {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class, new Intent().putExtra("isSetupFinished", true));
        for (int i = 0; i < 5; i++) {
            SwitchCompat toggle = row(settings, i).findViewById(R.id.toggleButton);
            // All five switches start off, and each click turns one on.
            assertFalse(toggle.isChecked());
            toggle.performClick();
        }
        String stored = storedUser();
        // A plain substring match, so it depends on the JSON being written without spaces around
        // the colon.
        for (String setting : new String[]{"allowDuplicates", "onlyAssignRosters", "allowDueToCheckIn", "isOnlyMember", "returnMemberships"})
            assertTrue(setting, stored.contains("\"" + setting + "\":true"));
    }

    @Test
    public void configurePinSetsANewPinOrGoesBackToPasswordMode() {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class);
        // Row 5 opens the dialog for configuring the pin.
        row(settings, 5).performClick();
        ConfigurePinDialogFragment configure = shownFragment(settings, ConfigurePinDialogFragment.class);
        LoginInputField pin = configure.getView().findViewById(R.id.pin);
        pin.getEditText().setText("12");
        click(configure.getView(), R.id.done);
        assertEquals("Enter pin 4 digit pin", pin.getEditText().getError().toString());
        // A short pin leaves the dialog open and pin mode unchanged.
        assertTrue(configure.isAdded());
        assertFalse(AppConfig.getInstance().getIsPinSelected());
        pin.getEditText().setText("4321");
        click(configure.getView(), R.id.done);
        // A valid pin closes the dialog, turns pin mode on and writes the pin to the stored user.
        assertFalse(configure.isAdded());
        assertTrue(AppConfig.getInstance().getIsPinSelected());
        assertTrue(storedUser().contains("\"pin\":\"4321\""));

        row(settings, 5).performClick();
        // resetPin turns pin mode back off.
        click(shownFragment(settings, ConfigurePinDialogFragment.class).getView(), R.id.resetPin);
        assertFalse(AppConfig.getInstance().getIsPinSelected());
    }

    @Test
    public void doneAfterSetupOpensTheKioskAndTodaysCheckInsOpensTheSchedule() {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class, new Intent().putExtra("isSetupFinished", true));
        // Row 6 opens the schedule while settings stays open, so its done button can be pressed
        // next.
        row(settings, 6).performClick();
        follow(ScheduleActivity.class);
        // With isSetupFinished set, done leads on to the announcements.
        click(settings.getWindow().getDecorView(), R.id.done);
        follow(AnnouncementActivity.class);
    }

    @Test
    public void todaysCheckInsShowsTheServersList() {
        signIn();
        SearchUserActivity search = open(SearchUserActivity.class);
        UserEntity jane = new UserEntity();
        jane.setContactID("101");
        // After this call for contact 101, the schedule's check-ins are expected to name Jane Doe
        // from the server's data; the null second argument is passed as is.
        search.getAllClasses(jane, null);
        follow(ClassSelectionActivity.class);
        ScheduleActivity schedule = open(ScheduleActivity.class);
        TextView checkIns = schedule.findViewById(R.id.checkIns);
        // The list loads asynchronously, hence the wait.
        waitFor(() -> checkIns.getText().toString().contains("Jane Doe"));
    }

    private static ActivityController<SearchUserActivity> openGate(boolean pinMode) {
        signIn();
        AppConfig.getInstance().setIsPinSelected(pinMode);
        AppConfig.getInstance().getAppUserEntity().setPin("2468");
        // Built through the controller rather than open, so gate tests can recreate the same
        // activity later.
        ActivityController<SearchUserActivity> search = Robolectric.buildActivity(SearchUserActivity.class).setup();
        // The settings button shows the password dialog.
        click(search.get().getWindow().getDecorView(), R.id.settings);
        return search;
    }

    private static void enter(SearchUserActivity search, Class<? extends Fragment> dialogType, String text) {
        View dialog = shownFragment(search, dialogType).getView();
        ((EditText) dialog.findViewById(R.id.pin)).setText(text);
        click(dialog, R.id.done);
    }

    @Test
    public void gateOpensSettingsForTheStoredPinOnly() {
        SearchUserActivity search = openGate(true).get();
        enter(search, PasswordDialogFragment.class, "1111");
        // A wrong pin shows the wrong_pin toast and does not open settings.
        assertEquals(search.getString(R.string.wrong_pin), waitForToast());
        click(search.getWindow().getDecorView(), R.id.settings);
        enter(search, PasswordDialogFragment.class, "2468");
        follow(SettingsActivity.class);
    }

    @Test
    public void forgotPinTakesTheSignInPassword() {
        SearchUserActivity search = openGate(true).get();
        click(shownFragment(search, PasswordDialogFragment.class).getView(), R.id.ForgotPassword);
        // Forgot pin accepts the sign-in password used by requestSignIn.
        enter(search, ForgotPasswordDialogFragment.class, "kiosk1234");
        follow(SettingsActivity.class);
    }

    @Test
    public void passwordModeTakesTheSignInPasswordMasked() {
        SearchUserActivity search = openGate(false).get();
        EditText password = shownFragment(search, PasswordDialogFragment.class).getView().findViewById(R.id.pin);
        // In password mode the field is masked as a text password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        enter(search, PasswordDialogFragment.class, "kiosk1234");
        follow(SettingsActivity.class);
    }

    @Test
    public void gateDialogsStillOpenSettingsAfterTheScreenIsRecreated() {
        ActivityController<SearchUserActivity> search = openGate(true);
        shownFragment(search.get(), PasswordDialogFragment.class);
        // recreate destroys the activity and builds a new one; the restored dialog must still open
        // settings from the new instance.
        enter(search.recreate().get(), PasswordDialogFragment.class, "2468");
        follow(SettingsActivity.class);

        click(search.get().getWindow().getDecorView(), R.id.settings);
        click(shownFragment(search.get(), PasswordDialogFragment.class).getView(), R.id.ForgotPassword);
        shownFragment(search.get(), ForgotPasswordDialogFragment.class);
        // The same check for the forgot-password dialog after a second recreation.
        enter(search.recreate().get(), ForgotPasswordDialogFragment.class, "kiosk1234");
        follow(SettingsActivity.class);
    }
}
