/*
 * Extends the smart list adapter for a live-camera grid. Each grid row fills up to two camera
 * tiles, r1 and r2, with a title, image, state badges and a countdown. Every grid row view is kept
 * in LinkedViewStack together with the last GridEvent bound to it. This lets updateViewStacks
 * later refresh each countdown against a new current time without rebinding rows. Tap checks on
 * live tiles go through an optional CameraSportsLiveFragment set with setCameraSportsLiveFragment.
 */
package com.valroto.olympics.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CameraSportsLiveFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.GridEvent;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.parcelable.models.SimpleError;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.cameras.Entry;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;

import java.util.LinkedHashMap;
import java.util.List;

public class LiveSmartListAdapter extends SmartListAdapter{

    /**
     * Null until setCameraSportsLiveFragment is called. While null, taps on live tiles show the
     * blocked-app message instead of running a network check.
     */
    protected CameraSportsLiveFragment cameraSportsLiveFragment;

    public LiveSmartListAdapter(List<MasterListItem> list) {
        super(list);
    }

    @Override
    public boolean isValidItem(MasterListItem item) {
        // Only these four item types are accepted; any other MasterListItem is rejected.
        return item instanceof GridEvent || item instanceof Header ||item instanceof SimpleBanner || item instanceof SimpleError  ;
    }

    public void setCameraSportsLiveFragment(CameraSportsLiveFragment cameraSportsLiveFragment){
        this.cameraSportsLiveFragment = cameraSportsLiveFragment;
    }
    private static final String TAG = "LiveSmartListAdapter";
    /**
     * Keyed by row view, so a recycled view reuses its entry, and the map grows only with the
     * number of distinct grid row views the list creates.
     */
    public LinkedHashMap<View, ViewStack> LinkedViewStack = new LinkedHashMap<>();
    /**
     * Reference time for countdowns. It is taken at construction and refreshed only by
     * updateViewStacks, so rows bound in between count down from the last refresh.
     */
    protected long now = System.currentTimeMillis();
    /**
     * Scratch value shared by every validateTimerState call; it holds the last start time
     * computed.
     */
    private long limit_time;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = super.getView(position,convertView,parent);

        // Only rows whose tag is a ViewHolderEventGrid are tracked; headers, banners and errors
        // pass straight through.
        if(contentView.getTag() instanceof ViewHolderEventGrid){
            if(LinkedViewStack.get(contentView)==null){
                LinkedViewStack.put(contentView,new ViewStack(contentView));
            }
            FoxLogger.d(TAG, "--" + position);
            // If the item is not a GridEvent, the cast fails, the exception is printed, and the
            // stack keeps its previous event.
            try {
                LinkedViewStack.get(contentView).update((GridEvent) getItem(position));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return contentView;
    }

    @Override
    public void makeEventGrid(final ViewHolderEventGrid holder, int position) {
        super.makeEventGrid(holder, position);
        final GridEvent item = (GridEvent)getItem(position);


        // Two-tile rows use smaller fallback text in both tiles. Single-tile rows use larger text
        // and switch r1 to the big play icon.
        if(item.getNeedRowTwo()){
            ((TextView) ButterKnife.findById(holder.r1, R.id.fallback_message)).setTextSize(10);
            ((TextView) ButterKnife.findById(holder.r2, R.id.fallback_message)).setTextSize(10);
        }else{
            ((TextView) ButterKnife.findById(holder.r1, R.id.fallback_message)).setTextSize(15);
            ButterKnife.findById(holder.r1, R.id.overthumb_IconPlay_small).setVisibility(View.GONE);
            ButterKnife.findById(holder.r1, R.id.overthumb_IconPlay).setVisibility(View.VISIBLE);
        }


        // A missing entry leaves that tile as super.makeEventGrid set it. A present one gets its
        // title, has the fallback overlays hidden and has its state badges set.
        if(item.get_r1()!=null){
            ((TextView) ButterKnife.findById(holder.r1, R.id.camera_sportname_title_txt)).setText(item.get_r1().getTitle());
            ButterKnife.findById(holder.r1,R.id.overthumb_fallback).setVisibility(View.GONE);
            ButterKnife.findById(holder.r1, R.id.fallback_live_camera_grid).setVisibility(View.GONE);
            checkCamState(item.get_r1(), holder.r1);
        }
        if(item.get_r2()!=null){
            ((TextView) ButterKnife.findById(holder.r2, R.id.camera_sportname_title_txt)).setText(item.get_r2().getTitle());
            ButterKnife.findById(holder.r2,R.id.overthumb_fallback).setVisibility(View.GONE);
            ButterKnife.findById(holder.r2, R.id.fallback_live_camera_grid).setVisibility(View.GONE);
            checkCamState(item.get_r2(), holder.r2);
        }

        // For a live entry, a tap stops when the fragment's network check fails, and without a
        // fragment it shows the blocked-app toast. Taps on non-live or missing entries do nothing.
        View.OnClickListener Rone = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.get_r1() != null && item.get_r1().isIsLive()){
                    if(cameraSportsLiveFragment != null){
                        if(!cameraSportsLiveFragment.validateNetworkStatus()){
                            return;
                        }
                    }else {
                        Toast.makeText(v.getContext(), R.string.fallback_blockedApp, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        // The same listener goes on the tile and on its small play, large play and reload views,
        // so a tap on any of the four acts the same way.
        holder.r1.setOnClickListener(Rone);
        ButterKnife.findById(holder.r1, R.id.overthumb_IconPlay_small).setOnClickListener(Rone);
        ButterKnife.findById(holder.r1, R.id.overthumb_IconPlay).setOnClickListener(Rone);
        ButterKnife.findById(holder.r1, R.id.fallback_reload).setOnClickListener(Rone);

        View.OnClickListener Rtwo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.get_r2() != null && item.get_r2().isIsLive()){
                    if(cameraSportsLiveFragment != null){
                        if(!cameraSportsLiveFragment.validateNetworkStatus()){
                            return;
                        }
                    }else {
                        Toast.makeText(v.getContext(), R.string.fallback_blockedApp, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        holder.r2.setOnClickListener(Rtwo);
        ButterKnife.findById(holder.r2, R.id.overthumb_IconPlay_small).setOnClickListener(Rtwo);
        ButterKnife.findById(holder.r2, R.id.overthumb_IconPlay).setOnClickListener(Rtwo);
        ButterKnife.findById(holder.r2, R.id.fallback_reload).setOnClickListener(Rtwo);
    }


    /**
     * Sets badge visibility from the live flag, loads the picture when its URL is non-blank, then
     * updates the countdown.
     */
    private void checkCamState(Entry entry, View itemView){
        // A live tile shows the play call-to-action and hides the live badge, coming-soon,
        // connecting and gradient views.
        if(entry.isIsLive()){
            ButterKnife.findById(itemView, R.id.overthumb_liveBadge).setVisibility(View.GONE);
            ButterKnife.findById(itemView, R.id.overthumb_comingSoon).setVisibility(View.GONE);
            ButterKnife.findById(itemView, R.id.overthumb_connecting).setVisibility(View.GONE);
            ButterKnife.findById(itemView, R.id.overthumb_play_cta).setVisibility(View.VISIBLE);
            ButterKnife.findById(itemView,R.id.overthumb_gradOverlay).setVisibility(View.GONE);
            try {
                if(entry.getPictureUrl()!=null && !entry.getPictureUrl().trim().equals("")){
                    // Image loading errors are caught and logged, so the rest of the tile still
                    // binds.
                    ImageDownloader.executeVolley(ButterKnife.findById(itemView, R.id.overthumb_liveBadge).getContext(), entry.getPictureUrl(), (ImageViewAspectRatio) ButterKnife.findById(itemView, com.ixtarex.foxsports.R.id.clipItemImage));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FoxLogger.e(TAG, e.getMessage());
            }
        }else{

            // A tile that is not live hides its fallback, badge and play views and dims under a
            // white_50 overlay. validateTimerState below then picks connecting or coming soon.
            ButterKnife.findById(itemView,R.id.overthumb_fallback).setVisibility(View.GONE);
            ButterKnife.findById(itemView, R.id.fallback_live_camera_grid).setVisibility(View.GONE);

            ButterKnife.findById(itemView, R.id.overthumb_liveBadge).setVisibility(View.GONE);
            ButterKnife.findById(itemView, R.id.overthumb_play_cta).setVisibility(View.GONE);
            ButterKnife.findById(itemView,R.id.overthumb_gradOverlay).setVisibility(View.VISIBLE);
            ButterKnife.findById(itemView,R.id.overthumb_gradOverlay).setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white_50));

            try {
                if(entry.getPictureUrl()!=null && !entry.getPictureUrl().trim().equals("")) {
                    ImageDownloader.executeVolley(ButterKnife.findById(itemView, R.id.overthumb_comingSoon).getContext(), entry.getPictureUrl(), (ImageViewAspectRatio) ButterKnife.findById(itemView, com.ixtarex.foxsports.R.id.clipItemImage));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FoxLogger.e(TAG, e.getMessage());
            }
        }

        // Has no effect for live entries, because validateTimerState only handles entries that are
        // not live.
        validateTimerState(entry, itemView);
    }

    /**
     * Refreshes now, then re-runs the countdown for both tiles of every tracked grid row, taking
     * the holder from each stored view's tag.
     */
    public void updateViewStacks(){
        now = System.currentTimeMillis();
        if (LinkedViewStack.keySet() != null) {
            for (View v : LinkedViewStack.keySet()) {
                Object tag = LinkedViewStack.get(v).getView().getTag();
                if(tag instanceof ViewHolderEventGrid){
                    ViewHolderEventGrid holder = (ViewHolderEventGrid) tag;
                    validateTimerState(LinkedViewStack.get(v).getGridEvent().get_r1(), holder.r1);
                    validateTimerState(LinkedViewStack.get(v).getGridEvent().get_r2(),holder.r2);
                }
            }
        }


    }

    /**
     * Skips null and live entries. tiempo is the start time minus now, compared in milliseconds.
     * For example, a start 90000 ms ahead gives tiempo 90000 and shows coming soon with the
     * formatted countdown; a start already passed gives 0 or less and shows connecting.
     */
    private void validateTimerState(Entry entry, View itemView){
        if(entry!=null && !entry.isIsLive()){
            limit_time = Tools.getCamTime((entry.getStartDate()));
            long tiempo = limit_time - now;
            // {Connecting} If the time has passed
            if(tiempo <= 0){
                ButterKnife.findById(itemView, R.id.overthumb_connecting).setVisibility(View.VISIBLE);
                ButterKnife.findById(itemView, R.id.overthumb_comingSoon).setVisibility(View.GONE);
            } else {
                ButterKnife.findById(itemView, R.id.overthumb_connecting).setVisibility(View.GONE);
                ButterKnife.findById(itemView, R.id.overthumb_comingSoon).setVisibility(View.VISIBLE);

                // A formatting failure is printed and leaves the previous countdown text in place.
                try{
                    String text_countdown = ContentTools.CountDownCamFormat(tiempo);
                    ((TextView) ButterKnife.findById(itemView, R.id.soon_text)).setText(text_countdown);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Pairs a tracked row view with the GridEvent last bound to it; gridEvent stays null until
     * update is called.
     */
    class ViewStack{
        View v;
        GridEvent gridEvent;
        public ViewStack(View v){
            this.v = v;
        }
        public void update(GridEvent event){
            this.gridEvent = event;

        }

        public GridEvent getGridEvent() {
            return gridEvent;
        }

        public View getView() {
            return v;
        }
    }
}
