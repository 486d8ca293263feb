// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.service.response;

import com.google.gson.JsonElement;

/** A response that reads itself from the JSON body instead of through Gson. */
public abstract class BaseResponse {
    public abstract void loadJson(JsonElement jsonElement);
}
