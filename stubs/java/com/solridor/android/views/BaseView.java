// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;

/**
 * The view half of a screen: inflates getLayoutId() as the activity's content, sets up the toolbar
 * when the controller has one, then runs initialize() and setListeners().
 */
public abstract class BaseView {

    protected Controller controller;
    private View view;
    private View progressView;

    public BaseView(Controller controller) {
        this.controller = controller;
    }

    protected abstract int getLayoutId();

    protected abstract void initialize();

    protected abstract void setListeners();

    protected int getToolbarId() {
        return 0;
    }

    protected int getProgressId() {
        return 0;
    }

    protected void setupToolbar(Toolbar toolbar) {
        getActivity().setSupportActionBar(toolbar);
    }

    /** Called once by the activity after construction, so the subclass's fields are set. */
    public void create() {
        // The activity's own inflater, so the activity's onCreateView sees every view inflated.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        getActivity().setContentView(view);
        if (controller.hasToolbar()) {
            setupToolbar(findViewById(getToolbarId()));
            // The screens show their own title view in the toolbar, not the window title.
            getActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (getProgressId() != 0) progressView = findViewById(getProgressId());
        initialize();
        setListeners();
    }

    public void setProgressVisible(boolean visible) {
        if (progressView != null) progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public BaseActivity getActivity() {
        return controller.getBaseActivity();
    }

    public View getView() {
        return view;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
