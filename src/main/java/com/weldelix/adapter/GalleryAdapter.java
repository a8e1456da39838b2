/*
 * Shows a gallery of Items in a RecyclerView using three view types. Articles use a data-binding
 * layout. Other items use either the thumb layout or the poster layout, chosen from the type of
 * the item's first image. getItemViewType picks the type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder dispatches on the holder class. Both holder kinds forward taps to
 * GalleryAdapterDelegate.didSelectItem. insert appends items and refreshes the list, while
 * removeAll swaps in a fresh empty list.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.databinding.CarouselArticleListItemVerticalBinding;
import com.weldelix.event.ICarouselArticleClickCallback;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryBaseViewHolder> {

    Context mContext;
    private ArrayList<Item> mItems;
    private Boolean isBrand = true;
    private GalleryAdapterDelegate mDelegate;

    public GalleryAdapter(Context context, ArrayList<Item> items, GalleryAdapterDelegate delegate) {
        mContext = context;
        // The caller's list is kept by reference, so insert also grows that list until removeAll
        // replaces it.
        mItems = items;
        mDelegate = delegate;
    }
    public GalleryAdapter(Context context, ArrayList<Item> items, Boolean isBrand, GalleryAdapterDelegate delegate) {
        mContext = context;
        mItems = items;
        this.isBrand = isBrand;
        mDelegate = delegate;
    }

    /**
     * Items are appended in order with no duplicate check, and notifyDataSetChanged rebinds every
     * visible position.
     */
    public void insert(ArrayList<Item> items){
        for(int i = 0, ln = items.size(); i < ln; i++) {
            mItems.add(items.get(i));
        }
        this.notifyDataSetChanged();
    }

    public void removeAll() {
        // A new list is swapped in, so the caller's list is not cleared. No notify happens here,
        // so the display updates on the next notify, such as the one in insert.
        mItems = new ArrayList<Item>();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only an exact "ARTICLE" content type selects the article layout; every other item is
        // classified by its first image.
        if (mItems.get(position).getContentType().equals("ARTICLE")) {
            viewType = ItemType.ARTICLE;
        } else {
            viewType = getImageItemType(mItems.get(position)) ? ItemType.THUMB : ItemType.POSTER;
        }
        return viewType;
    }

    // True when the first image is a THUMB; defaults to true if the images cannot be read
    private boolean getImageItemType(Item item){
        boolean isThumb = true;
        try {
            // A first image whose type is null or not THUMB returns false, which selects the
            // POSTER layout.
            if (item.getImages().get(0).getImgType()!= null && item.getImages().get(0).getImgType().name().equals("THUMB")) {
                return isThumb;
            } else{
                isThumb = false;
            }
        } catch (Exception e) {

        }
        return isThumb;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(GalleryBaseViewHolder holder, int position) {
        // The holder class follows the view type chosen in onCreateViewHolder, so ARTICLE
        // positions always arrive here as GalleryArticleViewHolder.
        if(holder instanceof GalleryArticleViewHolder)
            bindArticleViewHolder((GalleryArticleViewHolder) holder, position);
        else
            bindOtherViewHolder((GalleryViewHolder) holder, position);
    }

    private void bindArticleViewHolder(GalleryArticleViewHolder holder, int position){
        holder.binding.setItem(mItems.get(position));
        holder.binding.setIsGrid(true);
        // Evaluating the bindings at once, instead of on the next frame, keeps a recycled view
        // from briefly showing the previous item.
        holder.binding.executePendingBindings();
    }

    private void bindOtherViewHolder(GalleryViewHolder holder, int position){
        Item item = mItems.get(position);
        // The same first-image test as getItemViewType is used here, so the size parameter matches
        // the inflated layout.
        String imageType = getImageItemType(item) ? "THUMB" : "POSTER";
        String url = Parser.getImage(imageType, item);
        holder.setItem(item);
        if (url != null && !url.isEmpty()) {
            // The appended query makes, for example, a poster URL end with
            // "?size=POSTER&crop=resizeScaleAndCrop".
            if(getItemViewType(position)!= ItemType.ARTICLE)
                url += "?size=" + imageType + "&crop=resizeScaleAndCrop";
            Picasso.get()
                    .load(url)
                    .error(R.drawable.ic_no_img_56)
                    .into(holder.mImageView);
        }
        else holder.mImageView.setImageResource(R.drawable.ic_no_img_56);

        // The brand URL comes from the channel and network name, so getNetwork() must be non-null
        // here. An empty result hides the brand strip, and the null checks allow layouts that lack
        // these views.
        String brandUrl = Parser.getBrandUrl(item.getChannel(), item.getNetwork().getName());
        if (!brandUrl.isEmpty()) {
            Picasso.get()
                    .load(brandUrl)
                    .noFade()
                    .into(holder.brandImg);
            if (holder.brandedLl != null)
                holder.brandedLl.setVisibility(View.VISIBLE);
        } else {
            if (holder.brandedLl != null)
                holder.brandedLl.setVisibility(View.GONE);
        }

        mContext.getResources().getBoolean(R.bool.show_play_icon_on_gallery_wall);

        // When the flag is off, the play icon is hidden. When the flag is on, it is hidden only
        // for articles and otherwise keeps its current visibility.
        if(mContext.getResources().getBoolean(R.bool.show_play_icon_on_gallery_wall)) {
         if (item.getContentType().equals("ARTICLE")) {
                if (holder.playIconImg != null)
                    holder.playIconImg.setVisibility(View.GONE);
            }
        }else {
            if (holder.playIconImg != null)
                holder.playIconImg.setVisibility(View.GONE);
        }

        holder.mTextView.setText(item.getTitle());
    }

    @Override
    public GalleryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == ItemType.ARTICLE){
            CarouselArticleListItemVerticalBinding binding  = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.carousel_article_list_item_vertical,
                    parent, false);
            return new GalleryArticleViewHolder(binding,mContext, mDelegate);
        }
        else{
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            GalleryViewHolder galleryViewHolder = new GalleryViewHolder(inflater.inflate((viewType == ItemType.THUMB) ? R.layout.gallery_wall_item : R.layout.gallery_wall_item_poster, parent, false), mContext, mDelegate);
            return galleryViewHolder;
        }
    }

    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    public final class ItemType {
        public static final int THUMB = 0;
        public static final int POSTER = 1;
        public static final int ARTICLE = 2;

        private ItemType() {
        }
    }



    static class GalleryBaseViewHolder extends RecyclerView.ViewHolder{
        public GalleryBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Registers itself as the binding's callback, so a click handled in the layout passes its Item
     * straight to the delegate.
     */
    static class GalleryArticleViewHolder extends GalleryBaseViewHolder implements ICarouselArticleClickCallback {

        final CarouselArticleListItemVerticalBinding binding;
        private Context mContext;
        private GalleryAdapterDelegate mDelegate;
        public GalleryArticleViewHolder(CarouselArticleListItemVerticalBinding binding, Context context, GalleryAdapterDelegate delegate) {
            super(binding.getRoot());
            this.binding = binding;
            mContext = context;
            this.binding.setCallback(this);
            this.mDelegate = delegate;
        }

        @Override
        public void onClick(Item item) {
            mDelegate.didSelectItem(item);
        }
    }

    static class GalleryViewHolder extends GalleryBaseViewHolder
            implements View.OnClickListener {
        public View rootView;
        public ImageView mImageView, brandImg,playIconImg;
        public Item item = null;
        public Context mContext;
        public TextView mTextView;
        public LinearLayout brandedLl;

        private GalleryAdapterDelegate mDelegate;

        public GalleryViewHolder(View v, Context context, GalleryAdapterDelegate delegate) {
            super(v);
            rootView = v;
            mImageView = (ImageView) v.findViewById(R.id.imgView);
            mTextView = (TextView) v.findViewById(R.id.titleView);
            brandedLl = (LinearLayout) v.findViewById(R.id.brandPresence);
            brandImg = (ImageView) v.findViewById(R.id.brandImg);
            playIconImg = (ImageView) v.findViewById(R.id.iv_gallery_wall_item_play);
            mContext = context;
            rootView.setOnClickListener(this);
            mDelegate = delegate;
        }

        /**
         * Must be called on each bind so onClick reports the item that is currently shown.
         */
        public void setItem(Item item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            mDelegate.didSelectItem(item);
        }
    }

    public interface GalleryAdapterDelegate {
        void didSelectItem(Item item);
    }

}
