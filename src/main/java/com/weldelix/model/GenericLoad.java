/*
 * Immutable holder pairing a name with an Android Bundle and a persistent flag. The Bundle
 * reference is stored as given, so later changes to that Bundle show through getBundle.
 */
package com.weldelix.model;

import android.os.Bundle;

public class GenericLoad {

    private String mName;
    private Bundle mBundle;
    private boolean mPersistent;

    public GenericLoad(String name, Bundle bundle, boolean isPersistent) {
        this.mName = name;
        this.mBundle = bundle;
        this.mPersistent = isPersistent;
    }

    public String getName() {
        return mName;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isPersistent() {
        return mPersistent;
    }
}
