/*
 * Shows the splash screen and, 3000 ms after initialize, launches the next screen. It opens the
 * announcement screen when AppConfig holds a token and a user entity with a nonzero location id;
 * otherwise it opens the login screen with isFromPinSetup set to false. The launch is posted on a
 * Handler owned by this view, so cancelLaunch can remove it before it runs. onEnterBackground and
 * onEnterForeground set a flag that the delayed task reads when it fires. That flag chooses
 * between a plain start and a shared-element transition on the logo.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.ActivityOptionsCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.config.AppConfig;

public class SplashActivityView extends BaseView {
    ImageView logoImage;
    /**
     * Read only when the delayed task runs, so its value at the moment the 3000 ms elapse decides
     * the launch style.
     */
    boolean inBackground;
    /**
     * Created with the view and shared by initialize and cancelLaunch, which lets cancelLaunch
     * reach the pending launch.
     */
    private final Handler handler = new Handler();

    public SplashActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId(){
        return R.layout.view_splash_activity;
    }

    @Override
    protected void initialize() {
        logoImage = findViewById(R.id.appLogo);
        // After the splash delay, open the announcements for a set-up user, otherwise the login screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // Built before the branch but used only on the animated path, where the logo view
                // is the shared element under the transition name "logo".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), logoImage, "logo");
                // A null token goes to the login screen no matter what user entity is stored.
                if (AppConfig.getInstance().getToken() != null) {
                    // The null check short-circuits before getLocationId is read, so a missing
                    // entity and a location id of 0 both fall through to the login screen.
                    if (AppConfig.getInstance().getAppUserEntity() != null && AppConfig.getInstance().getAppUserEntity().getLocationId() != 0){
                        intent = new Intent(getActivity(), AnnouncementActivity.class);
                        // Only an exact match with API level M takes the plain start; every other
                        // level gets the transition unless the view is in the background.
                        if (inBackground || Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                            getActivity().startActivity(intent);
                        else {
                            getActivity().startActivity(intent, options.toBundle());
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    } else {
                        intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFromPinSetup", false);
                        if (inBackground || Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                            getActivity().startActivity(intent);
                        else {
                            getActivity().startActivity(intent, options.toBundle());
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isFromPinSetup", false);
                    if (inBackground || Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                        getActivity().startActivity(intent);
                    else {
                        getActivity().startActivity(intent, options.toBundle());
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        }, 3000);
    }

    @Override
    protected void setListeners() {

    }

    //endregion

    //region Life Cycle Events

    public void onEnterBackground() {
        inBackground = true;
    }

    public void onEnterForeground() {
        inBackground = false;
    }

    /** Drops the pending launch when the splash is closed before the delay ends. */
    public void cancelLaunch() {
        // A null token removes every callback and message on this handler, not just the launch
        // runnable.
        handler.removeCallbacksAndMessages(null);
    }

    //endregion
}
