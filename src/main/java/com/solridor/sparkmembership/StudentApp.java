/*
 * Sets up the whole app when it starts. It keeps a static reference to itself, chooses the API
 * base URL and then builds the ServiceFactory that activities reach through getServiceFactory. If
 * remote config is off, the fixed URL is written to AppConstant.APP_BASEURL and the factory is
 * built at once. Otherwise the factory is built only when Firebase Remote Config activation
 * completes, so getServiceFactory returns null until then.
 */
package com.solridor.sparkmembership;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solridor.sparkmembership.constant.AppConstant;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class StudentApp extends Application {
    /**
     * Assigned in onCreate, so it is null before the Application has been created.
     */
    private static StudentApp instance;
    private ServiceFactory serviceFactory;

    private final HashMap<String, Boolean> fabStates = new HashMap<>(2);

    // Public methods and overrides
    public static StudentApp getInstance(){
        return instance;
    }

    private void initServiceFactory(){
        serviceFactory = new ServiceFactory();
        serviceFactory.initialize(getApplicationContext());
    }

    private void setupBaseUrl(){
        if (!AppConstant.IS_REMOTE_CONFIG_ENABLED){
            AppConstant.APP_BASEURL = "https://mobileapi.studio.example/api/kiosk/";
            initServiceFactory();
        }else{
            // Get Remote Config instance.
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // 24 × 60 × 60 = 86400 seconds; fetches inside this window are served from the local
            // cache.
            long cacheExpiration = 86400; // 24 hours in seconds.

            remoteConfig.setConfigSettingsAsync(
                    new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(cacheExpiration)
                            .build());

            HashMap<String, Object> defaultConfig = new HashMap<>();
            defaultConfig.put("SERVER_URL", "https://mobileapi.studio.example/api/kiosk/");
            remoteConfig.setDefaultsAsync(defaultConfig);
            // activate() applies the last fetched values, and this listener runs whether the task
            // succeeds or fails, so the factory is built in both cases.
            remoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    AppConstant.APP_BASEURL = remoteConfig.getString("SERVER_URL");
                    initServiceFactory();
                }
            });
            // Fetched values are not activated here, so they take effect only at a later
            // activate() call, such as on the next launch.
            remoteConfig.fetch();
        }
    }

    /**
     * Returns null while remote config activation is still pending; callers check for this.
     */
    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        setupBaseUrl();
    }

}
