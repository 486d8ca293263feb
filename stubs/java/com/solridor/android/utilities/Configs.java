// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.utilities;

public final class Configs {
    /** The local broadcast that ends the session. */
    public static final String LOGOUT_RECEIVER = "com.solridor.android.LOGOUT";

    private Configs() {
    }
}
