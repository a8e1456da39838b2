/*
 * Shows one Item per position in a carousel where every position shares one layout: the type
 * "THUMB" picks the thumb layout and any other type the poster layout. onBindViewHolder gives the
 * item and delegate to the holder, then sets the live badge, brand logo, image, play icon, title
 * and calendar button from the item's fields. A tap on the item container goes through the holder
 * to the delegate it was last bound with. updateWithLazyloadItems swaps in a new list and redraws
 * all rows.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.Item;
import com.weldelix.util.CalendarUtils;
import com.weldelix.util.Functions;
import com.weldelix.util.Parser;
import com.weldelix.util.PicassoUtil;

import java.util.ArrayList;

public class CarouselSimpleAdapter extends RecyclerView.Adapter<CarouselSimpleAdapter.ViewHolder> {

    public interface CarouselSimpleAdapterDelegate {
        void didSelectItem(Item item);
    }
    /**
     * The list reference passed in; updateWithLazyloadItems swaps it for another.
     */
    private ArrayList<Item> mItems;
    Context mContext;
    /**
     * Carousel type: it chooses the view type for every position and is passed to Parser.getImage
     * and the URL helper.
     */
    String typeImg;
    private final boolean noCroppingImages;
    private CarouselSimpleAdapterDelegate delegate;
    /**
     * Network name that, together with a channel other than MVSTV, selects the first brand slot in
     * onBindViewHolder.
     */
    private final String DISH="Dish Movil.";
    private final String MVSTV="mvstv";
    private static Integer THUMB = 0;
    private static Integer POSTER = 1;

    public CarouselSimpleAdapter(Context context, ArrayList<Item> items, String type, boolean noCroppingImages, CarouselSimpleAdapterDelegate delegate) {
        mContext = context;
        mItems = items;
        typeImg = type;
        this.noCroppingImages = noCroppingImages;
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        // One code for the whole adapter; onCreateViewHolder tests i == 0, so THUMB must stay 0.
        return (this.typeImg.equals("THUMB") ? THUMB : POSTER);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        Item item = mItems.get(position);
        viewHolder.setItem(item, delegate);
        // Image URL picked for the carousel type; a null or empty one leads to the placeholder
        // below.
        String url = Parser.getImage(typeImg, item);

        // Live styling is added here and never reset elsewhere in the bind, so a live holder is
        // kept out of recycling to stop its colours and border carrying over to other items.
        if (item.getLive() && Parser.isBetween(item.getFlight().getStart(), item.getFlight().getEnd())) {
            viewHolder.liveTextView.setText(
                    LocalizationManager.INSTANCE.getLocale(Parser.getString(mContext.getResources(), R.string.carousel_live_now)));
            viewHolder.liveTextView.setBackgroundResource(R.color.carousel_live_background);
            viewHolder.mTextView.setBackgroundResource(R.color.carousel_content_live_title_background);
            viewHolder.mTextView.setTextColor(Parser.getColor(mContext, R.color.carousel_content_live_title_text));
            viewHolder.setIsRecyclable(false);
            viewHolder.mImageView.setBackgroundResource(R.drawable.carousel_border);
        }

        if (item.getNetwork() != null) {
            String brands = Parser.getBrandUrl(item.getChannel(), item.getNetwork().getName());
            String network = item.getNetwork().getName();
            String channel = item.getChannel();

            if(!brands.isEmpty()) {
                // The first slot needs both conditions; for example, that network on channel
                // "mvstv" goes to the second slot.
                if(network.equals(DISH) && !channel.equals(MVSTV)) {
                    Picasso.get().load(brands).noFade().into(viewHolder.brandImg);
                    viewHolder.brandedLl.setVisibility(View.VISIBLE);
                    viewHolder.brandedL2.setVisibility(View.GONE);
                } else {
                    Picasso.get().load(brands).noFade().into(viewHolder.brandImg2);
                    viewHolder.brandedL2.setVisibility(View.VISIBLE);
                    viewHolder.brandedLl.setVisibility(View.GONE);
                }
            } else{
                // Runs only when the layout has brandPresence. The fallback writes into brandImg2,
                // showing only the second slot on success and hiding both on failure.
                if (viewHolder.brandedLl != null) {
                    Item branditem = new Item(item.getChannel(), item.getNetwork());
                    if (PicassoUtil.setBrandUrlImage(branditem, viewHolder.brandImg2)) {
                        viewHolder.brandedL2.setVisibility(View.VISIBLE);
                        viewHolder.brandedLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.brandedL2.setVisibility(View.GONE);
                        viewHolder.brandedLl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no network, both brand slots are hidden, which also clears a logo left from a
            // previous item.
            if (viewHolder.brandedLl != null) {
                viewHolder.brandedLl.setVisibility(View.GONE);
            }
            if (viewHolder.brandedL2 != null) {
                viewHolder.brandedL2.setVisibility(View.GONE);
            }
        }

        if (url != null && !url.isEmpty()) {
            Picasso.get().load(PicassoUtil.imageUrlAddQuery(url, typeImg, noCroppingImages))
                    .error(R.drawable.ic_no_img_56)
                    .into(viewHolder.mImageView);
        } else {
            viewHolder.mImageView.setImageResource(R.drawable.ic_no_img_56);
        }

        if(viewHolder.lyCarouselItemPlayIcon != null) {
            // The play icon appears when the main-carousel flag is set and the content is not an
            // ARTICLE.
            if (mContext.getResources().getBoolean(R.bool.show_play_icon_main_carousel_items) &&
                    !item.getContentType().equals("ARTICLE")) {
                viewHolder.lyCarouselItemPlayIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lyCarouselItemPlayIcon.setVisibility(View.GONE);
            }
        }

        // One specific package name gets upper-case titles; any other shows the title unchanged.
        if (Functions.getPackageName().equals("com.tbxnet.dishmovil")) {
            viewHolder.mTextView.setText(item.getTitle().toUpperCase());
        } else {
            viewHolder.mTextView.setText(item.getTitle());
        }

        // The calendar button is made visible only for sports that have not started yet, and
        // is hidden for every other item.
        if (item.getContentType().equals("SPORT") && item.getFlight().getWillStartInTheFuture()) {
            viewHolder.addToCalendar.setVisibility(View.VISIBLE);
            // The listener captures this bind's item and starts the calendar flow with
            // MainActivity's static context.
            viewHolder.addToCalendar.setOnClickListener(v -> {
                CalendarUtils.addSportToCalendar(item, MainActivity.mainContext);
            });
        } else if (viewHolder.addToCalendar != null) {
            viewHolder.addToCalendar.setVisibility(View.GONE);
            // Clearing the listener stops a reused holder from adding the previous sport item.
            viewHolder.addToCalendar.setOnClickListener(null);
        }

    }
    @NonNull
    @Override
    public CarouselSimpleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // View type 0 inflates carousel_item and anything else carousel_item_poster.
        View view = inflater.inflate((i == 0 ? R.layout.carousel_item : R.layout.carousel_item_poster), viewGroup, false);
        return new ViewHolder(view, mContext);
    }

    /**
     * Static nested class, so the delegate is stored per holder through setItem rather than read
     * from the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder  implements
            View.OnClickListener {
        public View rootView;
        public ImageView mImageView;
        public TextView mTextView;
        public TextView liveTextView;
        public LinearLayout mContainer;
        public LinearLayout brandedLl;
        public ImageView brandImg;
        public ImageView addToCalendar;
        public Item item;
        public CarouselSimpleAdapterDelegate delegate;
        public Context mContext;
        public LinearLayout lyCarouselItemPlayIcon;
        public LinearLayout brandedL2;
        public ImageView brandImg2;

        public ViewHolder(View v, Context context) {
            super(v);
            this.item = null;
            this.delegate = null;
            rootView = v;
            mImageView = (ImageView) v.findViewById(R.id.imageCarousel);
            mTextView = (TextView) v.findViewById(R.id.titleCarousel);
            liveTextView = (TextView) v.findViewById(R.id.live);
            mContainer = (LinearLayout) v.findViewById(R.id.itemCarouselContainer);
            brandedLl = (LinearLayout) v.findViewById(R.id.brandPresence);
            brandImg = (ImageView) v.findViewById(R.id.brandImg);
            addToCalendar = (ImageView) v.findViewById(R.id.add_to_calendar);
            lyCarouselItemPlayIcon = (LinearLayout) v.findViewById(R.id.lyCarouselItemPlayIcon);
            mContext = context;
            // Taps anywhere in the item container reach onClick, which forwards the bound item.
            mContainer.setOnClickListener(this);
            brandedL2 = (LinearLayout) v.findViewById(R.id.brandPresence2);
            brandImg2 = (ImageView) v.findViewById(R.id.brandImg2);
        }

        @Override
        public void onClick(View v) {
            // Depends on setItem having run in onBindViewHolder, since item and delegate are null
            // until then.
            this.delegate.didSelectItem(this.item);
        }

        public void setItem(Item item, CarouselSimpleAdapterDelegate delegate){
            this.item = item;
            this.delegate=delegate;
        }
    }
    /**
     * Replaces the list and redraws every row, with no per-item change notices.
     */
    public void updateWithLazyloadItems(ArrayList<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }
}
