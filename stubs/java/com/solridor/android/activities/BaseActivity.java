// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.views.BaseView;

/**
 * A screen built from a BaseView: the view is created by createView(this) and set as content, the
 * service factory comes from createServiceFactory().
 */
public abstract class BaseActivity extends AppCompatActivity implements Controller {

    /** Screens of the app that are started (between onStart and onStop). */
    private static int startedScreens;

    protected ServiceFactory serviceFactory;
    protected BaseView baseView;
    private Snackbar snackbar;

    protected abstract BaseView createView(Controller controller);

    protected ServiceFactory createServiceFactory() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceFactory = createServiceFactory();
        baseView = createView(this);
        baseView.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (startedScreens++ == 0) onEnterForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--startedScreens == 0) onEnterBackground();
    }

    /** The app's last started screen was stopped. */
    protected void onEnterBackground() {
    }

    /** The app came back to the front: the first screen was started. */
    protected void onEnterForeground() {
    }

    public void showProgress() {
        baseView.setProgressVisible(true);
    }

    public void hideProgress() {
        baseView.setProgressVisible(false);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public View getView() {
        return baseView == null ? null : baseView.getView();
    }

    @Override
    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
