/*
 * Builds and shows a single-choice dialog listing the tracks of one renderer from ExoPlayer's
 * mapped track info, topped by an AUTO row. showSelectionDialog records the track info, renderer
 * index and callback, and decides per group whether adaptive rows apply. buildView then reads
 * those fields, so the call order matters. Rows are labelled from buildTrackName and its string
 * helpers, with video names shortened to a height label such as 720p. Row clicks call only
 * updateViews, and the OK button's handler has an empty body.
 */
package com.valroto.playerv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.valroto.olympics.R;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Arrays;
import java.util.Locale;

/**
 * Helper class for displaying track selection dialogs.
 */
public final class TrackSelectionHelper implements View.OnClickListener, DialogInterface.OnClickListener {


    private static final ExoTrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();
    /**
     * When this factory is null, every trackGroupsAdaptive entry comes out false.
     */
    private final ExoTrackSelection.Factory adaptiveVideoTrackSelectionFactory;
    private final MappingTrackSelector selector;
    private MappingTrackSelector.MappedTrackInfo trackInfo;
    private TrackGroupArray trackGroups;
    /**
     * Parallel to trackGroups: entry i says whether group i is adaptive and so uses the
     * custom_check row layout.
     */
    private boolean[] trackGroupsAdaptive;
    private CheckedTextView disableView;
    private CheckedTextView defaultView;
    private CheckedTextView enableRandomAdaptationView;
    /**
     * Indexed [groupIndex][trackIndex] with the same shape as trackGroups, and filled by
     * buildView, including hidden rows.
     */
    private CheckedTextView[][] trackViews;
    private AlertDialog globalAlert;
    private int rendererIndex;
    private boolean isDisabled;
    private String renditionsLabel;
    private int position;
    private CallbackRendition callbackRendition;

    /**
     * Receives a rendition label; showSelectionDialog stores it in callbackRendition.
     */
    public interface CallbackRendition{
        void onSelect(String rendition);
    }

    /**
     * @param selector The track selector.
     * @param adaptiveVideoTrackSelectionFactory A factory for adaptive video {@link TrackSelection}s,
     *     or null if the selection helper should not support adaptive video.
     */
    public TrackSelectionHelper(MappingTrackSelector selector,
                                ExoTrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
        this.selector = selector;
        this.adaptiveVideoTrackSelectionFactory = adaptiveVideoTrackSelectionFactory;
    }

    /**
     * Shows the selection dialog for a given renderer.
     *
     * @param activity The parent activity.
     * @param title The dialog's title.
     * @param trackInfo The current mapped track information.
     * @param rendererIndex The index of the renderer.
     */
    public void showSelectionDialog(Activity activity, CharSequence title,
                                    MappingTrackSelector.MappedTrackInfo trackInfo, int rendererIndex, CallbackRendition callbackRendition) {
        // These fields are shared state that buildView reads, so they must be set before the view
        // is built.
        this.trackInfo = trackInfo;
        this.rendererIndex = rendererIndex;
        this.callbackRendition=callbackRendition;

        // handle support adaptive
        trackGroups = trackInfo.getTrackGroups(rendererIndex);
        trackGroupsAdaptive = new boolean[trackGroups.length];
        for (int i = 0; i < trackGroups.length; i++) {
            // A group is adaptive only when a factory exists, the renderer reports some adaptive
            // support for it, and it holds more than one track; a single-track group is never
            // adaptive.
            trackGroupsAdaptive[i] = adaptiveVideoTrackSelectionFactory != null
                    && trackInfo.getAdaptiveSupport(rendererIndex, i, false)
                    != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
                    && trackGroups.get(i).length > 1;
        }

        // The content view is built with builder.getContext(), so the rows pick up the dialog
        // style.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);


        // build configViews
        globalAlert = builder
                .setView(buildView(builder.getContext()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // actually built and show dialog.
        globalAlert.show();
    }

    // View management

    @SuppressLint("InflateParams")
    private View buildView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with a null parent because the dialog attaches it later, which is why
        // InflateParams is suppressed.
        View rootView = inflater.inflate(R.layout.track_selection_dialog, null);

        ViewGroup root = rootView.findViewById(R.id.root);

        // Resolves the theme's selectableItemBackground so every row gets the standard touch
        // feedback; the array is recycled right after the id is read.
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.selectableItemBackground});
        int viewBgRes = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();



        // add rendition disabled
        disableView = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice,
                root, false);
        disableView.setBackgroundResource(viewBgRes);
        disableView.setText(R.string.selection_disabled);
        disableView.setFocusable(true);
        // The disabled-selection row is added to the list but starts hidden.
        disableView.setVisibility(View.GONE);
        disableView.setOnClickListener(this);
        root.addView(disableView);
        // add rendition auto
        defaultView = (CheckedTextView) inflater.inflate(R.layout.custom_check, root, false);
        defaultView.setBackgroundResource(viewBgRes);
        defaultView.setText("AUTO");
        defaultView.setFocusable(true);
        defaultView.setOnClickListener(this);

        // A divider comes first, and the AUTO row sits above all track rows.
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(defaultView);      //agregar auto


        // Set to 1 once any track row is made clickable; it decides below whether the
        // random-adaptation row may be added.
        int numberBooleanValidation=0;

        trackViews = new CheckedTextView[trackGroups.length][];

        String array[];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean groupIsAdaptive = trackGroupsAdaptive[groupIndex];


            int trackViewLayoutId = groupIsAdaptive ? R.layout.custom_check
                    : android.R.layout.simple_list_item_single_choice;
            trackViews[groupIndex] = new CheckedTextView[group.length];
            // resolutions already listed for this group
            array = new String[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {

                // Each group's rows start with their own divider.
                if (trackIndex == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId, root,
                        false);
                trackView.setBackgroundResource(viewBgRes);

                // Example: a 1280x720 track at 2500000 bit/s with id 3 is named "1280x720,
                // 2.50Mbit, id:3", so nameParts[0] is "1280x720".
                String nameRendition = buildTrackName(group.getFormat(trackIndex));
                String[] nameParts = nameRendition.split(",");

                // array holds the labels already shown in this group, and its unfilled slots are
                // null. A track whose first name part repeats an earlier one takes the else branch
                // instead.
                if(!Arrays.asList(array).contains(nameParts[0])){
                    array[trackIndex] = new String(nameParts[0]);
                    // Assumes the first part is "WxH"; a name without "x", e.g. "unknown" or an
                    // audio language, has no sizeParts[1] and is shown by its full name.
                    String sizeParts[] = array[trackIndex].split("x");
                    if(sizeParts.length < 2){
                        trackView.setText(nameRendition);
                    }else if(Integer.parseInt(sizeParts[1]) >= 720){
                        String hdLabel = sizeParts[1]+"p HD";
                        SpannableString explicacion = new SpannableString(hdLabel);
                        ForegroundColorSpan colorSpan =  new ForegroundColorSpan(context.getResources().getColor(R.color.tab_selected));
                        // The span covers the last two characters, so only "HD" is coloured with
                        // tab_selected.
                        explicacion.setSpan(colorSpan,hdLabel.length()-2,hdLabel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        trackView.setText(explicacion);
                    }else{
                        trackView.setText(sizeParts[1]+"p");
                    }

                    trackView.setFocusable(true);
                    // The (groupIndex, trackIndex) pair tagged on the row identifies which track a
                    // click refers to.
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(this);
                    numberBooleanValidation=1;
                }else{
                         // labels
                    trackView.setText(buildTrackName(group.getFormat(trackIndex)));
                    // A repeated track is clickable only if the renderer reports FORMAT_HANDLED;
                    // otherwise it is made unfocusable and disabled.
                    if (trackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                            == RendererCapabilities.FORMAT_HANDLED) {
                        trackView.setFocusable(true);
                        trackView.setTag(Pair.create(groupIndex, trackIndex));
                        trackView.setOnClickListener(this);
                        numberBooleanValidation=1;
                    } else {
                        trackView.setFocusable(false);
                        trackView.setEnabled(false);
                    }
                    // Every repeated row stays in trackViews and in the layout but is hidden, so
                    // only the first row per label is visible.
                    trackView.setVisibility(View.GONE);
                }
                trackViews[groupIndex][trackIndex] = trackView;


                root.addView(trackView);
            }
        }

        // With no clickable track row, the AUTO text is set again and no random-adaptation row is
        // added.
        if(numberBooleanValidation == 0){
            defaultView.setText("AUTO");
        }else {
            boolean haveAdaptiveTracks = false;
            // ORs over all groups, so one adaptive group is enough.
            for (boolean trackGroupAdaptive : trackGroupsAdaptive) {
                haveAdaptiveTracks |= trackGroupAdaptive;
            }

            if (haveAdaptiveTracks) {
                enableRandomAdaptationView = (CheckedTextView)
                        inflater.inflate(android.R.layout.simple_list_item_multiple_choice, root, false);
                enableRandomAdaptationView.setBackgroundResource(viewBgRes);
                enableRandomAdaptationView.setText(R.string.enable_random_adaptation);
                // The random-adaptation row follows its own divider but starts hidden.
                enableRandomAdaptationView.setVisibility(View.GONE);
                enableRandomAdaptationView.setOnClickListener(this);
                root.addView(inflater.inflate(R.layout.list_divider, root, false));
                root.addView(enableRandomAdaptationView);

            }
        }

        updateViews();


        return rootView;
    }

    // DialogInterface.OnClickListener

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    // OnClickListener

    @Override
    public void onClick(View view) {
        updateViews();
    }

    // Internal methods

    private static String buildTrackName(Format format) {
        String trackName;
        // Video names join resolution, bitrate and id. Audio names join language, channel and
        // sample-rate text, bitrate and id. Other types join language, bitrate and id. Empty parts
        // are skipped, and an all-empty name becomes "unknown".
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = joinWithSeparator(joinWithSeparator(buildResolutionString(format),
                    buildBitrateString(format)), buildTrackIdString(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = joinWithSeparator(joinWithSeparator(joinWithSeparator(buildLanguageString(format),
                    buildAudioPropertyString(format)), buildBitrateString(format)),
                    buildTrackIdString(format));
        } else {
            trackName = joinWithSeparator(joinWithSeparator(buildLanguageString(format),
                    buildBitrateString(format)), buildTrackIdString(format));
        }
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    private static String buildResolutionString(Format format) {
        // Both dimensions must be known; otherwise the resolution part is empty.
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? "" : format.width + "x" + format.height;
    }

    private static String buildAudioPropertyString(Format format) {
        // The result already contains ", ", for example "2ch, 48000Hz", so splitting an audio name
        // on commas yields more parts than fields.
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
                ? "" : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String buildLanguageString(Format format) {
        // "und" (undetermined language) is treated the same as no language.
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? ""
                : format.language;
    }

    private static String buildBitrateString(Format format) {
        // Example: 2500000 gives "2.50Mbit". Locale.US keeps a dot as the decimal separator
        // whatever the device locale.
        return format.bitrate == Format.NO_VALUE ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    private static String joinWithSeparator(String first, String second) {
        // Example: ("", "b") gives "b", ("a", "") gives "a", and ("a", "b") gives "a, b".
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    private static String buildTrackIdString(Format format) {
        // A null id leaves this part out of the name.
        return format.id == null ? "" : ("id:" + format.id);
    }


    private void updateViews() {

    }
}
