/*
 * Sends one HTTP request per instance over a single HttpURLConnection. The constructor opens that
 * connection with the authorization header and timeouts already set. Each GET, POST, PUT or DELETE
 * method sets up the same connection, sends the request, and returns the body only for status 200;
 * any other status becomes an IOException. The String variants decode the bytes from the byte
 * variants as UTF-8. The connection is built once and cannot be changed after it connects, so a
 * second request needs a new instance.
 */
package com.weldelix.http;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.melvaria.tbxcore.managers.RuntimeDataManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    private String accesToken;
    private HttpURLConnection conn;
    private String url;
    /**
     * accesToken must be stored before crearHttpUrlConn runs, because that method reads the field
     * to set the authorization header; conn stays null when the URL cannot be parsed or opened.
     */
    public HttpManager(String url, String accesToken){
        this.accesToken = accesToken;
        conn =  crearHttpUrlConn(url) ;
    }

    public static String getUserAgent(Boolean isTablet) {
        return RuntimeDataManager.INSTANCE.getUserAgent();
    }

	/**
	 * The request methods use conn without a null check, so callers should see true here before
	 * sending.
	 */
	public boolean isReady() {
		return (conn!=null);
	}

    public String getStrDataByGET(Boolean isTablet) throws IOException{
            byte[] arrByte = getBytesDataByGET(isTablet);
            return new String(arrByte, "UTF-8");
    }

    public String getStrDataByDelete(Boolean isTablet) throws IOException{
        byte[] arrByte = getBytesDataByDelete(isTablet);
        return new String(arrByte, "UTF-8");
    }

    public byte[] getBytesDataByDelete(Boolean isTablet) throws IOException{
        final String tag = "com/weldelix/http";
            conn.setRequestMethod("DELETE");
            conn.setRequestProperty("User-Agent", getUserAgent(isTablet));
            conn.connect();

            // getResponseCode waits for the server's reply; only 200 counts as success, so 201 or
            // 204 also throw, and here the exception carries no message.
            int responseCode = conn.getResponseCode();

            Log.d(tag, "Response code:" + responseCode);

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    return readFully(conn.getInputStream());
                default:
                    throw new IOException();
            }
    }

    public byte[] getBytesDataByGET(Boolean isTablet) throws IOException{
    	 final String tag = "com/weldelix/http";
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", getUserAgent(isTablet));
            conn.connect();

            int responseCode = conn.getResponseCode();

            Log.d(tag, "Response code:" + responseCode);

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    return readFully(conn.getInputStream());
                default:
                    // The message is the JSON built by buildErrorMessage; for example, a 404 with
                    // body Not found gives errorCode "404" and errorMsg "Not found".
                    throw new IOException(
                            buildErrorMessage(responseCode, conn.getErrorStream()));
            }
    }

    private String buildErrorMessage(int responseCode, InputStream errorStream) {
        JSONObject jsonErrorResponse = new JSONObject();

        try {

            // A missing error stream gives an empty errorMsg, and the code is stored as a string,
            // not a number; any read or JSON failure makes the whole result an empty string.
            byte[] arrByte = errorStream == null ? new byte[0] : readFully(errorStream);
            String respuesta = new String(arrByte, "UTF-8");
            jsonErrorResponse.put("errorCode", String.valueOf(responseCode));
            jsonErrorResponse.put("errorMsg", respuesta);

            return jsonErrorResponse instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonErrorResponse) : jsonErrorResponse.toString();

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    return "";
    }

    public String getStrDataByPOST(JSONObject jsonObject,Boolean isTablet) throws IOException{
        byte[] arrByte = getBytesDataByPOST(jsonObject,isTablet);
        return new String(arrByte, "UTF-8");
    }

    public String getStrDataByPut(JSONObject jsonObject, Boolean isTablet) throws IOException{
        byte[] arrByte = getBytesDataByPut(jsonObject,isTablet);
        return new String(arrByte, "UTF-8");
    }

    public byte[] getBytesDataByPut(JSONObject jsonObject,Boolean isTablet) throws IOException{
        final String tag = "com/weldelix/http";

        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestMethod("PUT");
        conn.setRequestProperty("User-Agent", getUserAgent(isTablet));
        // setDoOutput lets the JSON body be written; the writer uses the platform default charset,
        // not an explicit UTF-8.
        conn.setDoOutput(true);

        OutputStream os = conn.getOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        writer.write(jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());
        writer.flush();
        writer.close();
        os.close();

        // The body is flushed and closed before the status is read, since getResponseCode
        // completes the request; unlike GET and POST, a non-200 reply here throws without a
        // message.
        int responseCode = conn.getResponseCode();
        Log.d(tag, "Response code:" + responseCode);
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                return readFully(conn.getInputStream());
            default:
                throw new IOException();
        }

    }

    public byte[] getBytesDataByPOST(JSONObject jsonObject, Boolean isTablet) throws IOException{
        final String tag = "com/weldelix/http";
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", getUserAgent(isTablet));
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            Log.d(tag, "Response code:" + responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    return readFully(conn.getInputStream());
                default:
                    throw new IOException(
                            buildErrorMessage(responseCode, conn.getErrorStream()));
            }

    }

    private byte[] readFully(InputStream is) throws IOException {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int bytesRead;

        // Copies at most 1024 bytes per read until end of stream, so a 2500-byte body takes at
        // least three reads, then closes the stream.
        while ((bytesRead = is.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }

        is.close();

        return output.toByteArray();
    }
    
    /**
     * openConnection does not contact the server yet; the connect happens in the request methods.
     * The read timeout is 10 seconds and the connect timeout 15 seconds, and the token is sent as
     * the authorization value exactly as given. Failures are logged and return null.
     */
    private HttpURLConnection crearHttpUrlConn(String url) {
		try {
			URL urlServer = new URL(url);
            HttpURLConnection conn= (HttpURLConnection) URLConnectionInstrumentation.openConnection(urlServer.openConnection());
			conn.setReadTimeout(10000);
            conn.setRequestProperty("authorization", accesToken);
			conn.setConnectTimeout(15000);
			return conn;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch(IOException ex) {
			ex.printStackTrace();
		}
		return null;
    }
    

}
