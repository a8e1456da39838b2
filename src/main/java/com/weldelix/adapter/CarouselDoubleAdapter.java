/*
 * Turns a flat list of Items into carousel rows. The constructor and updateWithLazyloadItems pass
 * the items and carousel type to Parser.getDoubleCarousel, which yields DoubleCarousel rows that
 * each carry a type string, an id and up to two items. getItemViewType maps each row's type string
 * to one of four codes, onCreateViewHolder inflates the matching layout, and the ViewHolder looks
 * up only the views that layout has. onBindViewHolder stores the row in the holder and styles it:
 * rows with id "EXTRA" or "NULL" are placeholders, and the rest show image, title, live badge,
 * brand logo and play icon. Taps go to the delegate, or, for a "NULL" row, to the Context as a
 * Handler callback.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.fragment.MyContentFragment;
import com.weldelix.model.DoubleCarousel;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;
import com.weldelix.util.PicassoUtil;

import java.util.ArrayList;

public class CarouselDoubleAdapter extends RecyclerView.Adapter<CarouselDoubleAdapter.ViewHolder> {

    /**
     * Callback the holders use to hand a tapped Item to the host; the adapter keeps one instance
     * and every holder calls it.
     */
    public interface CarouselDoubleAdapterDelegate {
        void didSelectItem(Item item);
    }
    /**
     * Passed to the PicassoUtil URL helpers for each content image this adapter loads.
     */
    private final boolean mNoCroppingImages;
    /**
     * Rows built by Parser.getDoubleCarousel from the input items; updateWithLazyloadItems
     * replaces the whole list rather than editing it.
     */
    private ArrayList<DoubleCarousel> mItems;
    private Context mContext;
    /**
     * Carousel type given at construction, kept so updateWithLazyloadItems can rebuild rows the
     * same way.
     */
    private String viewType;
    /**
     * Sent as the message payload when a "NULL" row is tapped.
     */
    private String sectionLinked;
    /**
     * Per instance, so each adapter keeps its own path when it checks for "ficha" and "myContent".
     */
    private String path;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder switches on the same numbers
     * written as literals 0 to 3, so changing one means changing the other.
     */
    private static Integer THUMB = 0;
    private static Integer POSTER = 1;
    private static Integer HIGHLIGHT = 2;
    private static Integer THUMB_SIMPLE = 3;
    private static int _type;
    private CarouselDoubleAdapterDelegate delegate;

    /**
     * Network name that puts the brand logo in the first slot (brandPresence) instead of the
     * second.
     */
    private final String DISH="Dish Movil.";

    public CarouselDoubleAdapter(Context context, ArrayList<Item> items,
                                 String destinationPath, String sectionLinkeable, String type,
                                 boolean noCroppingImages, CarouselDoubleAdapterDelegate delegate) {
        mContext = context;
        // Rows are derived here once; the raw items list is not kept.
        mItems = Parser.getDoubleCarousel(type,items);
        mNoCroppingImages = noCroppingImages;
        sectionLinked= sectionLinkeable;
        path = destinationPath;
        viewType=type;
        this.delegate = delegate;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the row's type string to a view-type code. For example, a row typed
        // "THUMB_HIGHLIGHT" gives 2, which onCreateViewHolder turns into the highlight layout.
        // THUMB_SIMPLE gets its own code 3 and so a single-item layout.
        Integer r = null;
        switch(mItems.get(position).getType() ) {
            case "THUMB":
                r = THUMB;
                break;
            case "POSTER":
                r = POSTER;
                break;
            case "THUMB_SIMPLE":
                r = THUMB_SIMPLE;
                break;
            case "THUMB_HIGHLIGHT":
                r = HIGHLIGHT;
                break;
        }
        return r;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        DoubleCarousel doubleItem = mItems.get(position);
        // Stored first so the holder's onClick acts on the row currently shown.
        viewHolder.setItem(doubleItem);
        String type = doubleItem.getType();
        // THUMB_SIMPLE rows load their image with THUMB sizing; the checks below still read the
        // row's own type string.
        if(type.equals("THUMB_SIMPLE")) type= "THUMB";


        // An "EXTRA" row is an empty slot: the item block leaves the layout while the see-more
        // block keeps its space as INVISIBLE.
        if(doubleItem.getId().equals("EXTRA")) {
            viewHolder.lyVerMas.setVisibility(View.INVISIBLE);
            viewHolder.lyItem.setVisibility(View.GONE);
        }

        // A "NULL" row shows the "see more" block. The decision reads this holder's own view type.
        if(doubleItem.getId().equals("NULL")) {
            if(viewHolder.getItemViewType() == HIGHLIGHT) {
                viewHolder.rlyItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lyItem.setVisibility(View.GONE);
            }
            viewHolder.lyVerMas.setVisibility(View.VISIBLE);
        }

        // Real content rows; the visibilities set here undo what a placeholder bind may have left
        // on a reused holder.
        if(!doubleItem.getId().equals("NULL") && !doubleItem.getId().equals("EXTRA")) {

            // lyItem is null in HIGHLIGHT holders, whose item block is held in rlyItem instead.
            if(viewHolder.lyItem != null) {
                viewHolder.lyItem.setVisibility(View.VISIBLE);
            }

            viewHolder.lyVerMas.setVisibility(View.GONE);
            // Live styling is only added and never reset on the non-live path, so the holder is
            // taken out of recycling to keep its border and colours from showing on another row.
            if (doubleItem.getLive() && doubleItem.getBetween()) {
                viewHolder.liveTextView.setText(
                        LocalizationManager.INSTANCE.getLocale(Parser.getString(mContext.getResources(), R.string.carousel_live_now)));

                viewHolder.liveTextView.setBackgroundResource(R.color.carousel_live_background);

                // The highlight layout borders its whole RelativeLayout container; the other
                // layouts border the image and recolour the title.
                if (doubleItem.getType().equals("THUMB_HIGHLIGHT")) {
                    viewHolder.mRelativeContainer.setBackgroundResource(R.drawable.carousel_border);
                } else {
                    viewHolder.mImageView.setBackgroundResource(R.drawable.carousel_border);
                    viewHolder.mTextView.setBackgroundResource(R.color.carousel_content_live_title_background);
                    viewHolder.mTextView.setTextColor(Parser.getColor(mContext, R.color.carousel_content_live_title_text));
                }

                viewHolder.setIsRecyclable(false);
            }

            if (doubleItem.getNetwork() != null) {
                String url = Parser.getBrandUrl(doubleItem.getChannel(), doubleItem.getNetwork().getName());
                String network = doubleItem.getNetwork().getName();


                // A non-empty brand URL is loaded directly into one of two slots chosen by network
                // name. An empty one falls back to PicassoUtil.setBrandUrlImage, whose boolean
                // result decides whether the second slot shows.
                if(!url.isEmpty()) {
                    if(network.equals(DISH)) {
                        Picasso.get().load(url).noFade().into(viewHolder.brandImg);
                        viewHolder.branded.setVisibility(View.VISIBLE);
                        viewHolder.branded2.setVisibility(View.GONE);
                    } else {
                        Picasso.get().load(url).noFade().into(viewHolder.brandImg2);
                        viewHolder.branded2.setVisibility(View.VISIBLE);
                        viewHolder.branded.setVisibility(View.GONE);
                    }
                } else{
                    // Only layouts that have brandPresence2 try the fallback, and branded is
                    // hidden only when the fallback succeeds.
                    if (viewHolder.branded2 != null) {
                        Item item = new Item(doubleItem.getChannel(), doubleItem.getNetwork());
                        if (PicassoUtil.setBrandUrlImage(item, viewHolder.brandImg2)) {
                            viewHolder.branded2.setVisibility(View.VISIBLE);
                            viewHolder.branded.setVisibility(View.GONE);
                        } else {
                            viewHolder.branded2.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (doubleItem.getUrl() != null && !doubleItem.getUrl().isEmpty()) {
                // Highlight rows use their own URL helper, which takes no type; the others pass
                // the possibly remapped type from above.
                if (doubleItem.getType().equals("THUMB_HIGHLIGHT")) {
                    Picasso.get().load(PicassoUtil.imageUrlAddQueryForThumbsHighLight(doubleItem.getUrl(), mNoCroppingImages))
                            .error(R.drawable.ic_no_img_56)
                            .into(viewHolder.mImageView);
                } else {
                    Picasso.get().load(PicassoUtil.imageUrlAddQuery(doubleItem.getUrl(), type, mNoCroppingImages))
                            .error(R.drawable.ic_no_img_56)
                            .into(viewHolder.mImageView);
                }
            } else {
                // A null or empty URL shows the placeholder directly without going through
                // Picasso.
                viewHolder.mImageView.setImageResource(R.drawable.ic_no_img_56);
            }
            setPlayIconVisibility(doubleItem.getContentType(), viewHolder.lyCarouselItemPlayIcon);

            viewHolder.mTextView.setText(doubleItem.getTitle());

            // Only THUMB rows carry a second item. The views ending in 1 exist only in holders
            // built with the THUMB code, so this block must stay limited to that type.
            if (doubleItem.getType().equals("THUMB")) {
                viewHolder.mTextView1.setText(doubleItem.getTitle1());

                if (doubleItem.getUrl1() != null && !doubleItem.getUrl1().isEmpty()) {
                    Picasso.get().load(PicassoUtil.imageUrlAddQuery(doubleItem.getUrl1(), "THUMB", mNoCroppingImages))
                            .error(R.drawable.ic_no_img_56)
                            .into(viewHolder.mImageView1);
                } else {
                    viewHolder.mImageView1.setImageResource(R.drawable.ic_no_img_56);
                }
                // There is a single brand slot for the second item. With no second network, the
                // fallback still runs on an Item built from the channel and a null network.
                if (doubleItem.getNetwork1() != null) {
                    String url = Parser.getBrandUrl(doubleItem.getChannel1(), doubleItem.getNetwork1().getName());
                    if (!url.isEmpty()) {
                        Picasso.get().load(url).noFade().into(viewHolder.brandImg1);
                        viewHolder.branded1.setVisibility(View.VISIBLE);
                    } else {
                        if (viewHolder.branded1 != null) {
                            viewHolder.branded1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Item item = new Item(doubleItem.getChannel1(), doubleItem.getNetwork1());
                    if (PicassoUtil.setBrandUrlImage(item, viewHolder.brandImg1)) {
                        viewHolder.branded1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.branded1.setVisibility(View.GONE);
                    }
                }

                // Same live styling as the first item, applied to the second slot's views, and it
                // likewise stops recycling.
                if (doubleItem.getLive1() && doubleItem.getBetween1()) {
                    viewHolder.liveTextView1.setText(
                            LocalizationManager.INSTANCE.getLocale(Parser.getString(mContext.getResources(), R.string.carousel_live_now)));

                    viewHolder.liveTextView1.setBackgroundResource(R.color.carousel_live_background);
                    viewHolder.mTextView1.setBackgroundResource(R.color.carousel_content_live_title_background);
                    viewHolder.mTextView1.setTextColor(Parser.getColor(mContext, R.color.carousel_content_live_title_text));
                    viewHolder.mImageView1.setBackgroundResource(R.drawable.carousel_border);
                    viewHolder.setIsRecyclable(false);
                }
                setPlayIconVisibility(doubleItem.getContentType1(), viewHolder.lyCarouselItemPlayIcon1);
            }
        }
    }

    /**
     * Decides the play icon from the path and boolean resources. On a "ficha" path, in any letter
     * case, only SERIE or MOVIE content shows it, each behind its own flag; on any other path, any
     * content except ARTICLE shows it when the main flag is set. For example, path "Ficha",
     * content "MOVIE" and the movie flag true give VISIBLE, while path "home" with content
     * "ARTICLE" gives GONE.
     */
    private void setPlayIconVisibility(String contentType, LinearLayout view) {
        boolean visibility = false;
        if (path.equalsIgnoreCase("ficha")) {
            if (mContext.getResources().getBoolean(R.bool.show_play_icon_related_series_carousel_items) && contentType.equals("SERIE")) {
                visibility = true;
            } else if (mContext.getResources().getBoolean(R.bool.show_play_icon_related_movie_carousel_items) && contentType.equals("MOVIE")) {
                visibility = true;
            }
        } else {
            if (mContext.getResources().getBoolean(R.bool.show_play_icon_main_carousel_items) && !contentType.equals("ARTICLE")) {
                visibility = true;
            }
        }

        // Layouts without the icon give a null view, which is skipped.
        if (view != null) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The case numbers equal THUMB, POSTER, HIGHLIGHT and THUMB_SIMPLE; the same code goes to
        // the ViewHolder so it looks up the matching views.
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        switch(i) {
            case 0:
                view = inflater.inflate(R.layout.carousel_item_double, viewGroup, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.carousel_item_poster, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.carousel_item_hightlight, viewGroup, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.carousel_item, viewGroup, false);
                break;
        }
        return new ViewHolder(view, i, mContext);
    }


    /**
     * Inner rather than static so onClick can reach the adapter's path, delegate and
     * sectionLinked.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public View rootView;
        public ImageView mImageView;
        public TextView mTextView;
        public TextView liveTextView;
        public LinearLayout mContainer;
        public LinearLayout branded;
        public ImageView brandImg;
        public TextView txtVerMas;
        public LinearLayout lyVerMas;
        public LinearLayout lyCarouselItemPlayIcon;
        public LinearLayout branded2;
        public ImageView brandImg2;

        public LinearLayout lyItem;

        public RelativeLayout rlyItem;

        /**
         * Row last bound to this holder; onClick reads it, so it is set on each bind before any
         * tap.
         */
        public DoubleCarousel item;
        public Context mContext;
        public LinearLayout mContainer1;
        public ImageView mImageView1;
        public TextView mTextView1;
        public TextView liveTextView1;
        public LinearLayout branded1;
        public ImageView brandImg1;
        public LinearLayout lyCarouselItemPlayIcon1;
        public RelativeLayout mRelativeContainer;

        /**
         * Which views are looked up depends on the view-type code. The shared ids are always
         * looked up. lyItem and itemCarouselContainer are LinearLayouts for every code except
         * HIGHLIGHT, where they are RelativeLayouts. The second-slot views are looked up only for
         * THUMB. Fields for views a layout lacks stay null.
         */
        public ViewHolder(View v, Integer type, Context context ) {
            super(v);
            this.item = null;
            rootView = v;
            mImageView = (ImageView) v.findViewById(R.id.imageCarousel);
            mTextView = (TextView) v.findViewById(R.id.titleCarousel);
            liveTextView = (TextView) v.findViewById(R.id.live);
            mContext = context;
            branded = (LinearLayout) v.findViewById(R.id.brandPresence);
            brandImg = (ImageView) v.findViewById(R.id.brandImg);
            txtVerMas = (TextView) v.findViewById(R.id.txtVerMas);
            lyVerMas = (LinearLayout) v.findViewById(R.id.lyVerMas);
            lyCarouselItemPlayIcon = (LinearLayout) v.findViewById(R.id.lyCarouselItemPlayIcon);
            branded2 = (LinearLayout) v.findViewById(R.id.brandPresence2);
            brandImg2 = (ImageView) v.findViewById(R.id.brandImg2);

            _type = type;

            // Integer.equals compares values, so a code boxed from the int view type matches the
            // static constants.
            if (!type.equals(HIGHLIGHT)) {
                lyItem = (LinearLayout) v.findViewById(R.id.lyItem);
                mContainer = (LinearLayout) v.findViewById(R.id.itemCarouselContainer);
                // Container taps, and taps on the second container for THUMB, come to onClick
                // below, which tells them apart by view id.
                mContainer.setOnClickListener(this);
            }

            if (type.equals(HIGHLIGHT)) {
                rlyItem = (RelativeLayout) v.findViewById(R.id.lyItem);
                mRelativeContainer = (RelativeLayout) v.findViewById(R.id.itemCarouselContainer);
                mRelativeContainer.setOnClickListener(this);
            }

            if (type.equals(THUMB)) {
                lyItem = (LinearLayout) v.findViewById(R.id.lyItem);
                mImageView1 = (ImageView) v.findViewById(R.id.imageCarousel1);
                mTextView1 = (TextView) v.findViewById(R.id.titleCarousel1);
                mContainer1 = (LinearLayout) v.findViewById(R.id.itemCarouselContainer1);
                liveTextView1 = (TextView) v.findViewById(R.id.live1);
                branded1 = (LinearLayout) v.findViewById(R.id.brandPresence1);
                brandImg1 = (ImageView) v.findViewById(R.id.brandImg1);
                lyCarouselItemPlayIcon1 = (LinearLayout) v.findViewById(R.id.lyCarouselItemPlayIcon1);
                mContainer1.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if(!this.item.getId().equals("NULL")) {
                if(path.equals("myContent")) MyContentFragment.needReload = true;
                if (v.getId() == R.id.itemCarouselContainer1) {
                    delegate.didSelectItem(this.item.getItem2());
                } else {
                    delegate.didSelectItem(this.item.getItem1());
                }
            } else {
                Handler actionListItem = new Handler((Handler.Callback) mContext);
                Message msgListItem = new Message();
                msgListItem.arg1 = Config.TYPE_LAUNCH_SECTION;
                msgListItem.obj = sectionLinked;
                actionListItem.sendMessage(msgListItem);
            }
        }

        public void setItem(DoubleCarousel item){
            this.item = item;
        }

    }
    /**
     * Rebuilds every row from the new full list with the stored carousel type and redraws all of
     * them through notifyDataSetChanged.
     */
    public void updateWithLazyloadItems(ArrayList<Item> items) {
        mItems = Parser.getDoubleCarousel(viewType,items);
        notifyDataSetChanged();
    }
}
