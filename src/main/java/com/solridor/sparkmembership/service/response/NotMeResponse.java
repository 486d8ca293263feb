/*
 * Holds the reply to the attendance delete request. loadJson copies the result, message and
 * timestamp strings out of the JSON object, and the getters and setters expose them.
 */
package com.solridor.sparkmembership.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NotMeResponse extends BaseResponse {

    private String result;
    private String resultMessage;
    private String timestamp;

    public String getResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public void loadJson(JsonElement jsonObject) {
        // A null element returns early and leaves all three fields unchanged. A non-object element
        // would make Gson's getAsJsonObject throw.
        if (JsonUtility.isJsonElementNull(jsonObject))
            return;
        JsonObject data = jsonObject.getAsJsonObject();

        result =  JsonUtility.getString(data, "result");
        // The JSON key read here is "message", stored under the name resultMessage.
        resultMessage =  JsonUtility.getString(data, "message");
        timestamp =  JsonUtility.getString(data, "timestamp");
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
