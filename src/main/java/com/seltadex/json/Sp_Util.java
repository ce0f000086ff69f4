package com.seltadex.json;

import org.json.JSONObject;

public class Sp_Util {
    /** The key's string, or the default when the key is absent or null. */
    public static String getJsonString(JSONObject object, String key, String defaultValue) {
        // isNull also covers a JSON null, which optString would return as the text "null".
        if (object.isNull(key)) return defaultValue;
        return object.optString(key, defaultValue);
    }
}
