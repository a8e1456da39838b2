/*
 * Maps this module's data-binding layout resource ids and root-view tags to the matching
 * ViewDataBinding classes. A static SparseIntArray turns each R.layout id into a small local index
 * from 1 to 51. getDataBinder switches on that index, checks the root view's tag against one exact
 * string and builds the binding, or throws when the tag differs. getLayoutId runs the other way,
 * from tag string to R.layout id, through a HashMap in a nested holder class, and
 * convertBrIdToString turns binding variable ids into their names. collectDependencies returns
 * four further mappers for the library to consult as well.
 */
package com.weldelix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldelix.databinding.CarouselArticleListItemHorizontalBindingImpl;
import com.weldelix.databinding.CarouselArticleListItemHorizontalHighlightBindingImpl;
import com.weldelix.databinding.CarouselArticleListItemVerticalBindingImpl;
import com.weldelix.databinding.DebugInformationFragmentBindingImpl;
import com.weldelix.databinding.DialogCountrySelectorBindingImpl;
import com.weldelix.databinding.DialogCountrySelectorListItemBindingImpl;
import com.weldelix.databinding.DialogEditTextEntryBindingImpl;
import com.weldelix.databinding.DialogHtmlFullscreenBindingImpl;
import com.weldelix.databinding.DialogProfileAddEditBindingImpl;
import com.weldelix.databinding.DialogProfileCtaBindingImpl;
import com.weldelix.databinding.EpgBindingImpl;
import com.weldelix.databinding.FragmentAuthCodeBindingImpl;
import com.weldelix.databinding.FragmentAuthLandingBindingImpl;
import com.weldelix.databinding.FragmentAuthPreLandingBindingImpl;
import com.weldelix.databinding.FragmentDevTestControlsBindingImpl;
import com.weldelix.databinding.FragmentDeviceListBindingImpl;
import com.weldelix.databinding.FragmentDeviceListItemBindingImpl;
import com.weldelix.databinding.FragmentFullPlayerBindingImpl;
import com.weldelix.databinding.FragmentLoginTveBindingImpl;
import com.weldelix.databinding.FragmentRecoverPwdBindingImpl;
import com.weldelix.databinding.FragmentSignBindingImpl;
import com.weldelix.databinding.FragmentSigninBindingImpl;
import com.weldelix.databinding.FragmentSignupBindingImpl;
import com.weldelix.databinding.FragmentSplashBindingImpl;
import com.weldelix.databinding.FragmentSubscriptionPlanDetailBindingImpl;
import com.weldelix.databinding.FragmentSubscriptionPlanListBindingImpl;
import com.weldelix.databinding.FragmentUserPreferencesBindingImpl;
import com.weldelix.databinding.FragmentWebviewBindingImpl;
import com.weldelix.databinding.IdpGridItemBindingImpl;
import com.weldelix.databinding.SearchBindingImpl;
import com.weldelix.databinding.SectionComponentHtmlBindingImpl;
import com.weldelix.databinding.SectionComponentIframeBindingImpl;
import com.weldelix.databinding.SubscriptionPlanListItemBindingImpl;
import com.weldelix.databinding.TagItemBindingImpl;
import com.weldelix.databinding.TbxMobileToolbarBindingImpl;
import com.weldelix.databinding.TbxSideMenuBindingImpl;
import com.weldelix.databinding.TbxSideMenuHeaderBindingImpl;
import com.weldelix.databinding.UcCarouselDoubleItemBindingImpl;
import com.weldelix.databinding.UcCarouselItemInnerBindingImpl;
import com.weldelix.databinding.UcCarouselItemOuterBindingImpl;
import com.weldelix.databinding.UcCarouselItemSeeMoreBindingImpl;
import com.weldelix.databinding.UcSectionNavCarouselBindingImpl;
import com.weldelix.databinding.UcSectionNavCarouselItemBindingImpl;
import com.weldelix.databinding.UcSectionNavGridBindingImpl;
import com.weldelix.databinding.UcSectionNavGridItemBindingImpl;
import com.weldelix.databinding.UcSectionNavHeaderBindingImpl;
import com.weldelix.databinding.UcSectionNavHeaderItemBindingImpl;
import com.weldelix.databinding.UnityComponentBannerBindingImpl;
import com.weldelix.databinding.UnityComponentBannerItemBindingImpl;
import com.weldelix.databinding.UnityComponentCarouselBindingImpl;
import com.weldelix.databinding.UserPreferencesListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, holding only static lookup tables and
 * no per-instance state, so separate instances behave identically. A null return from a
 * getDataBinder method means no binding here for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indexes run densely from 1 to 51, one per layout, and none is 0. This matters
   * because SparseIntArray.get returns 0 for a missing key, so 0 is kept to mean "not one of this
   * module's layouts" in getDataBinder.
   */
  private static final int LAYOUT_CAROUSELARTICLELISTITEMHORIZONTAL = 1;

  private static final int LAYOUT_CAROUSELARTICLELISTITEMHORIZONTALHIGHLIGHT = 2;

  private static final int LAYOUT_CAROUSELARTICLELISTITEMVERTICAL = 3;

  private static final int LAYOUT_DEBUGINFORMATIONFRAGMENT = 4;

  private static final int LAYOUT_DIALOGCOUNTRYSELECTOR = 5;

  private static final int LAYOUT_DIALOGCOUNTRYSELECTORLISTITEM = 6;

  private static final int LAYOUT_DIALOGEDITTEXTENTRY = 7;

  private static final int LAYOUT_DIALOGHTMLFULLSCREEN = 8;

  private static final int LAYOUT_DIALOGPROFILEADDEDIT = 9;

  private static final int LAYOUT_DIALOGPROFILECTA = 10;

  private static final int LAYOUT_EPG = 11;

  private static final int LAYOUT_FRAGMENTAUTHCODE = 12;

  private static final int LAYOUT_FRAGMENTAUTHLANDING = 13;

  private static final int LAYOUT_FRAGMENTAUTHPRELANDING = 14;

  private static final int LAYOUT_FRAGMENTDEVTESTCONTROLS = 15;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 16;

  private static final int LAYOUT_FRAGMENTDEVICELISTITEM = 17;

  private static final int LAYOUT_FRAGMENTFULLPLAYER = 18;

  private static final int LAYOUT_FRAGMENTLOGINTVE = 19;

  private static final int LAYOUT_FRAGMENTRECOVERPWD = 20;

  private static final int LAYOUT_FRAGMENTSIGN = 21;

  private static final int LAYOUT_FRAGMENTSIGNIN = 22;

  private static final int LAYOUT_FRAGMENTSIGNUP = 23;

  private static final int LAYOUT_FRAGMENTSPLASH = 24;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPLANDETAIL = 25;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPLANLIST = 26;

  private static final int LAYOUT_FRAGMENTUSERPREFERENCES = 27;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 28;

  private static final int LAYOUT_IDPGRIDITEM = 29;

  private static final int LAYOUT_SEARCH = 30;

  private static final int LAYOUT_SECTIONCOMPONENTHTML = 31;

  private static final int LAYOUT_SECTIONCOMPONENTIFRAME = 32;

  private static final int LAYOUT_SUBSCRIPTIONPLANLISTITEM = 33;

  private static final int LAYOUT_TAGITEM = 34;

  private static final int LAYOUT_TBXMOBILETOOLBAR = 35;

  private static final int LAYOUT_TBXSIDEMENU = 36;

  private static final int LAYOUT_TBXSIDEMENUHEADER = 37;

  private static final int LAYOUT_UCCAROUSELDOUBLEITEM = 38;

  private static final int LAYOUT_UCCAROUSELITEMINNER = 39;

  private static final int LAYOUT_UCCAROUSELITEMOUTER = 40;

  private static final int LAYOUT_UCCAROUSELITEMSEEMORE = 41;

  private static final int LAYOUT_UCSECTIONNAVCAROUSEL = 42;

  private static final int LAYOUT_UCSECTIONNAVCAROUSELITEM = 43;

  private static final int LAYOUT_UCSECTIONNAVGRID = 44;

  private static final int LAYOUT_UCSECTIONNAVGRIDITEM = 45;

  private static final int LAYOUT_UCSECTIONNAVHEADER = 46;

  private static final int LAYOUT_UCSECTIONNAVHEADERITEM = 47;

  private static final int LAYOUT_UNITYCOMPONENTBANNER = 48;

  private static final int LAYOUT_UNITYCOMPONENTBANNERITEM = 49;

  private static final int LAYOUT_UNITYCOMPONENTCAROUSEL = 50;

  /**
   * The highest index, 51, equals the number of layouts, the initial capacity of both lookup
   * tables and the number of switch cases in getDataBinder. Adding a layout means a new constant
   * 52, a put in each table and a new case.
   */
  private static final int LAYOUT_USERPREFERENCESLISTITEM = 51;

  /**
   * Keyed by the app's R.layout resource id, valued by the local index above. Capacity 51 holds
   * every entry without growing. Lookups binary-search the sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // The order of these puts does not affect lookups, because SparseIntArray keeps its keys
    // sorted. Each R.layout id is a distinct resource id, so no put overwrites another; if one
    // did, the later index would win.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_article_list_item_horizontal, LAYOUT_CAROUSELARTICLELISTITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_article_list_item_horizontal_highlight, LAYOUT_CAROUSELARTICLELISTITEMHORIZONTALHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_article_list_item_vertical, LAYOUT_CAROUSELARTICLELISTITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_information_fragment, LAYOUT_DEBUGINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_selector, LAYOUT_DIALOGCOUNTRYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_selector_list_item, LAYOUT_DIALOGCOUNTRYSELECTORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text_entry, LAYOUT_DIALOGEDITTEXTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_html_fullscreen, LAYOUT_DIALOGHTMLFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_add_edit, LAYOUT_DIALOGPROFILEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_cta, LAYOUT_DIALOGPROFILECTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg, LAYOUT_EPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_code, LAYOUT_FRAGMENTAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_landing, LAYOUT_FRAGMENTAUTHLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_pre_landing, LAYOUT_FRAGMENTAUTHPRELANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_test_controls, LAYOUT_FRAGMENTDEVTESTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list_item, LAYOUT_FRAGMENTDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_player, LAYOUT_FRAGMENTFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_tve, LAYOUT_FRAGMENTLOGINTVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_pwd, LAYOUT_FRAGMENTRECOVERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_plan_detail, LAYOUT_FRAGMENTSUBSCRIPTIONPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_plan_list, LAYOUT_FRAGMENTSUBSCRIPTIONPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_preferences, LAYOUT_FRAGMENTUSERPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idp_grid_item, LAYOUT_IDPGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search, LAYOUT_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_component_html, LAYOUT_SECTIONCOMPONENTHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_component_iframe, LAYOUT_SECTIONCOMPONENTIFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_plan_list_item, LAYOUT_SUBSCRIPTIONPLANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_item, LAYOUT_TAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbx_mobile_toolbar, LAYOUT_TBXMOBILETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbx_side_menu, LAYOUT_TBXSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbx_side_menu_header, LAYOUT_TBXSIDEMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_carousel_double_item, LAYOUT_UCCAROUSELDOUBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_carousel_item_inner, LAYOUT_UCCAROUSELITEMINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_carousel_item_outer, LAYOUT_UCCAROUSELITEMOUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_carousel_item_see_more, LAYOUT_UCCAROUSELITEMSEEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_carousel, LAYOUT_UCSECTIONNAVCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_carousel_item, LAYOUT_UCSECTIONNAVCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_grid, LAYOUT_UCSECTIONNAVGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_grid_item, LAYOUT_UCSECTIONNAVGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_header, LAYOUT_UCSECTIONNAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_section_nav_header_item, LAYOUT_UCSECTIONNAVHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unity_component_banner, LAYOUT_UNITYCOMPONENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unity_component_banner_item, LAYOUT_UNITYCOMPONENTBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unity_component_carousel, LAYOUT_UNITYCOMPONENTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_preferences_list_item, LAYOUT_USERPREFERENCESLISTITEM);
  }

  /**
   * Entry point for a single root view. It translates the resource id to a local index, requires a
   * tag on the view and returns a binding only when the tag is exactly the string expected for
   * that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here, since the lookup was given no default. Example:
    // R.layout.epg yields 11 (LAYOUT_EPG), while a layout id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks. An unknown id skips straight to the final return
    // null, without touching the view or its tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is recognised. For an unknown id, a view with no
      // tag is therefore not an error here.
      final Object tag = view.getTag();
      // A recognised layout whose root view has no tag fails at once with a RuntimeException,
      // instead of the IllegalArgumentException used for a wrong tag below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP lies in 1..51, and each of those has a
      // case. So any index above 0 ends either in a new binding or in an exception, never in
      // falling out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_CAROUSELARTICLELISTITEMHORIZONTAL: {
          // Comparison is String.equals on the literal, so the tag must be a String with this
          // exact text. A non-String tag, or a different suffix such as "_1", fails the test and
          // reaches the throw.
          if ("layout/carousel_article_list_item_horizontal_0".equals(tag)) {
            return new CarouselArticleListItemHorizontalBindingImpl(component, view);
          }
          // The message includes the received tag through string concatenation, so a wrong value
          // shows up in the exception text.
          throw new IllegalArgumentException("The tag for carousel_article_list_item_horizontal is invalid. Received: " + tag);
        }
        // The horizontal and horizontal_highlight layouts have separate indexes and tags. A view
        // tagged "layout/carousel_article_list_item_horizontal_0" passed with the highlight layout
        // id is rejected, not bound with the plain horizontal binding.
        case  LAYOUT_CAROUSELARTICLELISTITEMHORIZONTALHIGHLIGHT: {
          if ("layout/carousel_article_list_item_horizontal_highlight_0".equals(tag)) {
            return new CarouselArticleListItemHorizontalHighlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_article_list_item_horizontal_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELARTICLELISTITEMVERTICAL: {
          if ("layout/carousel_article_list_item_vertical_0".equals(tag)) {
            return new CarouselArticleListItemVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_article_list_item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGINFORMATIONFRAGMENT: {
          if ("layout/debug_information_fragment_0".equals(tag)) {
            return new DebugInformationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_information_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRYSELECTOR: {
          if ("layout/dialog_country_selector_0".equals(tag)) {
            return new DialogCountrySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_selector is invalid. Received: " + tag);
        }
        // The selector dialog (5) and its list item (6) are different layouts. Each case accepts
        // only its own tag, so an inflated list-item row cannot be bound as the dialog.
        case  LAYOUT_DIALOGCOUNTRYSELECTORLISTITEM: {
          if ("layout/dialog_country_selector_list_item_0".equals(tag)) {
            return new DialogCountrySelectorListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_selector_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXTENTRY: {
          if ("layout/dialog_edit_text_entry_0".equals(tag)) {
            return new DialogEditTextEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHTMLFULLSCREEN: {
          if ("layout/dialog_html_fullscreen_0".equals(tag)) {
            return new DialogHtmlFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_html_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEADDEDIT: {
          if ("layout/dialog_profile_add_edit_0".equals(tag)) {
            return new DialogProfileAddEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_add_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILECTA: {
          if ("layout/dialog_profile_cta_0".equals(tag)) {
            return new DialogProfileCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_cta is invalid. Received: " + tag);
        }
        // Worked trace: layoutId R.layout.epg maps to 11, the view's tag "layout/epg_0" matches,
        // and a new EpgBindingImpl wraps the view. Any other tag throws with the text "The tag for
        // epg is invalid".
        case  LAYOUT_EPG: {
          if ("layout/epg_0".equals(tag)) {
            return new EpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCODE: {
          if ("layout/fragment_auth_code_0".equals(tag)) {
            return new FragmentAuthCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHLANDING: {
          if ("layout/fragment_auth_landing_0".equals(tag)) {
            return new FragmentAuthLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHPRELANDING: {
          if ("layout/fragment_auth_pre_landing_0".equals(tag)) {
            return new FragmentAuthPreLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_pre_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVTESTCONTROLS: {
          if ("layout/fragment_dev_test_controls_0".equals(tag)) {
            return new FragmentDevTestControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_test_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        // fragment_device_list (16) and fragment_device_list_item (17) differ only in the "_item"
        // suffix. Exact equality keeps them apart, so each binding sees only views from its own
        // layout.
        case  LAYOUT_FRAGMENTDEVICELISTITEM: {
          if ("layout/fragment_device_list_item_0".equals(tag)) {
            return new FragmentDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLPLAYER: {
          if ("layout/fragment_full_player_0".equals(tag)) {
            return new FragmentFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINTVE: {
          if ("layout/fragment_login_tve_0".equals(tag)) {
            return new FragmentLoginTveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_tve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVERPWD: {
          if ("layout/fragment_recover_pwd_0".equals(tag)) {
            return new FragmentRecoverPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_pwd is invalid. Received: " + tag);
        }
        // fragment_sign, fragment_signin and fragment_signup are three separate layouts. The
        // literal "layout/fragment_sign_0" does not equal "layout/fragment_signin_0", so no prefix
        // match can bind one as the other.
        case  LAYOUT_FRAGMENTSIGN: {
          if ("layout/fragment_sign_0".equals(tag)) {
            return new FragmentSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONPLANDETAIL: {
          if ("layout/fragment_subscription_plan_detail_0".equals(tag)) {
            return new FragmentSubscriptionPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONPLANLIST: {
          if ("layout/fragment_subscription_plan_list_0".equals(tag)) {
            return new FragmentSubscriptionPlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPREFERENCES: {
          if ("layout/fragment_user_preferences_0".equals(tag)) {
            return new FragmentUserPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // Tag text follows the layout file name, so the literal here mirrors the key used for the
        // same layout in InnerLayoutIdLookup.
        case  LAYOUT_IDPGRIDITEM: {
          if ("layout/idp_grid_item_0".equals(tag)) {
            return new IdpGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idp_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH: {
          if ("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONCOMPONENTHTML: {
          if ("layout/section_component_html_0".equals(tag)) {
            return new SectionComponentHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_component_html is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONCOMPONENTIFRAME: {
          if ("layout/section_component_iframe_0".equals(tag)) {
            return new SectionComponentIframeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_component_iframe is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONPLANLISTITEM: {
          if ("layout/subscription_plan_list_item_0".equals(tag)) {
            return new SubscriptionPlanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_plan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGITEM: {
          if ("layout/tag_item_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TBXMOBILETOOLBAR: {
          if ("layout/tbx_mobile_toolbar_0".equals(tag)) {
            return new TbxMobileToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tbx_mobile_toolbar is invalid. Received: " + tag);
        }
        // The side menu (36) and its header (37) are bound separately, each checked against its
        // own tag string.
        case  LAYOUT_TBXSIDEMENU: {
          if ("layout/tbx_side_menu_0".equals(tag)) {
            return new TbxSideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tbx_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TBXSIDEMENUHEADER: {
          if ("layout/tbx_side_menu_header_0".equals(tag)) {
            return new TbxSideMenuHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tbx_side_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_UCCAROUSELDOUBLEITEM: {
          if ("layout/uc_carousel_double_item_0".equals(tag)) {
            return new UcCarouselDoubleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_carousel_double_item is invalid. Received: " + tag);
        }
        // Inner and outer carousel items (39 and 40) have distinct bindings. Passing the outer
        // layout id with an inner-tagged view throws, rather than producing the inner binding.
        case  LAYOUT_UCCAROUSELITEMINNER: {
          if ("layout/uc_carousel_item_inner_0".equals(tag)) {
            return new UcCarouselItemInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_carousel_item_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_UCCAROUSELITEMOUTER: {
          if ("layout/uc_carousel_item_outer_0".equals(tag)) {
            return new UcCarouselItemOuterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_carousel_item_outer is invalid. Received: " + tag);
        }
        case  LAYOUT_UCCAROUSELITEMSEEMORE: {
          if ("layout/uc_carousel_item_see_more_0".equals(tag)) {
            return new UcCarouselItemSeeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_carousel_item_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVCAROUSEL: {
          if ("layout/uc_section_nav_carousel_0".equals(tag)) {
            return new UcSectionNavCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVCAROUSELITEM: {
          if ("layout/uc_section_nav_carousel_item_0".equals(tag)) {
            return new UcSectionNavCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVGRID: {
          if ("layout/uc_section_nav_grid_0".equals(tag)) {
            return new UcSectionNavGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVGRIDITEM: {
          if ("layout/uc_section_nav_grid_item_0".equals(tag)) {
            return new UcSectionNavGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVHEADER: {
          if ("layout/uc_section_nav_header_0".equals(tag)) {
            return new UcSectionNavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSECTIONNAVHEADERITEM: {
          if ("layout/uc_section_nav_header_item_0".equals(tag)) {
            return new UcSectionNavHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_section_nav_header_item is invalid. Received: " + tag);
        }
        // Banner (48) and banner item (49) follow the same pattern: one exact tag, one binding
        // class, otherwise an IllegalArgumentException.
        case  LAYOUT_UNITYCOMPONENTBANNER: {
          if ("layout/unity_component_banner_0".equals(tag)) {
            return new UnityComponentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unity_component_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITYCOMPONENTBANNERITEM: {
          if ("layout/unity_component_banner_item_0".equals(tag)) {
            return new UnityComponentBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unity_component_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITYCOMPONENTCAROUSEL: {
          if ("layout/unity_component_carousel_0".equals(tag)) {
            return new UnityComponentCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unity_component_carousel is invalid. Received: " + tag);
        }
        // Last case, index 51. Its binding class is the final one in the import list, matching the
        // final entries of both lookup tables.
        case  LAYOUT_USERPREFERENCESLISTITEM: {
          if ("layout/user_preferences_list_item_0".equals(tag)) {
            return new UserPreferencesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_preferences_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP (index 0). The null lets
    // the caller look for a binding elsewhere.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null before any lookup. Otherwise only views[0] is inspected, and none of the switch cases
   * above is used.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking null and length 0 first keeps the views[0] access below from throwing on an empty
    // array.
    if(views == null || views.length == 0) {
      return  null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a recognised layout, the only effect is the null-tag check on the first view. Whether or
    // not it passes, no binding is built here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, so a missing tag is reported
        // alike on both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that gets past the checks returns null, because no layout in this module is
    // bound from multiple root views here.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 for a null tag or
   * any string that is not one of the 51 keys, so 0 doubles as "unknown" for callers.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test runs before the HashMap lookup. HashMap accepts a null key, but 0 is returned
    // directly without touching the table or loading its holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initialiser, so the table is
    // filled on the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An explicit null test avoids an unboxing NullPointerException for unknown tags. Example:
    // "layout/search_0" returns R.layout.search, while "layout/search_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id to its name through InnerBrLookup. Ids 0 to 47 have names. Any
   * other id, including negatives, gets null from SparseArray.get, and null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 46 yields "viewModel" and 0 yields "_all". The holder class is loaded on the first
    // call, as with the layout table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the library should also consult. Each call builds a new list with new
   * mapper instances, so callers can modify the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list never grows while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The library's own base-adapters mapper comes first, followed by three mappers from other
    // modules, added in fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melvaria.tbxcore.DataBinderMapperImpl());
    result.add(new com.melvaria.tbxplayer.DataBinderMapperImpl());
    result.add(new com.weldelix.expcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding variable names. As a static nested class it is initialised only on its
   * first use, by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 48 matches the 48 contiguous keys 0..47, so filling the table never resizes it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Id 0 is "_all"; the other names follow in alphabetical order from 1 upward. Each id
      // appears once, so no put replaces an earlier one.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionText");
      sKeys.put(2, "appVersion");
      sKeys.put(3, "brandUrl");
      sKeys.put(4, "broadcast");
      sKeys.put(5, "buyClickCallback");
      sKeys.put(6, "callback");
      sKeys.put(7, "compParams");
      sKeys.put(8, "component");
      sKeys.put(9, "country");
      sKeys.put(10, "data");
      sKeys.put(11, "defaultText");
      sKeys.put(12, "device");
      sKeys.put(13, "doubleItem");
      sKeys.put(14, "groupName");
      sKeys.put(15, "height");
      sKeys.put(16, "hint");
      sKeys.put(17, "html");
      sKeys.put(18, "idp");
      sKeys.put(19, "image");
      sKeys.put(20, "isCurrentDevice");
      sKeys.put(21, "isGrid");
      sKeys.put(22, "isLiveNow");
      sKeys.put(23, "item");
      sKeys.put(24, "liveNowText");
      sKeys.put(25, "liveText");
      sKeys.put(26, "logged");
      sKeys.put(27, "modeMenu");
      sKeys.put(28, "msg");
      sKeys.put(29, "plan");
      sKeys.put(30, "ratioType");
      sKeys.put(31, "redirectUrl");
      sKeys.put(32, "scaleType");
      sKeys.put(33, "selected");
      sKeys.put(34, "showCalendar");
      sKeys.put(35, "showGroup");
      sKeys.put(36, "showImage");
      sKeys.put(37, "showNetwork");
      sKeys.put(38, "showPlay");
      sKeys.put(39, "showSeeMore");
      sKeys.put(40, "showTitle");
      sKeys.put(41, "sizeCodeRatioType");
      sKeys.put(42, "skuDetails");
      sKeys.put(43, "text");
      sKeys.put(44, "title");
      sKeys.put(45, "videoUrl");
      sKeys.put(46, "viewModel");
      sKeys.put(47, "width");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 51 rounds up to a 64-slot table with a resize threshold of 48 (64 × 0.75),
     * so storing all 51 entries causes one resize to 128 slots. Lookups work the same either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Keys are fully qualified as com.weldelix.R, the same R class the static block above uses
      // unqualified, because the class sits in package com.weldelix. Each string is unique; a
      // repeated key would keep only the last value put.
      sKeys.put("layout/carousel_article_list_item_horizontal_0", com.weldelix.R.layout.carousel_article_list_item_horizontal);
      // Keys use the same strings that getDataBinder compares against, which lets a tag
      // round-trip: tag to R.layout id here, then id to local index and back to the same tag
      // check.
      sKeys.put("layout/carousel_article_list_item_horizontal_highlight_0", com.weldelix.R.layout.carousel_article_list_item_horizontal_highlight);
      sKeys.put("layout/carousel_article_list_item_vertical_0", com.weldelix.R.layout.carousel_article_list_item_vertical);
      sKeys.put("layout/debug_information_fragment_0", com.weldelix.R.layout.debug_information_fragment);
      sKeys.put("layout/dialog_country_selector_0", com.weldelix.R.layout.dialog_country_selector);
      sKeys.put("layout/dialog_country_selector_list_item_0", com.weldelix.R.layout.dialog_country_selector_list_item);
      sKeys.put("layout/dialog_edit_text_entry_0", com.weldelix.R.layout.dialog_edit_text_entry);
      sKeys.put("layout/dialog_html_fullscreen_0", com.weldelix.R.layout.dialog_html_fullscreen);
      sKeys.put("layout/dialog_profile_add_edit_0", com.weldelix.R.layout.dialog_profile_add_edit);
      sKeys.put("layout/dialog_profile_cta_0", com.weldelix.R.layout.dialog_profile_cta);
      sKeys.put("layout/epg_0", com.weldelix.R.layout.epg);
      sKeys.put("layout/fragment_auth_code_0", com.weldelix.R.layout.fragment_auth_code);
      sKeys.put("layout/fragment_auth_landing_0", com.weldelix.R.layout.fragment_auth_landing);
      sKeys.put("layout/fragment_auth_pre_landing_0", com.weldelix.R.layout.fragment_auth_pre_landing);
      sKeys.put("layout/fragment_dev_test_controls_0", com.weldelix.R.layout.fragment_dev_test_controls);
      sKeys.put("layout/fragment_device_list_0", com.weldelix.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_device_list_item_0", com.weldelix.R.layout.fragment_device_list_item);
      sKeys.put("layout/fragment_full_player_0", com.weldelix.R.layout.fragment_full_player);
      sKeys.put("layout/fragment_login_tve_0", com.weldelix.R.layout.fragment_login_tve);
      sKeys.put("layout/fragment_recover_pwd_0", com.weldelix.R.layout.fragment_recover_pwd);
      sKeys.put("layout/fragment_sign_0", com.weldelix.R.layout.fragment_sign);
      sKeys.put("layout/fragment_signin_0", com.weldelix.R.layout.fragment_signin);
      sKeys.put("layout/fragment_signup_0", com.weldelix.R.layout.fragment_signup);
      sKeys.put("layout/fragment_splash_0", com.weldelix.R.layout.fragment_splash);
      sKeys.put("layout/fragment_subscription_plan_detail_0", com.weldelix.R.layout.fragment_subscription_plan_detail);
      sKeys.put("layout/fragment_subscription_plan_list_0", com.weldelix.R.layout.fragment_subscription_plan_list);
      sKeys.put("layout/fragment_user_preferences_0", com.weldelix.R.layout.fragment_user_preferences);
      sKeys.put("layout/fragment_webview_0", com.weldelix.R.layout.fragment_webview);
      sKeys.put("layout/idp_grid_item_0", com.weldelix.R.layout.idp_grid_item);
      sKeys.put("layout/search_0", com.weldelix.R.layout.search);
      sKeys.put("layout/section_component_html_0", com.weldelix.R.layout.section_component_html);
      sKeys.put("layout/section_component_iframe_0", com.weldelix.R.layout.section_component_iframe);
      sKeys.put("layout/subscription_plan_list_item_0", com.weldelix.R.layout.subscription_plan_list_item);
      sKeys.put("layout/tag_item_0", com.weldelix.R.layout.tag_item);
      sKeys.put("layout/tbx_mobile_toolbar_0", com.weldelix.R.layout.tbx_mobile_toolbar);
      sKeys.put("layout/tbx_side_menu_0", com.weldelix.R.layout.tbx_side_menu);
      sKeys.put("layout/tbx_side_menu_header_0", com.weldelix.R.layout.tbx_side_menu_header);
      sKeys.put("layout/uc_carousel_double_item_0", com.weldelix.R.layout.uc_carousel_double_item);
      sKeys.put("layout/uc_carousel_item_inner_0", com.weldelix.R.layout.uc_carousel_item_inner);
      sKeys.put("layout/uc_carousel_item_outer_0", com.weldelix.R.layout.uc_carousel_item_outer);
      sKeys.put("layout/uc_carousel_item_see_more_0", com.weldelix.R.layout.uc_carousel_item_see_more);
      sKeys.put("layout/uc_section_nav_carousel_0", com.weldelix.R.layout.uc_section_nav_carousel);
      sKeys.put("layout/uc_section_nav_carousel_item_0", com.weldelix.R.layout.uc_section_nav_carousel_item);
      sKeys.put("layout/uc_section_nav_grid_0", com.weldelix.R.layout.uc_section_nav_grid);
      sKeys.put("layout/uc_section_nav_grid_item_0", com.weldelix.R.layout.uc_section_nav_grid_item);
      sKeys.put("layout/uc_section_nav_header_0", com.weldelix.R.layout.uc_section_nav_header);
      sKeys.put("layout/uc_section_nav_header_item_0", com.weldelix.R.layout.uc_section_nav_header_item);
      sKeys.put("layout/unity_component_banner_0", com.weldelix.R.layout.unity_component_banner);
      sKeys.put("layout/unity_component_banner_item_0", com.weldelix.R.layout.unity_component_banner_item);
      sKeys.put("layout/unity_component_carousel_0", com.weldelix.R.layout.unity_component_carousel);
      // Final entry, 51 in all. Worked round trip: getLayoutId("layout/tag_item_0") returns
      // R.layout.tag_item, and passing that id to getDataBinder with a view tagged the same string
      // builds a TagItemBindingImpl.
      sKeys.put("layout/user_preferences_list_item_0", com.weldelix.R.layout.user_preferences_list_item);
    }
  }
}
