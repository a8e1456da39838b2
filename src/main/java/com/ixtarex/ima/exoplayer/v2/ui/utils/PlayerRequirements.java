/*
 * Parcelable bundle of player settings handed to PlayerFragmentActivity: an optional controller
 * layout id, a fullscreen flag and metadata. The main layout and container ids are fixed resource
 * constants and are not parceled. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.ixtarex.ima.exoplayer.v2.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.playerv2.data.MasterMetaData;

import com.ixtarex.ima.exoplayer.R;

public class PlayerRequirements implements Parcelable {
    public final static int player_activity_main_layout = R.layout.player_activity_main;
    public final static int video_player_container_id = R.id.video_frame;
    public int playback_control_layer_layout;
    /**
     * Defaults to true, and the two-argument constructor passes true as well.
     */
    public boolean isFullScreen = true;

    public MasterMetaData getMetaData() {
        return metaData;
    }

    public MasterMetaData metaData;

    public PlayerRequirements(int custom_controllers_layout, MasterMetaData metaData) {
        this(custom_controllers_layout, metaData, true);
    }

    public PlayerRequirements(int custom_controllers_layout, MasterMetaData metaData, boolean isFullScreen) {
        this.playback_control_layer_layout = custom_controllers_layout;
        this.metaData = metaData;
        this.isFullScreen = isFullScreen;
    }

    public int getMainLayout() {
        return player_activity_main_layout;
    }

    public int getContainerID() {
        return video_player_container_id;
    }

    public boolean hasCustomControllers() {
        // Resource ids are positive, so passing 0 means no custom controllers.
        return playback_control_layer_layout > 0;
    }

    public int getCustomControllers() {
        return playback_control_layer_layout;
    }

    public boolean isFullScreen() {
        return this.isFullScreen;
    }

    protected PlayerRequirements(Parcel in) {
        playback_control_layer_layout = in.readInt();
        // Read in the order writeToParcel writes: the int, then the flag byte, then the metadata.
        isFullScreen = in.readByte() != 0;
        metaData = in.readParcelable(MasterMetaData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playback_control_layer_layout);
        // The boolean is written as a byte, 1 or 0, because the constructor reads any nonzero byte
        // back as true.
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeParcelable(metaData, flags);
    }

    public static final Creator<PlayerRequirements> CREATOR = new Creator<PlayerRequirements>() {
        @Override
        public PlayerRequirements createFromParcel(Parcel in) {
            return new PlayerRequirements(in);
        }

        @Override
        public PlayerRequirements[] newArray(int size) {
            return new PlayerRequirements[size];
        }
    };
}
