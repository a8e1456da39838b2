/*
 * Shows the episodes of a series as detail cards with thumbnail, title, header line, description
 * and the first genre, actor and director. A tap on the title, image or play button sends an
 * entitlement request to the OnLoadToActivity listener. At bind time each holder gets the
 * adapter's season list and optional series image, which travel with the tapped item. Holders are
 * made non-recyclable, so views added for one item are never shown for another.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.managers.SearchManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Item;
import com.weldelix.util.Functions;
import com.weldelix.util.Parser;
import com.weldelix.util.Preferences;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class SerieCarouselAdapter extends RecyclerView.Adapter<SerieCarouselAdapter.ViewHolder> {

    /**
     * Set through setImageSerie; when it is null, a tap uses the item's own THUMB image instead.
     */
    private Image imageSerie;
    private Context mContext;
    private ArrayList<Item> mItems;
    private OnLoadToActivity eventListener;
    private ArrayList<String> seasonsList;

    public SerieCarouselAdapter(Context context, ArrayList<Item> items, OnLoadToActivity onLoadToActivity,ArrayList<String> seasonsList) {
        this.mContext = context;
        this.mItems = items;
        this.eventListener = onLoadToActivity;
        this.seasonsList = seasonsList;
    }


    public void setImageSerie(Image image){
        this.imageSerie = image;
    }


    @Override
    public int getItemCount() {
        return this.mItems.size();
    }


    /**
     * Adds to layoutContainer a clickable row for the first string only, and clicking that row
     * starts a content search for its text through SearchManager. An entry equal to "No
     * Disponible" hides the whole container instead. The list must hold at least one entry, which
     * the callers check with size() first.
     */
    public void getDinamicContentArrays(LinearLayout layoutContainer, ArrayList<String> arrayString, TextView titleContainer) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the first entry of the list is shown
        Integer arraySize = 1;
        for(int i = 0; i < arraySize; i++){

            View view = inflater.inflate(R.layout.node_row_sections_extra,null);
            TextView numberText = view.findViewById(R.id.resource);
            if(!arrayString.get(i).equals("No Disponible")) {
                numberText.setText(arrayString.get(i));
                String text = arrayString.get(i);
                numberText.setOnClickListener(view1 -> SearchManager.INSTANCE.searchFromContentPage(text,eventListener));
                layoutContainer.addView(numberText);
            }else{
                layoutContainer.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Item item = this.mItems.get(position);
        viewHolder.setItem(item);
        // Keeps this holder out of the recycle pool, because the rows added by
        // getDinamicContentArrays and the GONE visibilities set below are never undone here.
        viewHolder.setIsRecyclable(false);

        String imageUrl = Parser.getImageType("THUMB",item);

        // Falls back to the first image available when the item has no THUMB image.
        if (imageUrl == null) {
            imageUrl = Parser.getFirstImageAvailable(item);
        }

        if (imageUrl == null || imageUrl.isEmpty()) {
            viewHolder.mImageView.setImageResource(R.drawable.ic_no_img_56);
        } else {
            // The fixed thumbnail query is appended to whichever URL was found.
            imageUrl+= "?size=THUMB&crop=resizeScaleAndCrop";
            Picasso.get().load(imageUrl).into(viewHolder.mImageView);
        }

        String titleStr = "";
        String episode = item.getEpisode();
        // Example: episode "3" with title T gives "EPISODIO 3 - T".
        if(episode != null && !item.getEpisode().isEmpty()){
            titleStr += "EPISODIO " + item.getEpisode() + " - ";
        }
        titleStr += item.getTitle();


        viewHolder.titleView.setText(titleStr);
        if(Functions.getPackageName().equals("com.tbxnet.dishmovil")){
            viewHolder.description.setTypeface(Typeface.DEFAULT);
        }

        if (item.getDescription() != null) {
            viewHolder.description.setText(item.getDescription());
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }
        String headerStr = "";
        if (item.getRelease() != null) {
            headerStr += item.getRelease();
        }
        if (item.getDuration() != 0) {
            // The duration in seconds is added to midnight and read back as hours and minutes. For
            // example, 5400 gives hour 1 and minute-of-day 90, so 90 − 60 = 30 and the header
            // gains " | 1 HS 30 MIN".
            DateTime myDate = new DateTime().withTimeAtStartOfDay().plusSeconds((int) item.getDuration());
            headerStr += " | " + myDate.getHourOfDay() + " HS " + (myDate.getMinuteOfDay() - (myDate.getHourOfDay() * 60)) + " MIN";
        }

        if (item.getHd()) {
            headerStr += " | HD";
        }

        viewHolder.header.setText(headerStr);

        // getFlight() must be non-null here; only a null end date is skipped.
        if(item.getFlight().getEnd() != null){
            viewHolder.txtAvailable.setText(item.getFlight().getEnd());
        }

        if(item.getGenres().size() > 0){
            getDinamicContentArrays(viewHolder.genres,item.getGenres(), viewHolder.genresTitle);
        }else{
            viewHolder.genres.setVisibility(View.GONE);
            viewHolder.genresTitle.setVisibility(View.GONE);
        }

        if(item.getActors().size() > 0){
            getDinamicContentArrays(viewHolder.actors,item.getActors(),viewHolder.actorTitle);
        }else{
            viewHolder.actors.setVisibility(View.GONE);
            viewHolder.actorTitle.setVisibility(View.GONE);
        }

        if(item.getDirector().size() > 0) {
            getDinamicContentArrays(viewHolder.director, item.getDirector(), viewHolder.directorTitle);
        }else{
            viewHolder.director.setVisibility(View.GONE);
            viewHolder.directorTitle.setVisibility(View.GONE);
        }
        // Copied at each bind so that a tap gives the adapter's current season list and series
        // image to the item.
        viewHolder.seasonsList = seasonsList;
        viewHolder.imageSerie = imageSerie;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final View c;
        LayoutInflater service = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        c = service.inflate(R.layout.ficha_serie_carousel, viewGroup, false);
        return new ViewHolder(c, mContext, this.eventListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView mImageView, btnPlay;
        public TextView titleView;
        Image imageSerie;
        public TextView txtAvailable;
        public LinearLayout mContainer;
        public TextView header;
        public TextView description;
        public LinearLayout director;
        public LinearLayout actors;
        public LinearLayout genres;
        TextView directorTitle;
        TextView actorTitle;
        TextView genresTitle;
        ArrayList<String> seasonsList;

        public Item item = null;
        public Context mContext;
        OnLoadToActivity eventListener;


        public ViewHolder(View v, Context context, OnLoadToActivity eventListener) {
            super(v);
            this.eventListener = eventListener;
            this.mContext = context;
            this.rootView = v;
            mImageView = (ImageView) v.findViewById(R.id.imageCarousel);
            titleView = (TextView) v.findViewById(R.id.titleCarousel);
            this.txtAvailable = (TextView) v.findViewById(R.id.txtAvailable);
            this.mContainer = (LinearLayout) v.findViewById(R.id.itemCarouselContainer);
            this.header = v.findViewById(R.id.header);
            this.description = v.findViewById(R.id.description);
            this.director = v.findViewById(R.id.director);
            this.actors = v.findViewById(R.id.actors);
            this.genres = v.findViewById(R.id.genres);

            directorTitle = (TextView) v.findViewById(R.id.titleDirector);
            actorTitle = (TextView) v.findViewById(R.id.titleActor);
            genresTitle = (TextView) v.findViewById(R.id.titleGenre);
            btnPlay = v.findViewById(R.id.btnPlay);

            titleView.setOnClickListener(this);
            mImageView.setOnClickListener(this);
            btnPlay.setOnClickListener(this);
        }

        public void setItem(Item item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            // Embedded items are also added to Config's profile content before the request.
            if(Parser.isEmbbed(this.item)){
                Config.getInstance().addProfileContent(this.item);
            }
            if(this.item.isFree()){
                Preferences.setIsContentFree("true");
            }
            // The season list is attached to the item itself, so it reaches the listener inside
            // the CTAItem.
            this.item.setSeasons(seasonsList);

            // The CTAItem carries the item, its embed flag, and the series image, or the item's
            // THUMB image when no series image was set.
            this.eventListener.getEntitlements(new CTAItem(this.item,Parser.isEmbbed(this.item),imageSerie == null ? Parser.findImage(this.item,"THUMB") : imageSerie));
        }

    }
}
