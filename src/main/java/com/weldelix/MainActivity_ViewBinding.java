/*
 * Finds the coordinator layout under a MainActivity's window decor view, or under a given source
 * view, and assigns it to the activity's coordinator field. unbind nulls that field and drops the
 * target; calling unbind twice throws IllegalStateException because the target is already null.
 */
package com.weldelix;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    }

    public void unbind() {
        MainActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.coordinator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
