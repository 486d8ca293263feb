/*
 * Handles sign-in and then PIN setup. loginUser adds the device's ANDROID_ID to the parameters and
 * sends them. On success it saves the password, stores the returned user and switches the view to
 * PIN entry. onPinSet saves the PIN on that stored user, persists it and restarts the task at
 * SettingsActivity with isSetupFinished set. isSetupPin comes from the launching intent and is
 * available through isSetupPinUsed.
 */
package com.solridor.sparkmembership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.LoginRes;
import com.solridor.sparkmembership.view.LoginActivityView;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    /**
     * True only when the launching intent carries isFromPinSetup set to true.
     */
    private boolean isSetupPin;

    /**
     * Stores the logged in user and shows the pin view
     */
    private void onLoginSuccess(LoginRes response){
        try {
            // If storing the user fails, the error is only logged and the PIN view is still shown.
            AppConfig.getInstance().setAppUserEntity(response.getResult());
        } catch (Exception e) {
            Log.e("Login Error", e.getMessage());
        }

        ((LoginActivityView)baseView).setPinView(response);
    }

    @Override
    public void didFinishCall(boolean isSuccess) {
        hideProgress();
    }

    @Override
    public void finishAfterTransition() {
        // Overriding this to a plain finish means no reverse shared-element transition plays when
        // closing.
        super.finish();
    }

    public boolean isSetupPinUsed(){
        return isSetupPin;
    }

    /**
     * Request to login user and if success then show the pin view
     */
    public void loginUser(Map<String, String> loginParam){
        // This changes the caller's map, which gains a deviceID entry.
        loginParam.put("deviceID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // The factory is null until StudentApp finishes choosing the base URL.
        if(serviceFactory == null || !(serviceFactory instanceof ServiceFactory) || ((ServiceFactory) serviceFactory).getService() == null){
            showToast("Unable to perform Login, please try again later");
            return;
        }
        ((ServiceFactory)serviceFactory).getService().LoginUser(loginParam, Headers.INSTANCE.getHeader()).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object result, int code) {
                        // Reads the "password" entry from the map sent with the request, which is
                        // null if the caller left it out. It is saved before the user entity is
                        // stored.
                        AppConfig.getInstance().setUserPassword(loginParam.get("password"));
                        onLoginSuccess((LoginRes)result);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        LoginActivity.this.showToast(message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared-element window transitions are only available from API 21 (Lollipop).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
        }
    }

    @Nullable @Override public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Runs for every inflated view. Without the isFromPinSetup extra (or any extras, as in
        // ForceLogout's intent), isSetupPin keeps its previous value, false at first.
        if(getIntent().hasExtra("isFromPinSetup")){
            // getExtras() cannot be null here, because hasExtra has just returned true.
            isSetupPin = getIntent().getExtras().getBoolean("isFromPinSetup");
        }

        return super.onCreateView(name, context, attrs);
    }

    public void onPinSet(final String pin, LoginRes response){
        try {
            // Depends on onLoginSuccess having stored the user. Any exception, including a failed
            // save, is logged, and the screen then stays on login.
            AppConfig.getInstance().getAppUserEntity().setPin(pin);
            AppConfig.getInstance().saveUserEntity();

            Intent intent = new Intent(getBaseActivity(), SettingsActivity.class);
            intent.putExtra("isSetupFinished", true);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so back from settings
            // cannot return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getBaseActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e("Login Error", e.getMessage());
        }


    }

    @Override
    public void willStartCall() {
        showProgress();
    }

    @Override
    protected BaseView createView(Controller controller) {
        return new LoginActivityView(controller);
    }
}
