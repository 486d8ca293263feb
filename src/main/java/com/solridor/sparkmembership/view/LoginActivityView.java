/*
 * Drives the login screen. It shows either an email and password sheet that slides up on open or,
 * when the activity reports PIN setup in use, a four-character PIN card instead. Sign-in validates
 * both fields, hides the keyboard and passes the trimmed credentials to LoginActivity.loginUser.
 * setPinView keeps a login response and opens the set-password-or-PIN dialog. The confirm button
 * later hands the entered PIN, together with that saved response, to LoginActivity.onPinSet.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.component.Button;
import com.solridor.sparkmembership.component.LoginInputField;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.fragment.SetPasswordOrPinDialogFragment;
import com.solridor.sparkmembership.service.response.LoginRes;
import com.solridor.sparkmembership.utils.ExtensionFunctionsKt;

import java.util.HashMap;
import java.util.Map;

public class LoginActivityView extends BaseView {


    LoginInputField emailField, passwordField,pinField;
    CardView sheetCardView,pinCardView;
    TextView appNameTextView,helpTextView;
    Button signInButton,confirmButton;
    /**
     * Set only by setPinView and passed to onPinSet by the confirm button, so it is null if
     * confirm is tapped before setPinView runs.
     */
    LoginRes loginResponse;

    public LoginActivityView(Controller controller) {
        super(controller);
    }


    @Override
    protected int getProgressId() {
        return R.id.progress;
    }

    private void initView() {
        Animation slideToTop
                = AnimationUtils.loadAnimation(getActivity(), R.anim.report_slide_to_top);
        emailField = findViewById(R.id.email_address);
        sheetCardView = findViewById(R.id.sheet);
        appNameTextView = findViewById(R.id.appName);
        passwordField = findViewById(R.id.password);
        signInButton = findViewById(R.id.sign_In);
        helpTextView = findViewById(R.id.helpText);

        pinCardView = findViewById(R.id.pinView);
        pinField = findViewById(R.id.pin);
        confirmButton = findViewById(R.id.confirm);

        sheetCardView.startAnimation(slideToTop);
        // When the slide-up finishes, the sheet and app name become visible only in password mode.
        // In PIN mode the sheet stays hidden as set below.
        slideToTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!((LoginActivity) controller).isSetupPinUsed()) {
                    sheetCardView.setVisibility(View.VISIBLE);
                    appNameTextView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // PIN mode replaces the sheet with the PIN card and limits entry to four characters using
        // the number input type.
        if (((LoginActivity) controller).isSetupPinUsed()){
            sheetCardView.setVisibility(View.GONE);
            pinCardView.setVisibility(View.VISIBLE);
            pinField.setInputType("number");
            pinField.setMaxLength(4);

        }
    }

    @Override
    protected void initialize() {
        initView();

    }

    @Override
    protected void setListeners() {
        // Both fields are trimmed before sending, so leading or trailing spaces in the email or
        // password never reach the request.
        signInButton.setOnClickListener((View view) -> {
            if (isValidate()) {
                ExtensionFunctionsKt.hideKeyboard(getActivity());
                Map<String, String> params = new HashMap<>();
                params.put("email", emailField.getEditText().getText().toString().trim());
                params.put("password", passwordField.getEditText().getText().toString().trim());
                ((LoginActivity) controller).loginUser(params);


            }
        });

        // Opens the help page in whichever app handles web links.
        helpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kiosk-app.example/kioskhelp/"));
                getActivity().startActivity(browserIntent);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PIN is read and trimmed again for the call, so the validated value and the
                // sent value come from the same field text.
                if (isValidPin(pinField.getEditText().getText().toString().trim())) {
                    ((LoginActivity) controller).onPinSet(pinField.getEditText().getText().toString().trim(),loginResponse);
                }
            }
        });


    }


    /**
     * Rejects an empty PIN and one shorter than four characters, each with its own message. ""
     * fails as empty, "12" fails on length, and "1234" passes and clears the error flag. Longer
     * input is not rejected here; in PIN mode the four-character limit caps it.
     */
    private boolean isValidPin(String pin) {
        if (pin.isEmpty()) {
            pinField.setError(true);
            pinField.getEditText().setError("Enter pin", null);
            return false;
        } else if (pin.length() < 4) {
            pinField.setError(true);
            pinField.getEditText().setError("Enter pin 4 digit pin", null);
            return false;
        } else {
            pinField.setError(false);
            return true;
        }

    }

    /**
     * Checks both fields without stopping at the first failure, so all errors show at once. An
     * email that fails Android's EMAIL_ADDRESS pattern gets a message. An empty password only gets
     * the error state, with no text.
     */
    private boolean isValidate() {
        boolean isValid = true;
        if (!Patterns.EMAIL_ADDRESS
                .matcher(emailField.getEditText().getText().toString().trim())
                .matches()) {
            emailField.setError(true);
            emailField.getEditText().setError("Email address not correct .", null);
            isValid = false;
        } else {
            emailField.setError(false);
        }

        if (passwordField.getEditText().getText().toString().trim().isEmpty()) {
            passwordField.setError(true);
            isValid = false;

        } else {
            passwordField.setError(false);
        }
        return isValid;
    }

    /**
     * Returns the trimmed password as typed, for callers outside this view.
     */
    public String getPassword(){
        return passwordField.getEditText().getText().toString().trim();
    }
    /**
     * Stores the response for the later confirm step, then shows the dialog fragment with an empty
     * tag.
     */
    public void setPinView(LoginRes loginResponse) {
        this.loginResponse= loginResponse;
        SetPasswordOrPinDialogFragment pinDialogFragment = new SetPasswordOrPinDialogFragment(controller);
        pinDialogFragment.show(getActivity().getSupportFragmentManager(), "");




    }

    @Override
    protected int getLayoutId() {

        return R.layout.view_login_activity;
    }

}
