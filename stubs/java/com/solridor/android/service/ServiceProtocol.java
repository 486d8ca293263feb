// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.Configs;

import java.util.HashMap;

import retrofit2.Response;

/** What a server needs from the calls: its URL, headers, timeouts and how its errors are read. */
public abstract class ServiceProtocol {

    public abstract String getAPIUrl();

    /** The error text of a failed response, or null to use the body's "message". */
    protected abstract String parseError(Response response, int code);

    protected abstract void onInternetConnectionError(ServiceCall serviceCall, ServiceCallback serviceCallback, Controller controller);

    /** HTTP 401: tells the app that the session is over. True when it was handled here. */
    protected boolean onUnAuthorized(Controller controller) {
        LocalBroadcastManager.getInstance(controller.getBaseActivity()).sendBroadcast(new Intent(Configs.LOGOUT_RECEIVER));
        return true;
    }

    protected abstract HashMap<String, String> getHeaders();

    protected abstract int getConnectionTimeoutInSeconds();

    protected abstract int getReadTimeoutInSeconds();

    protected abstract int getWriteTimeoutInSeconds();
}
