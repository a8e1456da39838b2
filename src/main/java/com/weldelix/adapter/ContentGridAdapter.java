/*
 * Binds a list of Item objects to grid cells in a RecyclerView. onCreateViewHolder inflates
 * content_grid_item, and each ViewHolder caches its title, label, image and play-icon views.
 * onBindViewHolder fills those views from the item at the position and also gives the holder the
 * item and the delegate. Because of that, a tap on the cell root reports whichever item was last
 * bound to that holder. Label text is localized through LocalizationManager, and thumbnails load
 * through Picasso with a placeholder drawable as the fallback.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class ContentGridAdapter extends RecyclerView.Adapter<ContentGridAdapter.ViewHolder> {


    Context mContext;
    private ArrayList<Item> mItems = new ArrayList<>();
    private ContentGridAdapterDelegate delegate;
    Integer border;

    public ContentGridAdapter(Context context, ArrayList<Item> items, Integer border, ContentGridAdapterDelegate delegate) {
        mContext = context;
        // The caller's list is kept by reference, so getItemCount and binding read that same list,
        // and any change to it needs a notify call on the adapter.
        mItems = items;
        this.delegate = delegate;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = mItems.get(position);
        // Storing the item and delegate on the holder lets the click listener set in the
        // ViewHolder constructor report the item now shown, even after the view is recycled.
        holder.setItem(item, delegate);
        // The prefix is the localized live string for live items and the available string
        // otherwise; the audio-only check below replaces either one.
        String available = LocalizationManager.INSTANCE.getLocale(Parser.getString(mContext.getResources(), item.getLive() ? R.string.content_grid_live : R.string.content_grid_available));
        if (item.getAudioOnly()) {
            available = LocalizationManager.INSTANCE.getLocale(Parser.getString(mContext.getResources(), R.string.content_grid_audio_only));
        }
        // Articles with a non-empty section name show only that name. Other items show prefix,
        // space and network name, for example "<available text> NetworkName". When neither branch
        // applies, the label is left as it was.
        if (item.getContentType().equals("ARTICLE") && !item.getSectionName().equals("")) {
            holder.network.setText(item.getSectionName());
        } else if (item.getNetwork() != null && !TextUtils.isEmpty(item.getNetwork().getName())) {
            holder.network.setText(available + " " + item.getNetwork().getName());
        }
        holder.title.setText(item.getTitle());
        // The play icon is shown or hidden on every bind, so a recycled view does not keep it.
        if(!item.getContentType().equals("ARTICLE") && mContext.getResources().getBoolean(R.bool.show_carousel_item_play_icon)){
            holder.lyGridItemPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lyGridItemPlayIcon.setVisibility(View.GONE);
        }
        // Only items flagged as thumb try a remote image, with crop and size query parameters
        // appended to the THUMB image URL. Non-thumb items and items with a null or empty URL get
        // the placeholder, and Picasso's error() shows the same placeholder if the load fails.
        if (item.getThumb()) {
            Image imageModel = Parser.getImageModel("THUMB", item);
            if (imageModel.getUrl() != null && !imageModel.getUrl().isEmpty()) {
                String url = imageModel.getUrl() + "?crop=resizeScaleAndCrop&size=CGRID";
                Picasso.get()
                        .load(url)
                        .error(R.drawable.ic_no_img_56)
                        .into(holder.mImageView);
            } else {
                holder.mImageView.setImageResource(R.drawable.ic_no_img_56);
            }
        }
        else holder.mImageView.setImageResource(R.drawable.ic_no_img_56);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.content_grid_item, viewGroup, false), mContext, border);
        return vh;
    }


    /**
     * Holds the cell's views plus the last bound item and delegate, and acts as the click listener
     * for the whole cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public View rootView;
        public TextView title;
        public TextView network;
        public Integer border;
        public ImageView mImageView,  lyGridItemPlayIcon;
        public Item item = null;
        public Context mContext;
        public ContentGridAdapterDelegate delegate;

        public ViewHolder(View v, Context context, Integer border) {
            super(v);
            rootView = v;
            title = (TextView) v.findViewById(R.id.title);
            network = (TextView) v.findViewById(R.id.available);
            mImageView = (ImageView) v.findViewById(R.id.imgView);
            lyGridItemPlayIcon = (ImageView) v.findViewById(R.id.lyGridItemPlayIcon);
            mContext = context;
            this.border = border;
            rootView.setOnClickListener(this);
        }

        public void setItem(Item item, ContentGridAdapterDelegate delegate) {
               this.item = item;
               this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            // Before the first setItem call, delegate is null, so this only works after the holder
            // has been bound.
            delegate.didSelectItem(item);
        }
    }

    /**
     * Callback that receives the Item of a tapped grid cell.
     */
    public  interface  ContentGridAdapterDelegate {
        void didSelectItem(Item item);
    }

}
