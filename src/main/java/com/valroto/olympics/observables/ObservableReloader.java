package com.valroto.olympics.observables;

import java.util.Observable;

public class ObservableReloader extends Observable {

    private static ObservableReloader INSTANCE;
    /**
     * Lazy singleton without synchronisation: first call creates it. Calls from several threads
     * can create separate instances.
     */
    public static ObservableReloader GETINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new ObservableReloader();
        }
        return INSTANCE;
    }

    /**
     * Marks this observable as changed and notifies all registered observers
     */
    public void sendNotification() {
        // notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }

}
