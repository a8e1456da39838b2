/*
 * Builds one attribute map from the interceptor's response and records it as a New Relic custom
 * event, under EVENT_OK or, with an error attribute added, EVENT_ERROR. CustomInterceptor is the
 * core library's type: the single-type import of com.ixtarex.core.request.RetrofitManager shadows
 * the same-package subclass of that name.
 */
package com.valroto.olympics.utils.services;

import com.ixtarex.core.request.RetrofitManager;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each finished request to New Relic: its URL and status code, and for a failure the
 * error message.
 */
public class RetrofitNewRelicSupport {

    public static final String EVENT_OK = "ServiceOk";
    public static final String EVENT_ERROR = "ServiceError";

    public static void sendOkNewRelicData(RetrofitManager.CustomInterceptor interceptor) {
        NewRelic.recordCustomEvent(EVENT_OK, attributes(interceptor));
    }

    public static void sendErrorNewRelicData(Throwable throwable, RetrofitManager.CustomInterceptor interceptor) {
        Map<String, Object> attributes = attributes(interceptor);
        // A throwable with no message gives "null" through String.valueOf; a null throwable gives
        // "".
        attributes.put("error", throwable != null ? String.valueOf(throwable.getMessage()) : "");
        NewRelic.recordCustomEvent(EVENT_ERROR, attributes);
    }

    private static Map<String, Object> attributes(RetrofitManager.CustomInterceptor interceptor) {
        Map<String, Object> attributes = new HashMap<>();
        // With no interceptor or no response yet, the event is still recorded, only without url
        // and code.
        if (interceptor != null && interceptor.response != null) {
            attributes.put("url", interceptor.response.request().url().toString());
            attributes.put("code", interceptor.response.code());
        }
        return attributes;
    }
}
