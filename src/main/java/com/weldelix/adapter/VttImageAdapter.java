/*
 * Shows trickplay thumbnails as a film strip, one per VTT cue. Each thumbnail is loaded with
 * Picasso from the cue's file and passed through the holder's ResizeTransformation, which is set
 * to the cue's image position before the load.
 */
package com.weldelix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.model.VttCueObject;
import com.weldelix.util.trickplay.ResizeTransformation;

import java.util.ArrayList;

public class VttImageAdapter extends RecyclerView.Adapter<VttImageAdapter.ItemHolder> {
    private ArrayList<VttCueObject> cues;

    public VttImageAdapter(ArrayList<VttCueObject> cues) { this.cues = cues; }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trickplay_film_strip, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A null or empty list binds nothing, although getItemCount itself reads cues.size().
        if(cues!= null && cues.size() != 0){
            holder.bind(cues.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return cues.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder{
        private ImageView imagetVtt;
        /**
         * One transformation per holder, reconfigured with a new position before each load.
         */
        private ResizeTransformation resizeTransformation;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imagetVtt = itemView.findViewById(R.id.image_vtt);
            resizeTransformation = new ResizeTransformation();
        }

        public void bind(VttCueObject vttCueObject,int notCache ){
            // An empty file starts no load, so the view keeps whatever image it showed before.
            if (!vttCueObject .getFile().isEmpty()) {

                resizeTransformation.setPositionImage(vttCueObject.getPositionImage());

                // The position passed as notCache prefixes the cache key. Position 3 with file f
                // gives "3" followed by f, so cues that share one file but crop different
                // positions are cached as separate images.
                Picasso
                    .get()
                    .load(vttCueObject.getFile())
                    .stableKey(notCache + vttCueObject.getFile())
                    .transform(resizeTransformation)
                    .noFade()
                    .into(imagetVtt);
            }
        }

    }
}
