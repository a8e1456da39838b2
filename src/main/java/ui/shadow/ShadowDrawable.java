package ui.shadow;

import android.graphics.drawable.Drawable;

/**
 * Receives a shadow drawable and its bounds.
 */
public interface ShadowDrawable {
    /**
     *  Sets the custom shadow bounds
     */
    void setShadowBounds(int bottom, int left, int top, int right);

    /**
     *  Set drawable as the shadow.
     */
    void setContent(Drawable shadowDrawable);

    /**
     *  Check if shadow is enabled.
     */
    boolean isShadowEnabled();
}
