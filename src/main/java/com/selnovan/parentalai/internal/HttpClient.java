/*
 * Sends JSON POST requests through HttpURLConnection, with Gson encoding each body as UTF-8. Both
 * public methods call post, which writes the body and returns the connection; postJsonWithResponse
 * sends no API key and decodes the reply into the given class, while postJson sends a key and
 * checks only the status.
 */
package com.selnovan.parentalai.internal;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {
    private static final Gson gson = new Gson();

    public static <T> T postJsonWithResponse(String url, Object body, Class<T> type) throws IOException {
        return gson.fromJson(new String(post(url, body, null).getInputStream().readAllBytes(), StandardCharsets.UTF_8), type);
    }

    public static boolean postJson(String url, Object body, String apiKey) throws IOException {
        // Integer division keeps the hundreds digit, so 202 gives true and 401 gives false.
        return post(url, body, apiKey).getResponseCode() / 100 == 2;
    }

    private static HttpURLConnection post(String url, Object body, String apiKey) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        if (apiKey != null) conn.setRequestProperty("X-API-Key", apiKey);
        conn.getOutputStream().write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        return conn;
    }
}
