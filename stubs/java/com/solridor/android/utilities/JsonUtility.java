// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.utilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtility {
    private JsonUtility() {
    }

    public static boolean isJsonElementNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    /** The value under key as text, or null when it is missing or JSON null. */
    public static String getString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return isJsonElementNull(value) ? null : value.getAsString();
    }
}
