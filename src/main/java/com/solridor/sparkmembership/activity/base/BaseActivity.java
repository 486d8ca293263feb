/*
 * Common base for the app's screens. It supplies the application-wide service factory from
 * StudentApp and hides the soft keyboard on resume and on back. It registers the ForceLogout
 * singleton for Configs.LOGOUT_RECEIVER local broadcasts only between onResume and onPause. It can
 * also show or hide an optional empty view based on a list's contents. Subclasses provide the
 * ServiceSecondaryEventHandler hooks willStartCall and didFinishCall.
 */
package com.solridor.sparkmembership.activity.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.utilities.Configs;
import com.solridor.sparkmembership.StudentApp;
import com.solridor.sparkmembership.broadcaste.ForceLogout;

import java.util.ArrayList;

public abstract class BaseActivity extends com.solridor.android.activities.BaseActivity implements ServiceSecondaryEventHandler {

    View emptyView;
    public String TAG = getClass().getName();

    /**
     * Every screen gets the same factory held by the application, which subclasses cast to the
     * app's ServiceFactory.
     */
    @Override
    protected ServiceFactory createServiceFactory() {
        return StudentApp.getInstance().getServiceFactory();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard for this window is hidden whichever
        // view has focus. HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly open.
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume. The receiver object is one shared
        // instance, so only the foreground screen has it attached at any time.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ForceLogout.getInstance());
    }



    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
        LocalBroadcastManager.getInstance(this).registerReceiver(ForceLogout.getInstance(), new IntentFilter(Configs.LOGOUT_RECEIVER));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }





    /**
     * Attaches a listener that returns true, consuming every touch on the root view. It does
     * nothing when baseView is null.
     */
    private void hideVisibleKeyboard() {
        if (baseView != null) {
            baseView.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    return true;
                }
            });
        }
    }



    /**
     * A null or zero-size list shows emptyView; any other list hides it. Nothing happens while
     * emptyView is null.
     */
    public void toggleEmptyView(ArrayList<?> dataList) {
        if (emptyView != null &&  (dataList == null || dataList.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (this.emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
