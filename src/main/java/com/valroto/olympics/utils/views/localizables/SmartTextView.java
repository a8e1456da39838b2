/*
 * A TextView whose text and font come from custom XML attributes. Each constructor hands the
 * attributes to CustomValuesSmartViews, which calls back through SmartLocalizable to show either a
 * dictionary-database string or a normal string resource.
 */
package com.valroto.olympics.utils.views.localizables;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class SmartTextView extends TextView implements CustomValuesSmartViews.SmartLocalizable{
    private static final String TAG = "SmartTextView";

    public SmartTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument superclass constructor needs API 21, hence the annotation.
     */
    @TargetApi(21)
    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs after the superclass constructor, so the attribute-driven text and font replace what
     * TextView set from the layout.
     */
    private void init(Context context, AttributeSet attrs){
        CustomValuesSmartViews.setLocalizable(this, context, attrs, isInEditMode());
        CustomValuesSmartViews.setFontFamily(this, context, attrs, isInEditMode());
    }

    /**
     * Looks the id up in DictionaryDB, logs the result and shows it. It is skipped when there is
     * no context or the id is 0 or less.
     */
    @Override
    public void setLocalizableInDictionary(int resource) {
        if (getContext() != null && resource > 0) {
            String localizable = DictionaryDB.getLocalizable(getContext(), resource);
            FoxLogger.d(TAG, "localizable " + localizable);
            setText(localizable);
        }
    }

    /**
     * Non-positive ids are ignored, so text already set by TextView is kept.
     */
    @Override
    public void setLocalizable(int resource) {
        if (resource>0) {
            setText(resource);
        }
    }
}
