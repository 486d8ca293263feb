package com.solridor.sparkmembership.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.entity.ClassSelectionEntity;
import com.solridor.sparkmembership.view.TotalClassesActivityView;

/**
 * The check-in summary: shows the key_data entity until its timer or "check in" returns to the
 * announcements.
 */
public class TotalClassesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TotalClassesActivityView) baseView).setList((ClassSelectionEntity) getIntent().getParcelableExtra("key_data"));
    }

    /**
     * Stops the return timer, so a screen that is gone does not open the announcements later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TotalClassesActivityView view = (TotalClassesActivityView) baseView;
        view.getHandler().removeCallbacks(view.getRunnable());
    }

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean result) {

    }

    @Override
    protected BaseView createView(Controller controller) {
        return new TotalClassesActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
