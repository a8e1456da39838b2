/*
 * Common fallback layout with title, subtitle, error-code label and action button, which
 * ButterKnife fills through GenericFallbackTV_ViewBinding during the base constructor; the case
 * classes extending it set texts and visibility afterwards in their own constructors.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtarex.foxsports.R;
import com.valroto.olympics.utils.views.localizables.SmartButton;

public class GenericFallbackTV extends FallbackViewTV {

    @BindView(R.id.btnAction)
    public SmartButton btnAction;
    @BindView(com.valroto.olympics.R.id.lblTitle)
    public TextView lblTitle;
    @BindView(com.valroto.olympics.R.id.lblSubtitle)
    public TextView lblSubTitle;
    @BindView(com.valroto.olympics.R.id.lblErrorCode)
    public TextView lblErrorCode;


    public GenericFallbackTV(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup createChildView() {
        // Inflated without attaching, because the base constructor adds it to the container
        // itself.
        return (ViewGroup) getLayoutInflater().inflate(com.valroto.olympics.R.layout.tv_fallback_generic, getView(),
                false);
    }

    @Override
    public void onDestroy() {
    }

}
