/*
 * Replaces the contents of the support action bar on phones with an inflated layout that has left,
 * center and right slots. init walks up from the platform action_bar_title view to the topmost
 * view and stores each descendant whose resource entry name matches KEYS. It then waits for
 * action_bar_container to be laid out. At that point initInflate moves the home and up views into
 * the left slot and the title into the center, wires them to back navigation, and swaps the
 * container's children for the new bar. The put and cleanAndPut methods let screens fill the slots
 * afterwards, and they are ignored until the layout has been inflated.
 */
package com.valroto.olympics.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtarex.core.base.CoreBaseActivity;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.masters.MasterBaseActivity;

import java.util.HashMap;

public class CustomizedActionBar {
    private static final String TAG = CustomizedActionBar.class.getSimpleName();
    /**
     * Besides holding the inflated bar, being non-null is what stops initInflate from running
     * twice.
     */
    private RelativeLayout new_actionbar;
    private RelativeLayout center_content;
    private LinearLayout left_content;
    private LinearLayout right_content;
    private Menu custom_menu;
    /**
     * Keyed by resource entry name; the first view found for each name is kept and later ones are
     * ignored.
     */
    private HashMap<String, View> actionbar_views;
    /**
     * Only set to true by initInflate, and only when the title, up and home views were all found.
     */
    boolean refactor = false;

    /**
     * Constant names must equal the resource entry names of the action bar views exactly, because
     * isValidKey compares them with equals.
     */
    private enum KEYS {
        split_action_bar,
        action_context_bar,
        action_bar_subtitle,
        action_bar_title,
        home,
        up,
        action_bar,
        action_bar_container,
        content,
        decor_content_parent;

        /**
         * Scans all constants linearly. A null key throws NullPointerException, which the caller's
         * try block absorbs.
         */
        public static boolean isValidKey(String key) {

            for (int i = 0; i < KEYS.values().length; i++) {
                if (key.equals(KEYS.values()[i].name())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Tablets (the isTablet bool resource) keep the stock bar. Any exception raised while
     * searching is printed and not passed on, so the screen stays usable with the default bar.
     */
    public void init(final MasterBaseActivity activity) {
        if(activity==null) return;
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            return;
        }
        if (activity.getSupportActionBar() != null) {
            try {
                searchActionBarViews(activity);
                if (viewExist(KEYS.action_bar_container)) {
                    FoxLogger.d(TAG, "Reference " + getReference(KEYS.action_bar_container).getClass().toString());
                    if (getReference(KEYS.action_bar_container) instanceof ViewGroup) {
                        final ViewGroup action_bar_container = (ViewGroup) getReference(KEYS.action_bar_container);
                        // The listener stays registered and fires on every later layout. Only the
                        // first pass with a positive measured height does any work, because
                        // initInflate returns at once after that.
                        action_bar_container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                FoxLogger.d(TAG, "OnLayoutChangeListener v " + v.getMeasuredHeight());
                                if (v.getMeasuredHeight() > 0) {
                                    initInflate(activity, action_bar_container);
                                }
                            }
                        });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initInflate(final Activity activity, final ViewGroup action_bar_container) {
        if (new_actionbar != null) return;
        try {
            // Inflated with a null root, so the layout's own root params are dropped; addView
            // below supplies MATCH_PARENT by WRAP_CONTENT instead.
            new_actionbar = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.actionbar_title_layout, null, false);
            center_content = ButterKnife.findById(new_actionbar, R.id.center_content);
            left_content = ButterKnife.findById(new_actionbar, R.id.left_content);
            right_content = ButterKnife.findById(new_actionbar, R.id.right_content);
            // If any of the three views is missing, refactor stays false and the bar is never
            // attached. new_actionbar is already set by then, so later layouts do not retry.
            refactor = (getReference(KEYS.action_bar_title) != null && getReference(KEYS.up) != null && getReference(KEYS.home) != null);
            if (refactor) {
                FoxLogger.d(TAG, "Reference " + getReference(KEYS.home).getId());
                FoxLogger.d(TAG, "Reference " + getReference(KEYS.up).getId());
                // getView detaches each view from its current parent first, because a view with a
                // parent cannot be added elsewhere. Home is added before up, so it sits first in
                // the left slot.
                putLeft(getView(KEYS.home));
                putLeft(getView(KEYS.up));
                cleanAndPutInCenter(getView(KEYS.action_bar_title));
                // Navigates back unless on the main screen
                View.OnClickListener back_listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(activity instanceof MainActivity))
                            activity.onBackPressed();
                    }
                };
                // On MainActivity the up view keeps its existing image, and the listener below
                // does nothing there.
                if(!(activity instanceof MainActivity))((ImageView)getReference(KEYS.up)).setImageResource(R.drawable.up_indicator);
                if(getReference(KEYS.up)!=null)getReference(KEYS.up).setOnClickListener(back_listener);
                if(getReference(KEYS.home)!=null)getReference(KEYS.home).setOnClickListener(back_listener);
                // Removes what is left of the stock bar, so only the custom bar is shown.
                action_bar_container.removeAllViews();
                action_bar_container.addView(new_actionbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMenuOptions(Menu menu) {
        this.custom_menu = menu;
    }

    public void loadMenuOptions(CoreBaseActivity activity) {
    }


    /**
     * False until initInflate has found all three views and attached the custom bar.
     */
    public boolean isCustomActionBar() {
        return refactor;
    }

    /**
     * Only the center slot gets the background. A null drawable is ignored, so this cannot clear a
     * background.
     */
    public void setBackgroundDrawable(Drawable background_Drawable) {
        if (center_content != null && background_Drawable != null) {
            center_content.setBackground(background_Drawable);
        }
    }

    /**
     * A view that still has another parent makes addView throw IllegalStateException, so callers
     * must detach it first.
     */
    public void cleanAndPutInCenter(View view) {
        if (center_content != null && view != null) {
            center_content.removeAllViews();
            putInCenter(view);
        }
    }

    public void putInCenter(View view) {
        if (center_content != null && view != null) {
            center_content.addView(view);
        }
    }

    public void cleanAndPutLeft(View view) {
        if (left_content != null && view != null) {
            left_content.removeAllViews();
            putLeft(view);
        }
    }

    public void putLeft(View view) {
        if (left_content != null && view != null) {
            left_content.addView(view);
        }
    }

    public void cleanAndPutRigth(View view) {
        if (right_content != null && view != null) {
            right_content.removeAllViews();
            putRigth(view);
        }
    }

    public void putRigth(View view) {
        if (right_content != null && view != null) {
            right_content.addView(view);
        }
    }

    //tools
    private boolean viewExist(KEYS key) {
        // Guards against calls made before searchActionBarViews has created the map.
        return (actionbar_views != null && actionbar_views.get(key.name()) != null);
    }

    /**
     * Unlike getReference, this removes the view from its parent. If that parent is not a
     * ViewGroup, the exception is printed and null is returned.
     */
    private View getView(KEYS key) {
        try {
            if (viewExist(key)) {
                ((ViewGroup) actionbar_views.get(key.name()).getParent()).removeView(actionbar_views.get(key.name()));
                return actionbar_views.get(key.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private View getReference(KEYS key) {
        try {
            if (viewExist(key)) {
                return actionbar_views.get(key.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    ///getting all the reference from the views_in actionbar not oficialy supported so use with caution
    private void searchActionBarViews(Activity activity) {
        View action_bar_title = ButterKnife.findById(activity, activity.getResources().getIdentifier("action_bar_title", "id", "android"));
        // getRoot returns null for a null start view, so a missing title view skips the search
        // entirely.
        View action_bar_root = getRoot(activity, action_bar_title);
        if (action_bar_root != null) {
            recursiveLoopChildren((ViewGroup) action_bar_root);
        }
    }

    /**
     * Climbs parents until one is null or is not a View. The top view's parent is normally a
     * non-View object, so the cast throws and the loop stops on the topmost View. level_into is
     * used only for logging.
     */
    private View getRoot(Activity activity, View root) {
        View parent = root;
        int level_into = 0;

        while (parent != null && parent.getParent() != null) {
            try {
                // Views without an id have no entry name, so the lookup throws and the fallback
                // logs the numeric id.
                FoxLogger.d(TAG, "level-" + level_into + " : " + parent.getClass() + " id:" + activity.getResources().getResourceEntryName(parent.getId()));
            } catch (Exception e) {
                FoxLogger.e(TAG, "level-" + level_into + " : " + parent.getClass() + " id:" + parent.getId());
            }
            try {
                parent = (View) parent.getParent();
                level_into = level_into + 1;
            } catch (Exception e) {
                break;
            }
        }
        return parent;
    }

    public void recursiveLoopChildren(ViewGroup parent) {
        if (actionbar_views == null) actionbar_views = new HashMap<>();
        // Walks children last to first and records each subtree before the child itself. With
        // first-wins storage, among duplicate names the later sibling or deeper descendant is
        // kept.
        for (int loop = parent.getChildCount() - 1; loop >= 0; loop--) {
            final View child = parent.getChildAt(loop);
            if (child instanceof ViewGroup) recursiveLoopChildren(((ViewGroup) child));
            try {
                // Skips NO_ID (-1) and 0, which have no resource entry name to look up.
                if (child != null && child.getId() > 0) {
                    String id = child.getResources().getResourceEntryName(child.getId());
                    if (KEYS.isValidKey(id)) {
                        if (actionbar_views.get(id) == null) {
                            actionbar_views.put(id, child);
                            FoxLogger.d(TAG, "save-actionbar_view:\nid:" + id + "\nchild:" + child.getClass() + "\nViewGroup:" + (child instanceof ViewGroup) + "\nparent:" + parent);
                        } else {
                            FoxLogger.e(TAG, "save-actionbar_view:\nid:" + id + "\nchild:" + child.getClass() + "\nViewGroup:" + (child instanceof ViewGroup) + "\nparent:" + parent);
                        }
                    } else {
                        FoxLogger.e(TAG, "invalid-key:\nid:" + id + "\nchild:" + child.getClass() + "\nViewGroup:" + (child instanceof ViewGroup) + "\nparent:" + parent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
