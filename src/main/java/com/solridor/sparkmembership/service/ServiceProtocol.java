/*
 * Configures the shared networking layer for this app. It sets the base URL that relative endpoint
 * paths resolve against, 30-second connect, read and write timeouts, and an empty extra-header
 * map. When there is no connection, it shows a snackbar on the current screen. Per-request headers
 * come through the header-map parameters of the endpoint interface.
 */
package com.solridor.sparkmembership.service;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCall;
import com.solridor.android.service.ServiceCallback;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.constant.AppConstant;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import retrofit2.Response;

public class ServiceProtocol extends com.solridor.android.service.ServiceProtocol {

    private final String KEY_MESSAGE =  "message";

    @Override
    protected String parseError(Response response, int code) {
        return null;
    }


    @Override
    public String getAPIUrl() {
        return AppConstant.APP_BASEURL;
    }

    /**
     * Shows a short no-connection snackbar and registers it with the controller through
     * setSnackbar. Does nothing when the controller has no view yet. A tap on the view dismisses
     * the snackbar, and the listener then clears itself, so the view is left with no click
     * listener.
     */
    @Override
    protected void onInternetConnectionError(final ServiceCall serviceCall, final ServiceCallback serviceCallback, Controller baseView) {
        final View view = baseView.getView();
        if(view == null) return;
        try {
            final Snackbar snackbar = Snackbar.make(view, R.string.error_internet_connection, Snackbar.LENGTH_SHORT);
            snackbar.show();
            baseView.setSnackbar(snackbar);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    view.setOnClickListener(null);
                }
            });
        } catch (Exception ex) {
            // Failures while building or showing the message are only logged, so this error path
            // never throws back into the caller.
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean onUnAuthorized(Controller baseView) {

        return super.onUnAuthorized(baseView);
    }

    @Override
    protected HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        return headers;
    }

    /**
     * The connect, read and write timeouts are each 30 seconds.
     */
    @Override
    protected int getConnectionTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getReadTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getWriteTimeoutInSeconds() {
        return 30;
    }
}
