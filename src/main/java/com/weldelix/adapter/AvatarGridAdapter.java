/*
 * Shows avatar images in a RecyclerView grid. Each cell inflates avatar_item, Picasso loads the
 * image from the item's source, and tapping the cell passes that AvatarImage to the listener given
 * at construction. The list is stored rather than copied, so changes made to it elsewhere appear
 * after a notify call.
 */
package com.weldelix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.model.AvatarImage;

import java.util.ArrayList;

public class AvatarGridAdapter extends RecyclerView.Adapter<AvatarGridAdapter.ViewHolder>
{

    public interface OnItemClickListener
    {
        void onItemClick(AvatarImage item);
    }

    private ArrayList<AvatarImage> avatarImages;
    private OnItemClickListener listener;

    public AvatarGridAdapter(OnItemClickListener listener, ArrayList<AvatarImage> avatarImages)
    {
        this.avatarImages = avatarImages;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        if (avatarImages != null && !avatarImages.isEmpty())
        {
            AvatarImage avatarImage = avatarImages.get(position);

            holder.bind(avatarImage, listener);
        }
    }

    @Override
    public int getItemCount()
    {
        return avatarImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarImage;

        public ViewHolder(View itemView)
        {
            super(itemView);

            avatarImage = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }

        public void bind(final AvatarImage item, final OnItemClickListener listener)
        {
            // The listener is set again on each bind, so a recycled view reports the item it shows
            // now, not the one it held before.
            avatarImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    listener.onItemClick(item);
                }
            });

            // Picasso cancels any earlier load into the same ImageView, so a recycled cell does
            // not receive a late image meant for its previous item.
            Picasso.get().load(item.getSrc()).into(avatarImage);
        }
    }
}
