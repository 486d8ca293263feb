// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.interfaces;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.activities.BaseActivity;

/** What a screen's view and the service layer need from the screen that owns them. */
public interface Controller {
    BaseActivity getBaseActivity();

    View getView();

    void setSnackbar(Snackbar snackbar);

    boolean hasToolbar();
}
