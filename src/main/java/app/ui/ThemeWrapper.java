/*
 * Resolves a materialThemeOverlay from a view's attributes or default style and wraps the context
 * in a ContextThemeWrapper with that overlay. It then applies the theme from android:theme or
 * app:theme on top, so an explicit theme wins over the overlay. The original context is returned
 * when no overlay resolves, or when it is already a ContextThemeWrapper with the same theme
 * resource, which prevents stacking wrappers on every inflation.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Wraps a context in a themed ContextThemeWrapper built from a style attribute, so a view can take its theme from
 * layout attributes.
 */
public class ThemeWrapper {
  private static final int[] themeAttrs = new int[] {
      android.R.attr.theme,
      R.attr.theme
  };
  private static final int[] styleAttrs = new int[] {
      R.attr.materialThemeOverlay
  };

  /**
   * Indices 0 and 1 follow the order of themeAttrs, and 0 means unset. If both attributes are set,
   * android:theme is used, and with neither set the result is 0.
   */
  private static int resolveThemeStyleAttr(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
    int theme = ta.getResourceId(0, 0);
    int themeStyle = ta.getResourceId(1, 0);
    ta.recycle();
    return (theme != 0) ? theme : themeStyle;
  }

  private static int resolveStyleResId(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
    // defStyleAttr and defStyleRes supply the overlay when the layout attributes do not set it.
    TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    int res = ta.getResourceId(0, 0);
    ta.recycle();
    return res;
  }

  public static Context wrapWithTheme(Context ctx,
                                      AttributeSet attrs,
                                      int defStyleAttr,
                                      int defStyleRes) {
    final int styleResId = resolveStyleResId(ctx, attrs, defStyleAttr, defStyleRes);
    // The already-wrapped check only recognizes the appcompat ContextThemeWrapper, so any other
    // context type is wrapped whenever an overlay exists.
    boolean wrap = styleResId != 0;
    // Check if we already wrapped
    if (ctx instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) ctx).getThemeResId() == styleResId) {
      wrap = false;
    }

    if (wrap) {
      Context ctxTheme = new ContextThemeWrapper(ctx, styleResId);
      // The theme is read from the original context's attributes and applied with force true, so
      // its values override those of the overlay.
      int themeResId = resolveThemeStyleAttr(ctx, attrs);
      if (themeResId != 0) {
        ctxTheme.getTheme().applyStyle(themeResId, true);
      }
      ctx = ctxTheme;
    }
    return ctx;
  }
}
