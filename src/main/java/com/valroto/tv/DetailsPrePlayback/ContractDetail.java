/*
 * Defines the two halves of the pre-playback details screen: a view that the presenter drives
 * through description, button, live-event-row and player calls, and a presenter that the view
 * starts and stops.
 */
package com.valroto.tv.DetailsPrePlayback;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.ArrayList;

public interface ContractDetail {

    interface contractView {
        void changeDescription(String description);
        void createRowLiveEvents(ArrayList<Entry> listEntries);
        void addButton(int type);
        void restartButtons();
        void addToDescription(String description);
        void startPlayer(String url);
        void resetScreenData();
    }

    interface contractPresenter {
        void runFlow(Entry entry);
        void getLiveEvents();
        void onDestroy();
    }

}
