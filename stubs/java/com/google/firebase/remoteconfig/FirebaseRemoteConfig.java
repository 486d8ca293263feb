// Stand-in for Firebase Remote Config, which is not served here. What "the last fetch brought" is the
// setting SERVER_URL of this machine (system property, else environment variable), so activate()
// applies it; without the setting the defaults stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String SETTING = "SERVER_URL";
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** There is no server to ask: what a fetch brings is always this machine's setting. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Applies what the last fetch brought; true when that changed the active values. */
    public Task<Boolean> activate() {
        Map<String, String> fetched = new HashMap<>();
        String value = System.getProperty(SETTING, System.getenv(SETTING));
        if (value != null) fetched.put(SETTING, value);
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }
}
