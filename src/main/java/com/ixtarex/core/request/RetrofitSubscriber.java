/*
 * Base subscriber whose callbacks only log. Each instance creates its own CustomInterceptor for
 * getInterceptor to hand out, so that interceptor records only the traffic of services built with
 * it.
 */
package com.ixtarex.core.request;

import android.util.Log;

import rx.Subscriber;

/**
 * The subscriber every request is delivered to; it carries the interceptor that the service of the
 * request is built with.
 */
public class RetrofitSubscriber<T> extends Subscriber<T> {

    private static final String TAG = RetrofitSubscriber.class.getSimpleName();

    private final RetrofitManager.CustomInterceptor interceptor = new RetrofitManager.CustomInterceptor();

    public RetrofitManager.CustomInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(TAG, "onError " + throwable);
    }

    @Override
    public void onNext(T model) {
        Log.d(TAG, "onNext");
    }
}
