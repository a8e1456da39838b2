/*
 * Binds the player detail screen's ten view fields to their layout ids and clears them on unbind.
 * The constructor lets the parent binding run first, then stores the target and resolves each view
 * by id and expected class. unbind checks the stored target, clears it, and nulls every field.
 * Only after that does it call the parent, so the parent's views are released after this class's.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PlayerDetailActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private PlayerDetailActivity target;

  @UiThread
  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target) {
    // With no root given, the window's decor view is searched, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // An absent id or a view of another type makes the lookup throw, so the layout must contain
    // all ten ids with matching view classes.
    target.backScreen = Utils.findRequiredViewAsType(source, R.id.back_screen, "field 'backScreen'", ImageView.class);
    target.teamShieldToolbar = Utils.findRequiredViewAsType(source, R.id.team_shield_toolbar, "field 'teamShieldToolbar'", ImageView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerName'", TextView.class);
    target.playerTeam = Utils.findRequiredViewAsType(source, R.id.player_team, "field 'playerTeam'", TextView.class);
    target.superTitle = Utils.findRequiredViewAsType(source, R.id.super_title, "field 'superTitle'", SmartTextView.class);
    // Field name and id differ here; the id is what the layout has to provide.
    target.sportTabs = Utils.findRequiredViewAsType(source, R.id.ChannelsTabs, "field 'sportTabs'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ChannelsPager, "field 'viewPager'", ViewPagerNoSwipe.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.tabsProgressbar = Utils.findRequiredViewAsType(source, R.id.tabs_progressbar, "field 'tabsProgressbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayerDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backScreen = null;
    target.teamShieldToolbar = null;
    target.playerName = null;
    target.playerTeam = null;
    target.superTitle = null;
    target.sportTabs = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.coordinator = null;
    target.tabsProgressbar = null;

    super.unbind();
  }
}
