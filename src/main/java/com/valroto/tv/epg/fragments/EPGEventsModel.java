/*
 * ViewModel holding one day's entries and errors for a channel page. init must run before any
 * other method, because it creates the repositories and both LiveData. Calling init again swaps in
 * new LiveData and leaves earlier observers on the old ones. getProgrammingForOneDay fills the
 * LiveData through EPGProgrammingRepository, and triguerToRefresh schedules a callback for the
 * closest time in the current entries.
 */
package com.valroto.tv.epg.fragments;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.os.Handler;

import com.valroto.olympics.EPG.EPGLiveRepository;
import com.valroto.olympics.EPG.EPGProgrammingRepository;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.utils.ProgrammingEPG;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.livedata.ErrorLiveData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.ArrayList;
import java.util.List;

public class EPGEventsModel extends ViewModel {


    private MasterBaseApplication application;

    private MutableLiveData<ArrayList<Entry>> entries;

    private ErrorLiveData errorLiveData;

    private EPGProgrammingRepository epgProgrammingRepository;

    private EPGLiveRepository epgLiveRepository;


    public void init(MasterBaseApplication _application) {
        this.application = _application;
        epgProgrammingRepository = new EPGProgrammingRepository();
        epgLiveRepository = new EPGLiveRepository();
        entries = new MutableLiveData<>();
        errorLiveData = new ErrorLiveData();
    }

    public void getProgrammingForOneDay(String idChannel, String date){
        epgProgrammingRepository.getEntriesByDay(date, idChannel, entries, errorLiveData);
    }

    public LiveData<ArrayList<Entry>> getEPGEntries() {
        return entries;
    }

    public ErrorLiveData getErrors() {
        return errorLiveData;
    }

    public interface CallbackRefresh {
        void onRefresh();
    }

    public void triguerToRefresh(CallbackRefresh responseCallback) {
        // There is nothing to schedule before the first load has set a value.
        if (entries.getValue() == null) {
            return;
        }
        ProgrammingEPG.Companion programmingEPG = ProgrammingEPG.Companion;
        long initialTrigger = programmingEPG.getClosestTime(entries.getValue());
        // A closest time of zero or less schedules nothing.
        if (initialTrigger > 0) {
            // getClosestTime is treated as seconds, so a value 60 s ahead of now gives 60000 ms. A
            // time already past gives a negative delay, which the Handler runs without waiting.
            long delayMillis = (initialTrigger * 1000) - System.currentTimeMillis();
            // The Handler binds to the calling thread's Looper, so this must be called on a thread
            // that has one.
            new Handler().postDelayed(responseCallback::onRefresh, delayMillis);
        }
    }

    public void getEntriesByDay(String date, String code) {
        // Fills the same entries LiveData, but through EPGLiveRepository instead of the
        // programming repository.
        epgLiveRepository.listEventfromLiveData(date,code,entries);
    }

    public void saveActualLive(List<Entry> entries, String nameChannel, Integer positionChannel, Integer currentDay) {
        ChannelManager.Companion.setLiveChannel(nameChannel,entries,positionChannel,currentDay);
    }


}
