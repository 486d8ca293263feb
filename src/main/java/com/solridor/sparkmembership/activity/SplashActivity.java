/*
 * Launch screen that forwards lifecycle events to SplashActivityView. Going to background or
 * foreground is passed on after the base class handles it. Destroying the activity calls the
 * view's cancelLaunch. It makes no service calls, so both call hooks are empty.
 */
package com.solridor.sparkmembership.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.view.SplashActivityView;

public class SplashActivity extends BaseActivity {

    @Override
    protected BaseView createView(Controller controller) {
        return new SplashActivityView(controller);
    }

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean result) {

    }

    /**
     * super runs first, then the view is told, so the base handling always happens before the
     * view's.
     */
    @Override
    protected void onEnterBackground() {
        super.onEnterBackground();
        ((SplashActivityView) baseView).onEnterBackground();
    }

    @Override
    protected void onEnterForeground() {
        super.onEnterForeground();
        ((SplashActivityView) baseView).onEnterForeground();
    }

    /**
     * cancelLaunch runs after super.onDestroy, and it depends on baseView still being available at
     * that point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SplashActivityView) baseView).cancelLaunch();
    }
}
