/*
 * Base class for fallback screens. It inflates a shared parent layout, optionally loads a
 * background image with Picasso, sets the description text, inserts a subclass-specific child view
 * and then binds annotated fields. Subclasses supply createChildView and onDestroy. Any subclass
 * can use openHelp to open a URL externally.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.CustomMediaRouter;
import com.squareup.picasso.Picasso;

public abstract class FallbackView {

    /**
     * The child is inserted at this position among the parent layout's children, so that layout
     * must already have at least this many children.
     */
    public static final int INDEX_CONTENT_CHILD = 2;
    private Context context;
    @BindView(R.id.media_route_menu_item2)
    CustomMediaRouter chromeCastButton;
    private ViewGroup parentView;
    private ViewGroup childView;
    private LayoutInflater layoutInflater;

    /**
     * The order matters. The context and inflater are set before createChildView runs, and binding
     * happens last so fields inside the child view can be found.
     */
    public FallbackView(Context context, String imageUrl, String descriptionKeyDTC) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        parentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.generic_fallback_layout, null);
        // A null or empty URL leaves the background image as defined in the layout.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get()
                    .load(imageUrl)
                    .into((ImageView) parentView.findViewById(R.id.background));
        }
        TextView descriptionTextView = (TextView) parentView.findViewById(com.ixtarex.foxsports.R.id.subtitles);
        descriptionTextView.setText(descriptionKeyDTC);
        // This runs inside the superclass constructor, before subclass fields such as WaitView's
        // startTime are assigned, so overrides may only inflate.
        childView = createChildView();
        parentView.addView(childView, FallbackView.INDEX_CONTENT_CHILD);

        // bind resolves the binding for the runtime class, so subclass fields are set here and can
        // be used right after super() returns.
        ButterKnife.bind(this, parentView);
    }

    protected abstract ViewGroup createChildView();

    /**
     * NEW_TASK is added because the stored context may not be an Activity.
     */
    protected void openHelp(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }

    protected Context getContext() {
        return context;
    }

    protected ViewGroup getChildView() {
        return childView;
    }

    public ViewGroup getView() {
        return parentView;
    }

    public CustomMediaRouter getChromeCastButton() {
        return chromeCastButton;
    }

    public abstract void onDestroy();

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

}
