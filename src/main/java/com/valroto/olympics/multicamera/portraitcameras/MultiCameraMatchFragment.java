/*
 * Builds the camera list once the view exists and refills it from the static PlayerActivity.entry
 * whenever notifyChangesToCameras is called. That call may come from the activity at any time, so
 * it does nothing until the adapter exists and an entry is set. The listener is fixed when the
 * view is built: the host activity if it implements OnCameraSelectedListener, otherwise null.
 */
package com.valroto.olympics.multicamera.portraitcameras;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.multicamera.CameraElement;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.playerv2.PlayerActivity;

import java.util.ArrayList;

/**
 * The cameras tab of the match shown under the player: the cameras of the entry playing, the one
 * playing marked. Choosing another one goes to the activity, when it listens for it.
 */
public class MultiCameraMatchFragment extends MasterBaseFragment {

    /**
     * Implemented by the host activity. It receives the index of the chosen camera.
     */
    public interface OnCameraSelectedListener {
        void onCameraSelected(int index);
    }

    private MCPortraitAdapter adapter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.multicamera_match_fragment_vplayer;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        // An activity that doesn't implement the interface leaves the adapter with a null
        // listener.
        OnCameraSelectedListener listener = getActivity() instanceof OnCameraSelectedListener ? (OnCameraSelectedListener) getActivity() : null;
        adapter = new MCPortraitAdapter(listener);
        RecyclerView list = view.findViewById(R.id.multicamera_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // Called only after the adapter is attached, so the first data shows as soon as the view
        // does.
        notifyChangesToCameras();
    }

    /**
     * Shows the cameras of the entry now playing, and which one plays.
     */
    public void notifyChangesToCameras() {
        // Guards the calls that come before initFragmentView has built the adapter, or while no
        // entry is playing.
        if (adapter != null && PlayerActivity.entry != null) {
            // The adapter gets a new list, not the entry's own. When the entry has no cameras, it
            // is passed null.
            adapter.setData(PlayerActivity.entry.getCameras() != null ? new ArrayList<CameraElement>(PlayerActivity.entry.getCameras()) : null);
        }
    }

    @Override
    public String getDebugTag() {
        return MultiCameraMatchFragment.class.getSimpleName();
    }

    @Override
    public void updateSmartSaveMemory() {
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }
}
