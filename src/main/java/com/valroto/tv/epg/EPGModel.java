/*
 * ViewModel for the guide screen, whose init must run first because both day lookups read the
 * stored application through ContentTools.listNameDays. Channels come from ChannelManager and are
 * handed to the callback synchronously, on the caller's thread.
 */
package com.valroto.tv.epg;

import android.arch.lifecycle.ViewModel;

import com.valroto.olympics.EPG.EPGLiveRepository;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.tv.domain.callbacks.CallbackChannel;

import java.util.ArrayList;
import java.util.List;

public class EPGModel extends ViewModel {


    private EPGLiveRepository epgLiveRepository;
    private MasterBaseApplication application;

    public void init(MasterBaseApplication _application) {
        this.application = _application;
        epgLiveRepository = new EPGLiveRepository();
    }

    public List<String> getDays() {
        // Day order follows the key iteration order of the map that listNameDays returns.
        return new ArrayList<>(ContentTools.listNameDays(application).keySet());
    }

    public String getDayFormat(int position) {
        // Maps a list position to the formatted value stored for that day key; the map is built
        // twice on each call.
        return ContentTools.listNameDays(application).get(getDays().get(position));
    }

    public void getChannels(CallbackChannel responseCallback) {
        responseCallback.onResponse(ChannelManager.Companion.getChannels());
    }

}
