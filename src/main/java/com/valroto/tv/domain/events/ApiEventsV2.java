/*
 * init creates the instance and loads the list once; later calls return it without reloading, so a
 * refresh needs an explicit loadLiveEvents. Each answer replaces the cached list and notifies
 * observers. searchEvents filters that cached list locally without a request.
 */
package com.valroto.tv.domain.events;

import android.content.Context;

import com.valroto.olympics.EPG.EPGLiveRepository;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;

/**
 * The live events of the TV screens, shared by all of them: one instance keeps the last list that
 * EPGLiveRepository answered and notifies its observers each time a new list arrives.
 */
public class ApiEventsV2 extends Observable {

    private static ApiEventsV2 instance;

    private final Context context;
    private ArrayList<Entry> liveEvents = new ArrayList<>();

    private ApiEventsV2(Context context) {
        // The application context is kept so the shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The shared instance; the first call also asks for the live events.
     */
    public static synchronized ApiEventsV2 init(Context context) {
        if (instance == null) {
            instance = new ApiEventsV2(context);
            instance.loadLiveEvents();
        }
        return instance;
    }

    /**
     * Asks the EPG for the events live now; observers are notified when they arrive (an error keeps
     * the last list).
     */
    public void loadLiveEvents() {
        new EPGLiveRepository().getEntriesLive(new EPGLiveRepository.CallbackLive() {
            @Override
            public void onResponse(ArrayList<Entry> entryLive) {
                // The list is replaced, not merged, and getLiveEvents returns this same list
                // object.
                liveEvents = entryLive;
                // Without setChanged, notifyObservers would reach nobody.
                setChanged();
                notifyObservers();
            }

            @Override
            public void error(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    public ArrayList<Entry> getLiveEvents() {
        return liveEvents;
    }

    /**
     * The live events whose title or label contain query (case ignored).
     */
    public ArrayList<Entry> searchEvents(String query) {
        ArrayList<Entry> found = new ArrayList<>();
        // A null or blank query returns an empty list, not every event.
        if (query == null || query.trim().isEmpty()) {
            return found;
        }
        // The query is trimmed and lowercased: "  Final " becomes "final" and matches a title
        // containing "FINAL".
        String text = query.trim().toLowerCase(Locale.getDefault());
        for (Entry entry : liveEvents) {
            if (contains(entry.getTitle(), text) || contains(entry.getLabel(), text)) {
                found.add(entry);
            }
        }
        return found;
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(text);
    }
}
