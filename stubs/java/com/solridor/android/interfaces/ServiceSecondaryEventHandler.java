// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.interfaces;

/** Told when a service call starts and when it has finished, after its result was handled. */
public interface ServiceSecondaryEventHandler {
    void willStartCall();

    void didFinishCall(boolean isSuccess);
}
