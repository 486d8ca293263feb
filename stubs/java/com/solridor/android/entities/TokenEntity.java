// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.entities;

/** The session token the server issues at sign-in. */
public class TokenEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
