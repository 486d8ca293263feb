// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.service;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;

/** The answer of one call, given on the main thread. */
public abstract class ServiceCallback {

    final Controller controller;
    final ServiceSecondaryEventHandler eventHandler;

    public ServiceCallback(Controller controller, ServiceSecondaryEventHandler eventHandler) {
        this.controller = controller;
        this.eventHandler = eventHandler;
    }

    protected abstract void onSuccess(Object result, int code);

    protected abstract void onFailure(String message, int code);
}
