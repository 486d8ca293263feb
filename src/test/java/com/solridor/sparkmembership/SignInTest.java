/*
 * Signs in through the real form fields and the sign_In button, unlike the support helper, which
 * calls loginUser directly. The tests check the stored session after success, the server's message
 * on a wrong password, and validation on the fields themselves. They also check that both input
 * components inflate from a hint alone. The last test checks that an expired token sends the kiosk
 * back to sign-in.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.component.LoginInputField;
import com.solridor.sparkmembership.component.StyleInput;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.fragment.SetPasswordOrPinDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in and the expired session. */
public class SignInTest extends KioskTestSupport {

    private static LoginActivity typeAndSignIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromPinSetup", false));
        ((LoginInputField) login.findViewById(R.id.email_address)).getEditText().setText(email);
        ((LoginInputField) login.findViewById(R.id.password)).getEditText().setText(password);
        // Returns right after the click; tests wait for whatever result they need.
        click(login.getWindow().getDecorView(), R.id.sign_In);
        return login;
    }

    @Test
    public void signInStoresTheUserAndOffersTheSetupChoice() {
        LoginActivity login = typeAndSignIn("frontdesk@studio.example", "kiosk1234");
        waitFor(() -> AppConfig.getInstance().getToken() != null);
        // Location 12 comes from the server's data for this account.
        assertEquals(12, AppConfig.getInstance().getAppUserEntity().getLocationId());
        // The sign-in password is kept; the settings gate's password mode and forgot-pin dialog
        // compare against it.
        assertEquals("kiosk1234", AppConfig.getInstance().getUserPassword());
        shownFragment(login, SetPasswordOrPinDialogFragment.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        typeAndSignIn("frontdesk@studio.example", "wrong");
        // The toast shows the server's own message.
        assertEquals("Invalid email or password.", waitForToast());
        assertNull(AppConfig.getInstance().getToken());
    }

    @Test
    public void badEmailAndEmptyPasswordAreRefusedOnTheFields() {
        LoginActivity login = typeAndSignIn("frontdesk", "");
        // An address without a domain is flagged on the email field; an empty password shows the
        // password field's right image; no token is stored.
        assertNotNull(((LoginInputField) login.findViewById(R.id.email_address)).getEditText().getError());
        assertEquals(android.view.View.VISIBLE,
                ((LoginInputField) login.findViewById(R.id.password)).getRightImg().getVisibility());
        assertNull(AppConfig.getInstance().getToken());
    }

    @Test
    public void inputFieldsDeclaredWithoutAnInputTypeStillInflate() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromPinSetup", false));
        // The attribute set carries only fieldHint, with no inputType; both components must still
        // build and show the hint.
        AttributeSet hintOnly = Robolectric.buildAttributeSet().addAttribute(R.attr.fieldHint, "Name").build();
        assertEquals("Name", new LoginInputField(login, hintOnly).getEditText().getHint().toString());
        assertEquals("Name", new StyleInput(login, hintOnly).getEditText().getHint().toString());
    }

    @Test
    public void unauthorizedCallLogsOutToSignIn() {
        // commit writes synchronously, so the stored user is in place before AnnouncementActivity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("user_entity", "{\"announcement\":[],\"locationId\":12,\"token\":{\"token\":\"expired\"}}").commit();
        open(AnnouncementActivity.class);
        // The server refuses the expired token, so the app clears the session and returns to
        // sign-in with the email field showing.
        LoginActivity login = follow(LoginActivity.class);
        assertNull(AppConfig.getInstance().getToken());
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.email_address).getVisibility());
    }
}
