/*
 * Describes one request and turns it into an RxJava Observable. On each subscription it opens a
 * fresh HttpManager, runs the request chosen by method, and emits exactly one Android Message
 * before completing. Failures never reach onError: they are reported and folded into the same
 * Message, with arg1 switched from type to errorType. setParamsToResponse shapes the payload,
 * either by merging an authorized flag into a backup response or by wrapping the response with the
 * request parameters.
 */
package com.weldelix.http;

import android.os.Message;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.melvaria.tbxcore.util.ExceptionAndLogReporter;
import com.weldelix.config.Config;
import com.weldelix.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class ObservableConexion {
    private String url;
    private String url1;
    private Integer type;
    private String method;
    private String accessToken;
    private JSONObject body;
    private JSONObject paramsRequest;
    private String backUpResponse;
    private boolean hasParams;
    /**
     * isTablet stays false when a constructor receives null; every constructor overwrites
     * errorType with its argument.
     */
    private Boolean isTablet = false;
    private Integer errorType = Config.TYPE_ERROR_DEFAULT;


    public ObservableConexion(Boolean isTablet,String url, Integer type,
                              String method, String accessToken,
                              JSONObject body, Integer errorType) {
        this.url = url;
        this.type = type;
        this.method = method;
        this.accessToken = accessToken;
        this.body = body;
        this.errorType = errorType;
        this.hasParams = false;
        if(isTablet!=null) {
            this.isTablet = isTablet;
        }
    }

    /**
     * backUpResponse replaces the payload when the request fails; on success without params, it is
     * the base object that receives the authorized flag.
     */
    public ObservableConexion(Boolean isTablet,String url, Integer type,
                              String method, String accessToken,
                              JSONObject body, Integer errorType, String backUpResponse) {
        this.backUpResponse = backUpResponse;
        this.url = url;
        this.type = type;
        this.method = method;
        this.accessToken = accessToken;
        this.body = body;
        this.errorType = errorType;
        this.hasParams = false;
        if(isTablet!=null) {
            this.isTablet = isTablet;
        }
    }

    /**
     * Only this constructor sets hasParams, so only its responses are wrapped together with
     * paramsRequest.
     */
    public ObservableConexion(Boolean isTablet,String url, Integer type,
                              String method, String accessToken,
                              JSONObject body, Integer errorType, JSONObject paramsRequest) {
        this.url = url;
        this.type = type;
        this.method = method;
        this.accessToken = accessToken;
        this.body = body;
        this.errorType = errorType;
        this.hasParams = true;
        if(isTablet!=null) {
            this.isTablet = isTablet;
        }
        this.paramsRequest = paramsRequest;
    }

    public String setParamsToResponse(Boolean hasParams, JSONObject paramsRequest, String response) {

        if(!hasParams){
            // The backup JSON is parsed, given the authorized value taken from the live response,
            // and returned in place of that response.
            if(backUpResponse != null){
                JSONObject objBackUp = JsonUtils.parseJson(backUpResponse);
                Boolean isUserVerificated = JsonUtils.getBooleanFromJson(JsonUtils.parseJson(response), "authorized");
                JsonUtils.addToJson(objBackUp, "authorized", isUserVerificated);

                return objBackUp instanceof JSONObject ? JSONObjectInstrumentation.toString(objBackUp) : objBackUp.toString();
            }

            return response;
        }

        // The response is stored as a plain string, not parsed, so a JSON response shows up under
        // body as an escaped string beside the params object.
        JSONObject dataJsonOBJ = new JSONObject();
        try {
            dataJsonOBJ.put("params", paramsRequest);
            dataJsonOBJ.put("body", response);
        }catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return dataJsonOBJ instanceof JSONObject ? JSONObjectInstrumentation.toString(dataJsonOBJ) : dataJsonOBJ.toString();
    }

    public Observable<Message> getInfo() {
        return Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(ObservableEmitter<Message> subscriber) {
                HttpManager httpManager;
                Message message = new Message();
                httpManager = new HttpManager(url, accessToken);
                try {
                    message.arg1 = type;
                    // Matching is case sensitive on lowercase names. Any other value, including
                    // post or POST, falls to the POST branch, and a null method throws inside the
                    // try and takes the error path.
                    switch (method) {
                        case "get":
                            message.obj = setParamsToResponse(hasParams, paramsRequest, httpManager.getStrDataByGET(isTablet));

                            break;
                        case "delete":
                            message.obj = setParamsToResponse(hasParams, paramsRequest, httpManager.getStrDataByDelete(isTablet));
                            break;
                        case "put":
                            // PUT results skip setParamsToResponse, so they are never wrapped or
                            // merged.
                            message.obj = httpManager.getStrDataByPut(body, isTablet);
                            break;
                        default:
                            message.obj = setParamsToResponse(hasParams, paramsRequest, httpManager.getStrDataByPOST(body, isTablet));
                            break;
                    }

                } catch (Exception e) {
                    ExceptionAndLogReporter.INSTANCE.onException(e, String.format("GetInfo url: %s", url));
                    message.arg1 = errorType;
                    // A backup response wins over the error text. Otherwise the exception message
                    // is used: for GET and POST it is the JSON from buildErrorMessage, and for a
                    // non-200 PUT or DELETE reply it is null.
                    if(backUpResponse!=null){
                        message.obj = backUpResponse;
                    }else
                        message.obj = setParamsToResponse(hasParams, paramsRequest, e.getMessage());
                }
                // Emitting once and completing, even after a failure, lets subscribers treat every
                // result as a normal Message.
                subscriber.onNext(message);
                subscriber.onComplete();
            }
        });
    }

    @Override
    public String toString() {
        // A null body or params prints as an empty string.
        return String.format(
                "Url: %s, url1: %s, type: %d, method: %s, token: %s, body: %s, paramRequest: %s, backUpResponse: %s.",
                url, url1, type, method, accessToken, body != null ? body instanceof JSONObject ? JSONObjectInstrumentation.toString(body) : body.toString() : "", paramsRequest != null ? paramsRequest instanceof JSONObject ? JSONObjectInstrumentation.toString(paramsRequest) : paramsRequest.toString() : "", backUpResponse);
    }
}
