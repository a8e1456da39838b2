/*
 * createRetrofitService builds a new OkHttp client and Retrofit instance on every call, so
 * services share no client. CustomInterceptor buffers each response body into a string and passes
 * on a rebuilt response. It keeps the text, and a second body, for later reads.
 */
package com.ixtarex.core.request;

import android.util.Log;

import java.io.IOException;
import java.net.URI;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (Gson bodies, RxJava observables). Each service gets the interceptor
 * of the subscriber that runs it, which keeps the last response and its raw body.
 */
public class RetrofitManager {

    protected static final String TAG = RetrofitManager.class.getSimpleName();

    public static <S> S createRetrofitService(Class<S> serviceClass, String baseUrl, URI uri, CustomInterceptor interceptor) {
        Log.d(TAG, "service " + serviceClass.getSimpleName() + " " + baseUrl + " " + uri);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A null interceptor gives a plain client with no buffering.
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Keeps the last response and reads its body whole, so that callers can parse the raw text
     * (getFullBody) besides the model Retrofit makes of it.
     */
    public static class CustomInterceptor implements Interceptor {

        /**
         * Public and overwritten on every request, so when several requests pass through one
         * interceptor it holds only the latest.
         */
        public Response response;
        private String fullBody;
        private ResponseBody responseBody;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response original = chain.proceed(chain.request());
            ResponseBody body = original.body();
            MediaType type = body != null ? body.contentType() : null;
            // string() reads the body whole and closes it, so the original can no longer be read;
            // the rebuilt bodies below stand in for it.
            fullBody = body != null ? body.string() : null;
            // A body separate from the one in the returned response, so it stays readable after
            // Retrofit consumes the other. Both are null when the response had no body.
            responseBody = fullBody != null ? ResponseBody.create(type, fullBody) : null;
            response = original.newBuilder().body(fullBody != null ? ResponseBody.create(type, fullBody) : null).build();
            return response;
        }

        public String getFullBody() {
            return fullBody;
        }

        public ResponseBody getResponseBody() {
            return responseBody;
        }
    }
}
