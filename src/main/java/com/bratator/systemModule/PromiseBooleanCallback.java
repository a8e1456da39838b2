/*
 * Adapts a React promise to BooleanCallback, so a callback-style boolean result settles the
 * promise; NativeSystemModule uses it for the first-boot check.
 */
package com.bratator.systemModule;

import com.facebook.react.bridge.Promise;

import app.drm2.BooleanCallback;

public final class PromiseBooleanCallback implements BooleanCallback {

    public final Promise promise;

    public PromiseBooleanCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void onResult(boolean value) {
        promise.resolve(value);
    }
}
