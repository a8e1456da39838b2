/*
 * Builds a checkable list of the tracks that one renderer exposes through a DefaultTrackSelector,
 * so the user can pick none, an automatic choice, or specific tracks, and reports a chosen rate
 * label. init stores the selector and renderer index and calls updateViews, which rebuilds one row
 * per track from the selector's current mapped track info. Each row is relabelled from the text
 * between "×" and the first comma, and rows whose label repeats are hidden. Clicks edit the
 * pending isDisabled and override fields and then re-sync the check marks through
 * updateViewStates, which also records the rate string. Nothing reaches the selector until
 * applySelection writes the pending state into its parameters and passes the rate to the
 * RateListener.
 */
package com.valroto.playerv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.valroto.olympics.R;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** A view for selecting the tracks to render. */
public class CustomTrackSelectionView extends LinearLayout {

  /**
   * Single click handler shared by the disable row, the automatic row and every track row; it
   * routes each click back into onClick.
   */
  private final ComponentListener componentListener;
  /**
   * Resource id of the theme's selectableItemBackground, or 0 when the theme doesn't resolve it;
   * it is applied to every row.
   */
  private final int selectableItemBackgroundResourceId;
  private final LayoutInflater inflater;
  /**
   * The disable row is child 0, a divider is child 1 and defaultView is child 2; updateViews
   * relies on these three fixed children and removes only index 3 onward.
   */
  private final CheckedTextView disableView;
  private final CheckedTextView defaultView;

  /**
   * When false, each track click replaces the override with that single track; when true, clicks
   * within the override's group add or remove tracks.
   */
  private boolean allowAdaptiveSelections;

  @Nullable private DefaultTrackSelector trackSelector;
  private TrackNameProvider trackNameProvider;

  private int rendererIndex;
  private TrackGroupArray trackGroups;
  /**
   * Pending state that clicks edit and applySelection writes out; updateViews reloads both
   * isDisabled and override from the selector parameters.
   */
  private boolean isDisabled;
  @Nullable private DefaultTrackSelector.SelectionOverride override;

  /**
   * Indexed [groupIndex][trackIndex], matching the Pair tag stored on each row.
   */
  private CheckedTextView[][] trackViews;

  public static final String AUTO_RATE= "AUTO";
  /**
   * Formatted rate for each track whose name parsed, appended in row order every time updateViews
   * runs; updateViewStates reads it by track index.
   */
  private ArrayList<String> rateNames = new ArrayList<>();
  /**
   * Rate passed to the listener; it stays AUTO_RATE unless updateViewStates checks a track row.
   */
  private String rateSelected = AUTO_RATE;

  /**
   * Creates a track selection dialog.
   *
   * @param activity The activity hosting the dialog.
   * @param title The dialog's title.
   * @param trackSelector The {@link DefaultTrackSelector} whose current selection is used to
   *     populate the dialog.
   * @param rendererIndex The index of the renderer in the track selector.
   * @param rateListener Notified of the selected rate when the selection is applied.
   * @return The dialog.
   */
  public static Pair<AlertDialog, CustomTrackSelectionView> getDialog(Activity activity,
      CharSequence title, final DefaultTrackSelector trackSelector, int rendererIndex, RateListener rateListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);


    // The inflated layout must hold a CustomTrackSelectionView with id exo_track_selection_view,
    // otherwise findViewById returns null and the init call fails.
    View dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.exo_track_selection_dialog, null);
    final CustomTrackSelectionView trackSelectionView = (CustomTrackSelectionView) dialogView.findViewById(R.id.exo_track_selection_view);
    // init builds the rows from the selector's current mapped track info, so the dialog shows
    // whatever is mapped at this moment.
    trackSelectionView.init(trackSelector, rendererIndex);
    // Called after init, so when the flag actually changes, updateViews rebuilds the rows a second
    // time.
    trackSelectionView.setAllowAdaptiveSelections(true);
    // Assigned directly because only applySelection reads it, so setting it after init is enough.
    trackSelectionView.rateListener = rateListener;

    // OK pushes the pending choice to the selector and the listener; Cancel has no listener, so
    // pending clicks are dropped along with the dialog.
    AlertDialog dialog =
        builder
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(
                android.R.string.ok,
                (dialog1, which) -> trackSelectionView.applySelection())
            .setNegativeButton(android.R.string.cancel, null)
            .create();

    // The view is returned alongside the dialog so the caller can adjust it, for example with
    // setShowDisableOption, before showing it.
    return Pair.create(dialog, trackSelectionView);
  }

  /**
   * @param context The context.
   */
  public CustomTrackSelectionView(Context context) {
    this(context, null);
  }

  /**
   * @param context The context.
   * @param attrs The attributes used to style the view.
   */
  public CustomTrackSelectionView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomTrackSelectionView(
          Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Resolves selectableItemBackground from the theme; getResourceId falls back to 0 when it is
    // unresolved, and the TypedArray is recycled right after.
    TypedArray selectableItemBackground = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
    selectableItemBackgroundResourceId = selectableItemBackground.getResourceId(0, 0);
    selectableItemBackground.recycle();

    inflater = LayoutInflater.from(context);
    componentListener = new ComponentListener();
    trackNameProvider = new DefaultTrackNameProvider(getResources());

    // Starts hidden and disabled; setShowDisableOption reveals it, and updateViews enables it once
    // track info exists.
    disableView = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
    disableView.setBackgroundResource(selectableItemBackgroundResourceId);
    disableView.setText(R.string.exo_track_selection_none);
    disableView.setEnabled(false);
    disableView.setFocusable(true);
    disableView.setOnClickListener(componentListener);
    disableView.setVisibility(View.GONE);

    addView(disableView);
    addView(inflater.inflate(R.layout.exo_list_divider, this, false));

    // The automatic row is always visible and is checked when the renderer is enabled with no
    // override.
    defaultView = (CheckedTextView) inflater.inflate(R.layout.custom_check, this, false);
    defaultView.setBackgroundResource(selectableItemBackgroundResourceId);
    defaultView.setText(AUTO_RATE);
    defaultView.setEnabled(false);
    defaultView.setFocusable(true);
    defaultView.setOnClickListener(componentListener);

    addView(defaultView);
  }

  /**
   * Sets whether adaptive selections (consisting of more than one track) can be made using this
   * selection view.
   *
   * @param allowAdaptiveSelections Whether adaptive selection is enabled.
   */
  public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    // Rebuilds only on an actual change, so repeated calls with the same value don't recreate the
    // rows.
    if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      updateViews();
    }
  }

  /**
   * Sets whether an option is available for disabling the renderer.
   *
   * @param showDisableOption Whether the disable option is shown.
   */
  public void setShowDisableOption(boolean showDisableOption) {
    disableView.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
  }

  /**
   * Sets the {@link TrackNameProvider} used to generate the user visible name of each track and
   * updates the view with track names queried from the specified provider.
   *
   * @param trackNameProvider The {@link TrackNameProvider}.
   */
  public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
    // Null is rejected through Assertions.checkNotNull, since every row label is produced by this
    // provider.
    this.trackNameProvider = Assertions.checkNotNull(trackNameProvider);
    updateViews();
  }

  /**
   * Initialize the view to select tracks for a specified renderer using a {@link
   * DefaultTrackSelector}.
   *
   * @param trackSelector The {@link DefaultTrackSelector}.
   * @param rendererIndex The index of the renderer.
   */
  public void init(DefaultTrackSelector trackSelector, int rendererIndex) {
    this.trackSelector = trackSelector;
    this.rendererIndex = rendererIndex;
    updateViews();
  }

  // Private methods.

  private void updateViews() {
    // Remove previous track views.
    for (int i = getChildCount() - 1; i >= 3; i--) {
      // Walks down from the last child so that removals don't shift indices still to visit; it
      // stops at 3 to keep the two fixed rows and the divider between them.
      removeViewAt(i);
    }

    // Track info can be null when the selector has not yet mapped any tracks.
    MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector == null ? null
        :  trackSelector.getCurrentMappedTrackInfo();

    if (trackSelector == null || trackInfo == null) {
      // The view is not initialized.
      disableView.setEnabled(false);
      defaultView.setEnabled(false);
      // Returns early with trackGroups, trackViews and the pending state left unchanged from the
      // previous successful rebuild.
      return;
    }
    disableView.setEnabled(true);
    defaultView.setEnabled(true);

    trackGroups = trackInfo.getTrackGroups(rendererIndex);
    DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
    // The pending state is reset from the selector on each rebuild, which discards any clicks that
    // were not applied.
    isDisabled = parameters.getRendererDisabled(rendererIndex);
    override = parameters.getSelectionOverride(rendererIndex, trackGroups);

    // Add per-track views.
    trackViews = new CheckedTextView[trackGroups.length][];

    // Formatted rates already shown; later tracks with the same rate are hidden.
    HashMap<String, Boolean> mapNumberRate = new HashMap<>();

    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {

      TrackGroup group = trackGroups.get(groupIndex);

      trackViews[groupIndex] = new CheckedTextView[group.length];

      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {

        if (trackIndex == 0) {
          // Each group's rows are preceded by a divider, added when its first track is reached.
          addView(inflater.inflate(R.layout.exo_list_divider, this, false));
        }

        CheckedTextView trackView = (CheckedTextView) inflater.inflate(R.layout.custom_check, this, false);
        trackView.setBackgroundResource(selectableItemBackgroundResourceId);

        String trackName = trackNameProvider.getTrackName(group.getFormat(trackIndex));

        String trackNameFormatted = "";
        try {
          // For a name such as "1280 × 720, 2.50 Mbps", splitting on "×" leaves " 720, 2.50 Mbps",
          // splitting that on "," gives " 720", and trimming it yields "720", which becomes the
          // label "720p".
          String[] parts = trackName.split("×");
          parts = parts[1].split(",");
          StringBuilder stringBuilder = new StringBuilder();
          rateNames.add(parts[0].trim());
          stringBuilder.append(parts[0].trim());
          stringBuilder.append("p");

          // A label that contains "720" gets " HD" appended, and the span colours its last two
          // characters, the "HD", with tab_selected, so "720p" shows as "720p HD".
          if(stringBuilder.toString().contains("720")){
            stringBuilder.append(" HD");
            SpannableString spannableString = new SpannableString(stringBuilder.toString());

            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.tab_selected)),
                    spannableString.length()-2,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            trackView.setText(spannableString);
          }else{
            trackView.setText(stringBuilder.toString());
          }
          trackNameFormatted = stringBuilder.toString();

        } catch (Exception e) {
          // A name with no "×" makes parts[1] throw; the row then shows the provider's raw name,
          // and no entry is added to rateNames for it.
          e.printStackTrace();
          trackView.setText(trackName);
        }

        trackView.setFocusable(true);
        // The tag carries the row's group and track index so that onTrackViewClicked can rebuild
        // the override.
        trackView.setTag(Pair.create(groupIndex, trackIndex));
        trackView.setOnClickListener(componentListener);
        trackViews[groupIndex][trackIndex] = trackView;

        // A row whose label matches an earlier row is still added but hidden, so two tracks
        // labelled "720p" show once, and the first one seen stays visible.
        if(mapNumberRate.get(trackNameFormatted) != null){
          trackView.setVisibility(GONE);
        }

        addView(trackView);
        mapNumberRate.put(trackNameFormatted, true);
      }
    }

    // Syncs the check marks with the state just read from the selector.
    updateViewStates();
  }

  private void updateViewStates() {
    // The disable row is checked only when the renderer is disabled, and the automatic row only
    // when it is enabled with no override.
    disableView.setChecked(isDisabled);
    defaultView.setChecked(!isDisabled && override == null);

    for (int i = 0; i < trackViews.length; i++) {
      for (int j = 0; j < trackViews[i].length; j++) {
        // Checks a row that belongs to the override but isn't checked yet, and records its rate; a
        // row that is already checked keeps the rateSelected set on the pass that checked it.
        if(!trackViews[i][j].isChecked() && override != null && override.groupIndex == i
                && override.containsTrack(j)) {
          trackViews[i][j].setChecked(true);
          if (defaultView.isChecked()) {
            this.rateSelected = AUTO_RATE;
          }else{
            // The rate is looked up by the track index j in rateNames, and the characters with
            // codes 160 and 194 are stripped before it is stored.
            String rate = rateNames.get(j);
            rate = rate.replace(String.valueOf((char)160),"");
            rate = rate.replace(String.valueOf((char)194),"");
            this.rateSelected = rate;
          }
        }else if(trackViews[i][j].isChecked() && override != null
                && !(override.groupIndex == i && override.containsTrack(j))){
          // Unchecks a row that is still checked but no longer in the override, for example after
          // a new single-track override replaces an older one.
          trackViews[i][j].setChecked(false);
        }else if(override == null){
          // With no override, every track row is cleared and the rate goes back to AUTO_RATE.
          trackViews[i][j].setChecked(false);
          this.rateSelected = AUTO_RATE;
        }
      }
    }
  }

  private void applySelection() {
    // Requires init to have been called with a non-null selector; building on the current
    // parameters leaves the settings of other renderers as they are.
    DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
    builder.setRendererDisabled(rendererIndex, isDisabled);
    if (override != null) {
        builder.setSelectionOverride(rendererIndex, trackGroups, override);

    } else {
        // No override means the automatic choice, so any override stored for this renderer is
        // cleared.
        builder.clearSelectionOverrides(rendererIndex);

    }

    // The parameters are set before the listener is told the rate.
    trackSelector.setParameters(builder);
    if (rateListener != null) {
      rateListener.onChangeRate(rateSelected);
    }
  }

  // ComponentListener

  private class ComponentListener implements OnClickListener {
    @Override
    public void onClick(View view) {
        CustomTrackSelectionView.this.onClick(view);
    }
  }

  /**
   * Every click path ends in updateViewStates, so the check marks follow the pending fields after
   * each click.
   */
  private void onClick(View view) {
    if (view == disableView) {
      onDisableViewClicked();
    } else if (view == defaultView) {
      onDefaultViewClicked();
    } else {
      onTrackViewClicked(view);
    }
    updateViewStates();
  }

  private void onDisableViewClicked() {
    // Disabling also drops the override, so the automatic row and every track row become
    // unchecked.
    isDisabled = true;
    override = null;
  }

  private void onDefaultViewClicked() {
    isDisabled = false;
    override = null;
  }

  private void onTrackViewClicked(View view) {
    isDisabled = false;
    Pair<Integer, Integer> tag = (Pair) view.getTag();
    int groupIndex = tag.first;
    int trackIndex = tag.second;
    // Starts a fresh single-track selection when nothing is overridden, when the click is in
    // another group, or when adaptive selection is off; for example, override {group 0, tracks
    // [1]} followed by a click on group 1, track 2 gives {group 1, [2]}.
    if (override == null || override.groupIndex != groupIndex || !allowAdaptiveSelections) {
      // Start a new selection.
      override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
    } else {
      // Associate the track with the override.
      int overrideLength = override.length;
      int[] overrideTracks = override.tracks;
      // The row's check state is read before updateViewStates runs, so it still shows whether this
      // track is in the current override.
      if (((CheckedTextView) view).isChecked()) {
        // Remove the track from the override.
        if (overrideLength == 1) {
          // The last track is being removed, so the override becomes empty.
          override = null;
          // Removing the only track leaves the renderer disabled rather than switching it to
          // automatic.
          isDisabled = true;
        } else {
          // For example, tracks [0, 2] and a click on the checked track 2 give [0].
          int[] tracks = getTracksRemoving(overrideTracks, trackIndex);
          override = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
        }
      } else {
        // Add the track to the override.
        int[] tracks = getTracksAdding(overrideTracks, trackIndex);
        override = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
      }
    }
  }

  /**
   * Copies into an array one slot longer and puts addedTrack in the last slot, leaving the input
   * array unchanged.
   */
  private static int[] getTracksAdding(int[] tracks, int addedTrack) {
    tracks = Arrays.copyOf(tracks, tracks.length + 1);
    tracks[tracks.length - 1] = addedTrack;
    return tracks;
  }

  /**
   * Expects removedTrack to appear exactly once and keeps the remaining tracks in order; for
   * example, [0, 2, 3] without 2 gives [0, 3].
   */
  private static int[] getTracksRemoving(int[] tracks, int removedTrack) {
    int[] newTracks = new int[tracks.length - 1];
    int trackCount = 0;
    for (int track : tracks) {
      if (track != removedTrack) {
        newTracks[trackCount++] = track;
      }
    }
    return newTracks;
  }

  /**
   * Read by applySelection, which skips the callback when it is null; getDialog assigns it.
   */
  public RateListener rateListener;

  public interface RateListener {
    void onChangeRate(String rate);
  }
}
