/*
 * Turns a layout resource id plus the root view of an inflated layout into the matching binding
 * object for six player layouts, and maps root-view tags and bindable property ids back to layout
 * ids and property names. getDataBinder turns the R.layout id into a private index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag equals "layout/<name>_0", and only
 * then constructs the binding implementation. getLayoutId runs the other way, from tag to R.layout
 * id, using InnerLayoutIdLookup. All tables are static and are filled once in static initializers,
 * then only read.
 */
package com.melvaria.tbxplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxplayer.databinding.ActivityCastControlsBindingImpl;
import com.melvaria.tbxplayer.databinding.ActivityPlayerBindingImpl;
import com.melvaria.tbxplayer.databinding.DialogLangSelectorBindingImpl;
import com.melvaria.tbxplayer.databinding.FragmentEmbeddedplayerBindingImpl;
import com.melvaria.tbxplayer.databinding.FragmentTbxplayerBindingImpl;
import com.melvaria.tbxplayer.databinding.TbxplayerZappingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private indexes run from 1 to 6 and never use 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYCASTCONTROLS = 1;

  private static final int LAYOUT_ACTIVITYPLAYER = 2;

  private static final int LAYOUT_DIALOGLANGSELECTOR = 3;

  private static final int LAYOUT_FRAGMENTEMBEDDEDPLAYER = 4;

  private static final int LAYOUT_FRAGMENTTBXPLAYER = 5;

  private static final int LAYOUT_TBXPLAYERZAPPINGITEM = 6;

  /**
   * Keys are R.layout resource ids and values are the private indexes above; the capacity of 6
   * matches the six puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.activity_cast_controls, LAYOUT_ACTIVITYCASTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.dialog_lang_selector, LAYOUT_DIALOGLANGSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.fragment_embeddedplayer, LAYOUT_FRAGMENTEMBEDDEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.fragment_tbxplayer, LAYOUT_FRAGMENTTBXPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvaria.tbxplayer.R.layout.tbxplayer_zapping_item, LAYOUT_TBXPLAYERZAPPINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_player yields 2 and reaches the LAYOUT_ACTIVITYPLAYER case,
    // while a layout id from another module is absent, yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so the method throws
      // instead of guessing which binding to build.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCASTCONTROLS: {
          // This is the only tag accepted for this layout; any other tag throws
          // IllegalArgumentException rather than building a binding whose view references would
          // not fit the view tree.
          if ("layout/activity_cast_controls_0".equals(tag)) {
            return new ActivityCastControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGSELECTOR: {
          if ("layout/dialog_lang_selector_0".equals(tag)) {
            return new DialogLangSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lang_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMBEDDEDPLAYER: {
          if ("layout/fragment_embeddedplayer_0".equals(tag)) {
            return new FragmentEmbeddedplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_embeddedplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTBXPLAYER: {
          if ("layout/fragment_tbxplayer_0".equals(tag)) {
            return new FragmentTbxplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tbxplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_TBXPLAYERZAPPINGITEM: {
          if ("layout/tbxplayer_zapping_item_0".equals(tag)) {
            return new TbxplayerZappingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tbxplayer_zapping_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is the result for every layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 6, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melvaria.tbxcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only when their sKeys is first read, so these two tables
   * are built lazily, unlike INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerBrLookup {
    /**
     * Maps bindable property ids to their names, with 0 mapped to "_all"; convertBrIdToString
     * reads this table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "broadcast");
      sKeys.put(2, "callback");
      sKeys.put(3, "html");
      sKeys.put(4, "redirectUrl");
      sKeys.put(5, "selected");
      sKeys.put(6, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so each layout appears in
     * this table, in INTERNAL_LAYOUT_ID_LOOKUP and in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_cast_controls_0", com.melvaria.tbxplayer.R.layout.activity_cast_controls);
      sKeys.put("layout/activity_player_0", com.melvaria.tbxplayer.R.layout.activity_player);
      sKeys.put("layout/dialog_lang_selector_0", com.melvaria.tbxplayer.R.layout.dialog_lang_selector);
      sKeys.put("layout/fragment_embeddedplayer_0", com.melvaria.tbxplayer.R.layout.fragment_embeddedplayer);
      sKeys.put("layout/fragment_tbxplayer_0", com.melvaria.tbxplayer.R.layout.fragment_tbxplayer);
      sKeys.put("layout/tbxplayer_zapping_item_0", com.melvaria.tbxplayer.R.layout.tbxplayer_zapping_item);
    }
  }
}
