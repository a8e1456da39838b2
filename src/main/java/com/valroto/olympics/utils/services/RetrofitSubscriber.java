/*
 * Wraps the core Retrofit subscriber so a request can be tied to a WeakReferenceHandler for its
 * lifetime. Each finished call is reported through RetrofitNewRelicSupport: a success with the
 * base class's interceptor, and a failure with the throwable as well.
 */
package com.valroto.olympics.utils.services;

import android.support.annotation.CallSuper;

import com.valroto.cores.request.WeakReferenceHandler;

public class RetrofitSubscriber<T> extends com.ixtarex.core.request.RetrofitSubscriber<T> {

    private WeakReferenceHandler handler;

    public RetrofitSubscriber(){
    }

    /**
     * Adding itself here lets the handler track the pending request until onCompleted or onError
     * removes it. A null handler skips both the add and the removes.
     */
    public RetrofitSubscriber(WeakReferenceHandler handler){
        this.handler = handler;
        if (this.handler != null)
            this.handler.add(this);
    }

    @Override
    @CallSuper
    public void onCompleted() {
        // The base class runs first, then the subscriber leaves the handler, then the call is
        // reported. @CallSuper makes overriding subclasses keep these steps.
        super.onCompleted();

        if (handler != null)
            handler.remove(this);

        // sending success data to new relic
        RetrofitNewRelicSupport.sendOkNewRelicData(getInterceptor());
    }

    @Override
    @CallSuper
    public void onError(Throwable throwable) {
        super.onError(throwable);

        if (handler != null)
            handler.remove(this);

        // sending error to new relic
        RetrofitNewRelicSupport.sendErrorNewRelicData(throwable, getInterceptor());
    }

    @Override
    @CallSuper
    public void onNext(T model) {
        super.onNext(model);
    }
}
