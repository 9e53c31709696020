/* Stand-in for the org.json19 library, which no registry serves: hands on to Android's org.json. */
package org.json19;

import static org.json19.JSONException.call;

public class JSONObject {
    private final org.json.JSONObject json;

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public JSONObject(String source) throws JSONException {
        this(call(() -> new org.json.JSONObject(source)));
    }

    public boolean has(String name) {
        return json.has(name);
    }

    public boolean isNull(String name) {
        return json.isNull(name);
    }

    public Object get(String name) throws JSONException {
        return call(() -> json.get(name));
    }

    public String getString(String name) throws JSONException {
        return call(() -> json.getString(name));
    }

    public long getLong(String name) throws JSONException {
        return call(() -> json.getLong(name));
    }

    public boolean getBoolean(String name) throws JSONException {
        return call(() -> json.getBoolean(name));
    }

    public JSONObject getJSONObject(String name) throws JSONException {
        return new JSONObject(call(() -> json.getJSONObject(name)));
    }

    public JSONArray getJSONArray(String name) throws JSONException {
        return new JSONArray(call(() -> json.getJSONArray(name)));
    }
}
