/*
 * Hosts the settings screen: the activity builds a SettingsActivityView around itself as
 * controller and asks for a toolbar, while both call hooks do nothing.
 */
package com.solridor.sparkmembership.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.view.SettingsActivityView;

/**
 * The kiosk's settings, behind the PIN or password gate.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Nothing is shown or hidden around calls on this screen.
     */
    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean result) {

    }

    @Override
    protected BaseView createView(Controller controller) {
        return new SettingsActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
