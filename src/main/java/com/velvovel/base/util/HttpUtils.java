/*
 * Sends one HTTP GET with caller-given headers and returns the whole response body as text in the
 * given charset.
 */
package com.velvovel.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {

    /** GETs url with the given headers; the answer's body, read in charset. Throws when the request fails. */
    public static String sendGetMessage(String url, String charset, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // HttpURLConnection throws an IOException here for an error status such as 404, so the
            // caller gets a failure instead of an error page's body.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(charset);
            }
        } finally {
            // Runs after success or failure, releasing the connection either way.
            conn.disconnect();
        }
    }
}
