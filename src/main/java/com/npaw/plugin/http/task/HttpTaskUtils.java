/*
 * Holds the timeout and the two helpers the tasks share: encodeParams builds query strings and
 * form bodies, and readBody drains a response.
 */
package com.npaw.plugin.http.task;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

/**
 * Encoding and reading shared by the plugin's HTTP tasks.
 */
class HttpTaskUtils {

    /**
     * Applied to the connect and to the read separately, so one request can wait up to 20 s.
     */
    static final int TIMEOUT_MS = 10000;

    /**
     * Builds "a=1&b=2" with every name and value URL-encoded; a null value is sent empty.
     */
    static String encodeParams(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        if (params == null) return "";
        for (NameValuePair pair : params) {
            if (query.length() > 0) query.append('&');
            // URLEncoder turns a space into + and & into %26, so the pairs (a,1), (b,null) and (c
            // d,x&y) give "a=1&b=&c+d=x%26y".
            query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
            if (pair.getValue() != null) query.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    static String readBody(HttpURLConnection connection) throws IOException {
        // From 400 on, the body comes from the error stream, which is null when there is no body;
        // in that case an empty string is returned.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) return "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
