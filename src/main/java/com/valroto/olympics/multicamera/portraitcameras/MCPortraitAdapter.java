/*
 * Binds each camera of a multi-camera item to a portrait list row, showing its name, a thumbnail
 * and a play or now-playing state. The row whose position equals the phone player's selected
 * camera index is shown as playing and takes no clicks. Every other row reports its position to
 * the listener given at construction. Thumbnails fall back from the camera's own image to the
 * player entry's image, then to the default image of the entry's channel.
 */
package com.valroto.olympics.multicamera.portraitcameras;

import android.view.View;
import android.widget.ImageView;

import com.valroto.cores.recyclerview.GenericAdapterSingleHolder;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.R;
import com.valroto.olympics.multicamera.CameraElement;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.PlayerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class MCPortraitAdapter extends GenericAdapterSingleHolder<CameraElement> {
    private MultiCameraMatchFragment.OnCameraSelectedListener listener;

    public MCPortraitAdapter(MultiCameraMatchFragment.OnCameraSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View view, CameraElement data, int position) {
        SmartTextView camera_name = view.findViewById(R.id.camera_name);

        camera_name.setText(data.getCameraName());

        View camera_play = view.findViewById(R.id.camera_play);
        View camera_now_playing = view.findViewById(R.id.camera_now_playing);
        View camera_item = view.findViewById(R.id.camera_item);
        View multicamera_list_item = view.findViewById(R.id.multicamera_list_item);
        ImageView camera_image = view.findViewById(R.id.camera_image);

        validateImage(data, camera_image);

        // Positions and camera indexes share one numbering, so position 2 shows as playing when
        // getCamSelected() returns 2. Both branches set visibility, the click listener and the
        // selected state, so a reused row view keeps nothing from an earlier binding.
        if( PlayerActivity.entry != null && position == PlayerActivity.entry.getCamSelected()) {
            changeStateToSelected(camera_play, camera_now_playing, camera_item);
            multicamera_list_item.setSelected(true);
        } else {
            changeStateToUnSelected(camera_play, camera_now_playing, camera_item, position);
            multicamera_list_item.setSelected(false);
        }
    }

    /**
     * Expects PlayerActivity.entry to be set whenever the camera has no image of its own.
     * insertDefaultImage also reads it.
     */
    private void validateImage(CameraElement data, ImageView camera_image) {
        if(data.getImageCamera() != null && !data.getImageCamera().isEmpty()) {
            Picasso.get().load(data.getImageCamera()).into(camera_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // A failed camera image load falls back to the channel default, not to the
                    // entry image.
                    insertDefaultImage(camera_image);
                }
            });
        } else {
            if(PlayerActivity.entry.getImage() != null && PlayerActivity.entry.getImage().getUrl() != null
                && !PlayerActivity.entry.getImage().getUrl().isEmpty()){
                Picasso.get().load(PlayerActivity.entry.getImage().getUrl()).into(camera_image);
            } else {
                insertDefaultImage(camera_image);
            }
        }
    }

    private void insertDefaultImage(ImageView imageView) {
        // Looks up the channel by the name on the player entry's channel info. When no channel
        // matches, the image view is left as it is.
        ChannelNode channelNode = ChannelManager.Companion.getChannelByName(PlayerActivity.entry.getChannelInfo().getName());

        if(channelNode != null) {
            Picasso.get().load(channelNode.getDefaultImage()).into(imageView);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.multicamera_portrait_holder;
    }

    @Override
    public void itemClick(View view, CameraElement data, int position) {

    }

    private void changeStateToSelected(View play, View now_play, View item) {
        play.setVisibility(View.GONE);
        now_play.setVisibility(View.VISIBLE);
        // Clearing the listener stops the camera that is already playing from being picked again.
        item.setOnClickListener(null);
    }

    private void changeStateToUnSelected(View play, View now_play, View item, int position) {
        play.setVisibility(View.VISIBLE);
        now_play.setVisibility(View.GONE);

        // The lambda captures the position from this binding. The null check lets the adapter run
        // without a listener.
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCameraSelected(position);
            }
        });
    }

}
