/*
 * Adds no behaviour to Toolbar; the three constructors just forward, and the (Context,
 * AttributeSet) one is what layout inflation calls when the view is declared in XML.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The screens' toolbar (a support Toolbar placed in their layouts).
 */
public class SmartToolbar extends Toolbar {

    public SmartToolbar(Context context) {
        super(context);
    }

    public SmartToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
