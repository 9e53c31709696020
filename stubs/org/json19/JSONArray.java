/* Stand-in for the org.json19 library, which no registry serves: hands on to Android's org.json. */
package org.json19;

import static org.json19.JSONException.call;

public class JSONArray {
    private final org.json.JSONArray json;

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject(call(() -> json.getJSONObject(index)));
    }
}
