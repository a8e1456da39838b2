/*
 * Lists broadcast channels for zapping in a RecyclerView. Each cell shows the network name and the
 * broadcast image, and marks the broadcast whose id equals contentId with a highlight border. A
 * tap on any other broadcast is reported to the BroadCastInterface callback. contentId is fixed at
 * construction and has no setter, so moving the highlight needs a new adapter.
 */
package com.weldelix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.model.Broadcast;

import java.util.ArrayList;

public class BroadCastAdapter extends RecyclerView.Adapter<BroadCastAdapter.ItemHolder>
{
    private ArrayList<Broadcast> brocastContents;
    private BroadCastInterface broadCastInterface;
    /**
     * Id of the current broadcast, compared with each item's id to choose the border and to ignore
     * taps on that item.
     */
    private String contentId;

    public BroadCastAdapter(ArrayList<Broadcast> brocastContents, String contentId, BroadCastInterface broadCastInterface)
    {
        this.brocastContents = brocastContents;
        this.broadCastInterface = broadCastInterface;
        this.contentId = contentId;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zapping_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position)
    {
        if (brocastContents != null && brocastContents.size() != 0)
        {
            holder.bind(brocastContents.get(position), broadCastInterface,contentId);
        }
    }

    @Override
    public int getItemCount()
    {
        return brocastContents.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder
    {
        private ImageView zapping_item_image;
        private TextView channelName;

        public ItemHolder(View itemView)
        {
            super(itemView);
            zapping_item_image = (ImageView) itemView.findViewById(R.id.zapping_item_image);
            channelName = (TextView) itemView.findViewById(R.id.channel_name);
        }

        public void bind(Broadcast item, BroadCastInterface broadCastInterface, final String contentId)
        {   channelName.setText(item.getNetwork().getName());
            // contentId is dereferenced here, so it must not be null; an item whose id is null
            // simply gets the plain background.
            if(contentId.equals(item.getId())){
                zapping_item_image.setBackgroundResource(R.drawable.border_highlight);
            }else{
                zapping_item_image.setBackgroundResource(R.color.zappig_background_channel);
            }
            // The name stays visible unless an image is actually loaded, so a missing or empty
            // URL, or a failed load, leaves the plain colour with the text.
            if (item.getImage() != null && item.getImage().getUrl() != null && !item.getImage().getUrl().isEmpty()) {
                Picasso.get().load(item.getImage().getUrl()).noFade().into(zapping_item_image, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        // The loaded logo replaces the text label. Each bind sets the name again
                        // before loading, so this blanking does not carry over to a recycled cell.
                        channelName.setText("");
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        zapping_item_image.setImageResource(R.color.zappig_background_channel);
                    }
                });
            } else {
                zapping_item_image.setImageResource(R.color.zappig_background_channel);
            }

            zapping_item_image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping the highlighted broadcast does nothing, so the callback fires only
                    // when switching to a different channel.
                    if(broadCastInterface != null && !contentId.equals(item.getId())){
                        broadCastInterface.selectedBroadCast(item);
                    }
                }
            });
        }
    }

    public interface BroadCastInterface{
        public void selectedBroadCast(Broadcast broadcast);
    }
}
