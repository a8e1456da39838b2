/*
 * A button whose text and font come from custom XML attributes. The constructors hand them to
 * CustomValuesSmartViews, which calls back through SmartLocalizable to set the text from the
 * dictionary database or from a string resource.
 */
package com.valroto.olympics.utils.views.localizables;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class SmartButton extends AppCompatButton implements CustomValuesSmartViews.SmartLocalizable {
    private static final String TAG = "SmartButton";

    public SmartButton(Context context) {
        super(context);
        init(context, null);
    }

    public SmartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmartButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the superclass constructor, so these attributes are applied over what the base
     * button set. The code-only constructor passes null attrs.
     */
    private void init(Context context, AttributeSet attrs) {
        CustomValuesSmartViews.setLocalizable(this, context, attrs, isInEditMode());
        CustomValuesSmartViews.setFontFamily(this, context, attrs, isInEditMode());
    }

    /**
     * Resolves the id to a string through DictionaryDB, logs it and shows it. It does nothing for
     * ids of 0 or less or without a context.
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
     * The id goes straight to setText. CustomValuesSmartViews only calls this with positive ids.
     */
    @Override
    public void setLocalizable(int resource) {
        setText(resource);
    }
}
