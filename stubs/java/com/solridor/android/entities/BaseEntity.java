// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.entities;

import com.google.gson.JsonElement;

/** An entity that can fill itself from JSON. */
public abstract class BaseEntity {
    public abstract void loadJson(JsonElement jsonElement);
}
