/* Stand-in for the org.json19 library, which no registry serves: hands on to Android's org.json. */
package org.json19;

public class JSONException extends Exception {
    JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    interface Call<T> {
        T run() throws org.json.JSONException;
    }

    /** Runs an org.json call, its JSONException becoming this one. */
    static <T> T call(Call<T> call) throws JSONException {
        try {
            return call.run();
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }
}
