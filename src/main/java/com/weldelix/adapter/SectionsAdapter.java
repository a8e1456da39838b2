/*
 * Shows section thumbnails in a carousel or grid layout and turns a tap into navigation. An item
 * with an external URL opens a fragment through LaunchFragmentAction. Any other item sends its URL
 * to the hosting context as a launch-section message. A tap also sets the static isTouch flag and
 * resets the stored first component to "NULL", which stops the first row from requesting focus on
 * later binds.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.ComponentParameters;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;
import com.weldelix.util.Preferences;

import java.util.ArrayList;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.ViewHolder> {
    private static Integer CAROUSEL = 0;
    private static Integer GRID = 1;
    /**
     * Static, so a tap on any instance sets it for all of them; nothing here resets it.
     */
    public static boolean isTouch = false;
    public SectionsAdapter(Context context, ArrayList<Item> items, ComponentParameters.ViewType viewType){
        mContext =context;
        mItems = items;
        // A missing view type falls back to the carousel layout.
        if(viewType == null || viewType.isCarousel()) {
            this.viewType = CAROUSEL;
        } else {
            this.viewType = GRID;
        }
    }

    private Integer viewType = 0;
    Context mContext;
    private ArrayList<Item> mItems;
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public LinearLayout layoutSection;
        public ImageView mImageView;
        public Item item = null;
        public Context mContext;


        public ViewHolder(View v, Context context) {
            super(v);
            this.rootView = v;
            mImageView = (ImageView) v.findViewById(R.id.imgView);
            layoutSection = v.findViewById(R.id.itemCarouselContainer);
            this.mContext = context;
            rootView.setOnClickListener(this);

        }

        public void setItem(Item item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Message m;
            Handler h;

            isTouch = true;
            if(item.getExternalUrl() != null){
                Bundle b = new Bundle();
                b.putString("url",this.item.getExternalUrl());
                // The fragment gets the external URL, a localized title, the "polytics" tag and
                // the item's URL target, and is launched on MainActivity.mainContext rather than
                // this holder's context.
                b.putString("name", LocalizationManager.INSTANCE.getLocale(mContext.getResources().getString(R.string.txt_menu_politycs)));
                b.putString("tag","polytics");
                b.putString("target",this.item.getExternalUrlTarget());
                new LaunchFragmentAction().getAction("polytics",b, MainActivity.mainContext);
            }else {
                // mContext must implement Handler.Callback or this cast throws. The handler uses
                // the calling thread's looper, so the message is handled after onClick returns.
                h = new Handler((Handler.Callback) mContext);
                m = new Message();
                m.arg1 = Config.TYPE_LAUNCH_SECTION;
                m.obj = this.item.getUrl();
                h.sendMessage(m);
            }
            Preferences.setFirstComponent("NULL");
        }
    }




    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Focus goes to the first row only while the stored first component is "sections". equals
        // is called on the stored value, so it must not be null.
        if(position == 0 && Preferences.getFirstComponent().equals("sections")){
            viewHolder.layoutSection.requestFocus();
        }

        final Item item = this.mItems.get(position);
        String imageUrl = Parser.getImage("THUMB",item);

        viewHolder.setItem(item);

        // A null or empty thumbnail URL uses the placeholder directly, and a failed load falls
        // back to the same drawable through error().
        if (imageUrl == null || imageUrl.isEmpty()) {
            viewHolder.mImageView.setImageResource(R.drawable.ic_no_img_56);
        } else {
            Picasso.get().load(imageUrl).error(R.drawable.ic_no_img_56).into(viewHolder.mImageView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final View c;
        LayoutInflater service = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(viewType == CAROUSEL){
            c = service.inflate(R.layout.sections_item_carousel, viewGroup, false);
        }else{
            c = service.inflate(R.layout.sections_item, viewGroup, false);
        }

        return new SectionsAdapter.ViewHolder(c,mContext);
    }
}
