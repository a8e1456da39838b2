/*
 * Lists the filter tags of one type ("genres", "categories" or "channels") and keeps that type's
 * list in a shared ContentFilter in step with what the user taps. Binding colors each tag by
 * whether the filter already holds it. Tapping a non-main tag toggles it, adds or removes its
 * value, then notifies the holder of the main tag. The main tag is drawn selected only while the
 * list for that type is empty. The adapter's eventListener tracks the main tag's holder, and every
 * row reaches it through a forwarding lambda.
 */
package com.weldelix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvaria.tbxcore.model.Network;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadTag;
import com.weldelix.model.SearchTag;
import com.weldelix.util.Parser;
import com.weldelix.utils.ContentFilter;

import java.util.ArrayList;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.ViewHolder> {
    /**
     * Replaced in the constructor by the caller's list, which is kept by reference.
     */
    private ArrayList<SearchTag> items = new ArrayList<>();
    Context context;
    OnLoadTag eventListener;
    String type;
    private ContentFilter mContentFilter;

    public SearchFilterAdapter(Context context, ArrayList<SearchTag> items, String type, ContentFilter contentFilterInstance) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.mContentFilter = contentFilterInstance;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnLoadTag {
        public View rootView;
        public TextView mTextView;
        public SearchTag item = null;
        public Context mContext;
        /**
         * Mirrors the colors on screen: it is set on each bind and flipped on each tap of a
         * non-main tag, so the next tap toggles from what is shown.
         */
        public Boolean isActive = false;
        OnLoadTag eventListener;
        public String type;
        private ContentFilter mContentFilter;



        public ViewHolder(View v, Context context,String type, ContentFilter cf) {
            super(v);
            this.rootView = v;
            mTextView = v.findViewById(R.id.mTextView);
            this.mContext = context;
            rootView.setOnClickListener(this);
            this.type = type;
            this.mContentFilter = cf;
        }

        public void setItem(SearchTag item) {
            this.item = item;
        }

        @SuppressLint("CheckResult")
        @Override
        public void sendActive(String type){
            // A holder recycled for another tag no longer shows the main tag; that tag is
            // recolored when it is bound again.
            if (!item.getMain()) {
                return;
            }
            int selectedCount = 0;
            // A type other than the three known ones leaves the count at 0, so the main tag is
            // drawn selected. Example: a genres list holding two names gives 2, so the main tag
            // gets the unselected color and background.
            switch (type){
                case "genres":
                    selectedCount = mContentFilter.getGenres().size();
                    break;
                case "categories":
                    selectedCount = mContentFilter.getCategories().size();
                    break;
                case "channels":
                    selectedCount = mContentFilter.getChannels().size();
                    break;
            }
            this.mTextView.setTextColor(Parser.getColor(mContext, selectedCount == 0 ? R.color.search_dialog_tag_text_select : R.color.search_dialog_tag_text));
            this.mTextView.setBackgroundResource(selectedCount == 0 ? R.drawable.search_dialog_tag_select : R.drawable.search_dialog_tag);
        }
        /**
         * Scans every configured network and returns the code of the last one whose name equals
         * netName. It returns null when netName is null or nothing matches.
         */
        public String searchChannelCode(String netName){
            if(netName == null){
                return null;
            }
            String net = null;
            ArrayList<Network>  listChannels = Config.getInstance().getNetworks();


            for (int i =0; i < listChannels.size(); i++){
                if(!TextUtils.isEmpty(listChannels.get(i).getName()) && listChannels.get(i).getName().equals(netName)){
                    net = listChannels.get(i).getNetwork();
                }
            }
            return net;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(View v) {
            // Only non-main tags toggle; a tap on the main tag changes nothing.
            if (!item.getMain()) {
                this.isActive = !this.isActive;
                this.mTextView.setTextColor(Parser.getColor(mContext, isActive ? R.color.search_dialog_tag_text_select : R.color.search_dialog_tag_text));
                this.mTextView.setBackgroundResource(isActive ? R.drawable.search_dialog_tag_select : R.drawable.search_dialog_tag);
                if(isActive){
                    // Genres and categories store the shown text. Channels store the network code
                    // looked up from the shown name, so a name with no configured network adds
                    // null.
                    switch (type){
                        case "genres":
                            mContentFilter.getGenres().add(mTextView.getText().toString());
                            break;
                        case "categories":
                            mContentFilter.getCategories().add(mTextView.getText().toString());
                            break;
                        case "channels":
                            mContentFilter.getChannels().add(searchChannelCode(mTextView.getText().toString()));
                            break;
                    }
                }else{
                    // remove drops one equal entry, so the value computed here must equal the one
                    // added on activation.
                    switch (type){
                        case "genres":
                            mContentFilter.getGenres().remove(mTextView.getText().toString());
                            break;
                        case "categories":
                            mContentFilter.getCategories().remove(mTextView.getText().toString());
                            break;
                        case "channels":
                            mContentFilter.getChannels().remove(searchChannelCode(mTextView.getText().toString()));
                            break;
                    }
                }
                // Lets the main tag recolor itself from the updated list size.
                eventListener.sendActive(type);
            }
        }
    }
    /**
     * The main item is active only when the list is empty. Any other item is active when an entry
     * equals its name, or, for channels, its code. Example: a channels list holding a code equal
     * to item.getCode() marks that channel active even though the list holds no names.
     */
    public Boolean searchIfActive(ArrayList<String >ltype,SearchTag item,String type){
        Boolean bvalue = false;
        if(item.getMain() && ltype.size() == 0){
            bvalue = true;
        }
        for(int i = 0; i < ltype.size(); i++){
            if(new String(ltype.get(i)).equals(item.getName())){

                bvalue = true;
                break;
            }else if(new String(type).equals("channels") && new String (ltype.get(i)).equals(item.getCode())){
                bvalue = true;
                break;
            }

        }
        return bvalue;

    }
    public Boolean isFieldActive (SearchTag item, String itemType){
        Boolean isActive = false;
        // An unknown type leaves the tag inactive.
        switch (itemType){
            case "genres":
                isActive = searchIfActive(mContentFilter.getGenres(),item,itemType);
                break;
            case "categories":
                isActive = searchIfActive(mContentFilter.getCategories(),item,itemType);
                break;
            case "channels":
                isActive = searchIfActive(mContentFilter.getChannels(),item,itemType);
                break;
        }
        return isActive;
    }
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final SearchTag item = this.items.get(position);
        if (item.getMain()) {
            // The main item's holder becomes the listener, so clicks fail on the null listener
            // while no main item has been bound.
            this.eventListener = viewHolder;
        }
        // Each row reaches the holder that last bound the main item when it is clicked, not the
        // one of its own bind, which may since be recycled.
        viewHolder.eventListener = activeType -> this.eventListener.sendActive(activeType);
        // Color, background and isActive are all set from this one value, so the holder's state
        // matches the filter after every bind.
        Boolean isActive = isFieldActive(item, type);

        viewHolder.setItem(item);
        viewHolder.mTextView.setText(item.getName());
        viewHolder.mTextView.setTextColor(Parser.getColor(context, isActive ? R.color.search_dialog_tag_text_select : R.color.search_dialog_tag_text));
        viewHolder.mTextView.setBackgroundResource(isActive ? R.drawable.search_dialog_tag_select : R.drawable.search_dialog_tag);
        viewHolder.isActive = isActive;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final View c;
        LayoutInflater service = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        c = service.inflate(R.layout.search_filter_text, viewGroup, false);
        // Every holder gets the adapter's type and ContentFilter, so all rows edit the same lists.
        return new SearchFilterAdapter.ViewHolder(c,context,type,mContentFilter);
    }
}
