package com.solridor.sparkmembership.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solridor.sparkmembership.StudentApp;
import com.solridor.sparkmembership.service.response.LoginRes;

import org.json.JSONException;

/**
 * The kiosk's stored state, kept in SharedPreferences: the signed-in user entity (as JSON), the
 * sign-in password, the PIN choice and when announcements and updates were last looked at.
 */
public class AppConfig {

    /** How long the stored announcements are shown before they are fetched again. */
    private static final long ANNOUNCEMENT_INTERVAL_MS = 15 * 60 * 1000;

    private static final String KEY_USER = "user_entity";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_PIN_SELECTED = "is_pin_selected";
    private static final String KEY_ANNOUNCEMENT_TIME = "announcement_time";
    private static final String KEY_UPDATE_ASKED = "update_asked";

    private static AppConfig instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private LoginRes.Result appUserEntity;

    private AppConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        appUserEntity = gson.fromJson(preferences.getString(KEY_USER, null), LoginRes.Result.class);
    }

    public static AppConfig getInstance() {
        // One per application instance (a new one only where a host creates the application again).
        if (instance == null || instance.context != StudentApp.getInstance())
            instance = new AppConfig(StudentApp.getInstance());
        return instance;
    }

    public LoginRes.Result getAppUserEntity() {
        return appUserEntity;
    }

    public void setAppUserEntity(LoginRes.Result entity) throws JSONException {
        appUserEntity = entity;
        saveUserEntity();
    }

    /** Stores the user entity as it is now in memory. */
    public void saveUserEntity() throws JSONException {
        preferences.edit().putString(KEY_USER, gson.toJson(appUserEntity)).apply();
    }

    /** The session token of the stored user, null until sign-in. */
    public String getToken() {
        if (appUserEntity == null || appUserEntity.getToken() == null) return null;
        return appUserEntity.getToken().getToken();
    }

    public String getUserPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setUserPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public boolean getIsPinSelected() {
        return preferences.getBoolean(KEY_PIN_SELECTED, false);
    }

    public void setIsPinSelected(boolean isPinSelected) {
        preferences.edit().putBoolean(KEY_PIN_SELECTED, isPinSelected).apply();
    }

    /** True, and the time is noted, when the interval has passed since announcements were last fetched. */
    public boolean hasAnnouncementTimePassed() {
        long now = System.currentTimeMillis();
        if (now - preferences.getLong(KEY_ANNOUNCEMENT_TIME, 0) < ANNOUNCEMENT_INTERVAL_MS) return false;
        preferences.edit().putLong(KEY_ANNOUNCEMENT_TIME, now).apply();
        return true;
    }

    public boolean isUpdateAsked() {
        return preferences.getBoolean(KEY_UPDATE_ASKED, false);
    }

    public void setUpdateAsked(boolean updateAsked) {
        preferences.edit().putBoolean(KEY_UPDATE_ASKED, updateAsked).apply();
    }

    /** Forgets everything stored: the next start shows the sign-in screen. */
    public void clear() {
        appUserEntity = null;
        preferences.edit().clear().apply();
    }
}
