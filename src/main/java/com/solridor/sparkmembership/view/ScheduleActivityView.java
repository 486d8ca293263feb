/*
 * Shows today's check-ins, sent as one HTML string, in a single text view. The view finds that
 * text view in initialize and setData fills it later, so setData must come after initialize.
 */
package com.solridor.sparkmembership.view;

import androidx.appcompat.widget.Toolbar;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;

/**
 * Today's check-ins, as the one HTML string the server sends.
 */
public class ScheduleActivityView extends BaseView {

    /**
     * Stays empty until setData is called.
     */
    TextView checkInsView;

    public ScheduleActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId() {
        return R.layout.view_schedule_activity;
    }

    @Override
    protected void initialize() {
        checkInsView = findViewById(R.id.checkIns);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        com.solridor.android.components.TextView toolBarTitleView = toolbar.findViewById(R.id.toolbarText);
        toolBarTitleView.setText("TODAY'S CHECK-INS");
        // Unlike the check-in steps, this screen shows an up arrow.
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    //endregion

    public void setData(String checkIns) {
        checkInsView.setHtml(checkIns);
    }
}
