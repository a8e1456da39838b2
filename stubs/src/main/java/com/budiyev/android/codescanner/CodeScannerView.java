/*
 * Stand-in for the code-scanner library's CodeScannerView (com.budiyev.android:code-scanner is not
 * served by the registry): the view the camera preview would fill; here a plain frame.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
