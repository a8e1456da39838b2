/*
 * Describes one HTTP call (base URL, path, query parameters, headers, body and method) and runs it
 * with retries. retry sets the attempt budget and queues execute on a single background thread
 * shared by every instance. For a 2xx or 3xx code, execute builds the URL, sends the request,
 * stores the body and headers, and posts the listeners to the main thread. Any other code or
 * exception goes to handleFailure, which posts the handlers and, while budget remains, sleeps and
 * calls execute again on that same thread. The connection, response and responseHeaders fields
 * carry each attempt's results to those main-thread callbacks.
 */
package network;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import device.Log2;
import device.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpRequest {
  private HttpURLConnection connection;
  private String baseUrl;
  private String path;
  private Map<String, Object> params;
  private Map<String, Object> extraParams;
  private String method;
  Map<String, String> requestHeaders;
  private String body;
  private String response;
  private Map<String, List<String>> responseHeaders;
  private List<ResponseListener> listeners = new ArrayList<>(1);
  /**
   * When non-null, these static lists receive every request's callbacks after its own listeners
   * and handlers.
   */
  private static List<ResponseListener> globalListeners;
  private static List<ResponseHandler> globalHandlers;
  /**
   * One thread for all instances: requests run strictly in order, and a retry's sleep delays every
   * request queued behind it.
   */
  private static final Executor sender = Executors.newSingleThreadExecutor();
  private List<ResponseHandler> handlers = new ArrayList<>(1);
  /**
   * maxRetries counts retries after the first attempt, so the default 3 allows up to four
   * attempts; retriesLeft is set by retry and decremented by execute.
   */
  int maxRetries = 3;
  private int retryDelayMs = 5000;
  private int retriesLeft;

  /**
   * Defaults to GET with params null until setParams or putParam, and an empty extraParams map
   * that listeners receive.
   */
  public HttpRequest(final String baseUrl, final String path) {
    this.method = "GET";
    this.baseUrl = baseUrl;
    this.path = path;
    this.extraParams = new HashMap<>(0);
  }

  public void addHandler(ResponseHandler handler) {
    handlers.add(handler);
  }

  public void addListener(ResponseListener listener) {
    this.listeners.add(listener);
  }

  public String getBody() {
    return body;
  }

  public interface ResponseListener {
    void onSuccess(HttpURLConnection connection, String response, Map<String, Object> extraParams, Map<String, List<String>> headers);
  }

  public interface ResponseHandler {
    void onAttempt(HttpURLConnection connection);
    void onFinished();
  }

  private void notifyListeners() {
    Handler mainHandler = Utils.getMainHandler();
    Runnable myRunnable = new Runnable() {
      @Override
      public void run() {
        if(listeners != null)
        for (Iterator<HttpRequest.ResponseListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
          HttpRequest.ResponseListener listener = iterator.next();
          listener.onSuccess(connection, response, extraParams, responseHeaders);
        }
        if (globalListeners != null) {
          for (ResponseListener globalListener : globalListeners) {
            globalListener.onSuccess(connection, response, extraParams, responseHeaders);
          }
        }
      }
    };
    mainHandler.post(myRunnable);
  }

  public String getBaseUrl(){
    return this.baseUrl;
  }

  public String getMethod() {
    return method;
  }

  public Object getParam(final String key) {
    if(params != null) {
      return params.get(key);
    }
    return null;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  /**
   * Returns an encoded query beginning with ?, or an empty string when there are no params. Map
   * and Bundle values are flattened by Utils, null or empty values are skipped, and the events key
   * is always left out; for example {a=1, b="", events=x} gives ?a=1.
   */
  public String buildQuery() {
    if (params != null && !params.isEmpty()) {
      String value;
      Uri.Builder builder = Uri.parse("?").buildUpon();
      for (final Map.Entry<String, Object> entry : params.entrySet()) {
        if (entry.getValue() instanceof Map) {
          value = Utils.mapToString((Map) entry.getValue());
        } else if (entry.getValue() instanceof Bundle) {
          value = Utils.bundleToString((Bundle) entry.getValue());
        } else if(entry.getValue() != null){
          value = entry.getValue().toString();
        } else {
          value = null;
        }

        if (value != null && value.length() > 0) {
          if(!entry.getKey().equals("events")) {
            builder.appendQueryParameter(entry.getKey(), value);
          }
        }
      }

      return builder.toString();
    }
    return "";
  }

  public Map<String, String> getRequestHeaders() {
    return requestHeaders;
  }

  public String getPath() {
    return path;
  }

  private void handleFailure() {
    Handler mainHandler = Utils.getMainHandler();
    // Captured now, so the posted runnable reports this attempt's budget even after a retry
    // decrements the field again.
    final int remaining = retriesLeft;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if(handlers != null){
          for (ResponseHandler handler : handlers) {
            handler.onAttempt(connection);
            // Every failure calls onAttempt; onFinished follows only once no retries remain.
            if (remaining <= 0) {
              handler.onFinished();
            }
          }
        }
        if (globalHandlers != null) {
          for (ResponseHandler handler : globalHandlers) {
            handler.onAttempt(connection);
            if (remaining <= 0) {
              handler.onFinished();
            }
          }
        }
      }
    });

    if (retriesLeft > 0) {
      // The retry number counts up: with maxRetries 3, the first failure leaves retriesLeft at 3
      // and logs retry 1 of 3.
      Log2.warn("Request \"" + getPath() + "\" failed. Retry " + "\"" + (maxRetries + 1 - retriesLeft) + "\"" + " of " + maxRetries + " in " + retryDelayMs + "ms.");
      try {
        // The sleep blocks the shared sender thread; if it is interrupted it ends early and the
        // retry runs at once.
        Thread.sleep(retryDelayMs);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // Retries run as nested calls on the same thread, so stack depth grows by one call per
      // retry.
      execute();
    }
  }

  private void execute() {
    // Decremented before the attempt, so afterwards the field holds the number of retries still
    // allowed.
    retriesLeft--;

    try {
      URL url = new URL(buildUrl());
      if ( Log2.getLevel().isAtLeast(Log2.Level.VERBOSE)) {
        Log2.verbose("XHR Req: " + url.toExternalForm());
        if(getBody() != null && !getBody().equals("") && getMethod().equals("POST")){
          Log2.debug("Req body: " + getBody());
        }
      }
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod(getMethod());
      // Only a 2-second read timeout is set; connecting uses the connection's default timeout.
      connection.setReadTimeout(2 * 1000);

      if (getRequestHeaders() != null) {
        for (Map.Entry<String, String> entry : getRequestHeaders().entrySet()) {
          connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
      }

      // when the http method is POST, the request body is written in the OutputStream
      if(getBody() != null && !getBody().equals("") && getMethod().equals("POST")){
        OutputStream os = connection.getOutputStream();
        os.write(getBody().getBytes("UTF-8"));
        os.close();
      }

      int responseCode = connection.getResponseCode();
      Log2.debug("Response code for: " + getPath() + " " + responseCode);


      // Codes 200 to 399 count as success, so a 3xx response is read like a 2xx one.
      if (responseCode >= 200 && responseCode < 400) {
        responseHeaders = connection.getHeaderFields();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder stringBuilder = new StringBuilder();
        boolean firstLine = true;

        String line;
        while ((line = in.readLine()) != null) {
          // keep newlines between the lines of the response
          if (!firstLine) {
            stringBuilder.append('\n');
          }
          stringBuilder.append(line);
          firstLine = false;
        }

        in.close();
        response = stringBuilder.toString();

        notifyListeners();
      } else {
        handleFailure();
      }
    } catch (UnknownHostException exception) {
      // handleFailure may sleep and run further attempts before it returns, so this attempt's
      // error is logged only after those retries end.
      handleFailure();
      Log2.error(exception.getMessage());
    } catch (SocketTimeoutException e) {
      handleFailure();
      Log2.error(e.getMessage());
    } catch (Exception e) {
      handleFailure();
      Log2.logException(e);
    } finally {
      // Each attempt disconnects in finally, whether it succeeded, failed or threw.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  public void setBody(String s) {
    body = s;
  }

  public void setBaseUrl(String url){
    baseUrl = url;
  }

  public void setRequestHeaders(Map<String, String> headers ){
    requestHeaders = headers;
  }

  public void setExtraParams(Map<String, Object> params) {
    extraParams = params;
  }

  public void setParams(Map<String, Object> params ){
    this.params = params;
  }

  public void putParam(String key, Object param ) {
    if(params == null){
      params = new HashMap<>();
    }
    params.put(key, param);
  }

  public void setMethod( String method){
    this.method = method;
  }

  public void setMaxRetries( int retries ){
    // Negative values are ignored; 0 gives a single attempt, and its failure also triggers
    // onFinished.
    if(retries > -1) {
      this.maxRetries = retries;
      return;
    }
  }

  /**
   * Concatenates base, path and query with no separator added, so a base without a trailing slash
   * needs a path starting with one; path /v1 with params {a=1} appends /v1?a=1.
   */
  public String buildUrl(){
    StringBuilder urlBuilder = new StringBuilder();
    String base = getBaseUrl();
    if(base != null) {
      urlBuilder.append(base);
    }
    String path = getPath();
    if(path != null) {
      urlBuilder.append(path);
    }
    String q = buildQuery();
    if(q != null) {
      urlBuilder.append(q);
    }
    return urlBuilder.toString();
  }

  /**
   * The budget is reset to maxRetries + 1 because execute decrements before every attempt, the
   * first included. Requests run one at a time, in order, on a background thread.
   */
  public void retry(){
    retriesLeft = maxRetries + 1;
    sender.execute(new Runnable(){
      @Override
      public void run() {
        execute();
      }
    });
  }
}
