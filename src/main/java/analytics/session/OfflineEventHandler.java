/*
 * Saves outgoing requests as offline events instead of letting them be sent. Every request except
 * "/init" first gets "request" and "unixtime" parameters. Until a "/start" event has been stored,
 * requests for other paths wait in a queue; after that, each one is written to the EventStore with
 * a view id read from the store and its code replaced by the "[VIEW_CODE]" marker. Storing
 * "/start" sets started and flushes the queue, and storing "/stop" clears started. getStatus is
 * fixed at 2, the value ResourceFilter uses for an unsupported filter.
 */
package analytics.session;

import java.util.ArrayList;

import device.Log2;
import device.Utils;
import model.OfflineEvent;
import network.HttpRequest;
import offline.EventStore;
import offline.ResultListener;

public class OfflineEventHandler extends ResourceFilter {
    private EventStore storage;

    private boolean started;

    private ArrayList<HttpRequest> pending;

    public OfflineEventHandler(EventStore storage) {
        // supported and waiting are both false, so the inherited status and shouldSend treat this
        // filter as finished from construction.
        this.supported = false;
        this.waiting = false;
        this.started = false;
        this.pending = new ArrayList<>();
        this.storage = storage;
    }

    /**
     * Works from a copy, so saveEvent can add to pending while the loop runs without changing the
     * list being walked.
     */
    private void flushPending() {
        ArrayList<HttpRequest> toSave = new ArrayList<>(pending);
        pending.clear();
        for (HttpRequest request : toSave) {
            saveEvent(request);
        }
    }

    /**
     * Turns "/start" into "start". An empty string throws StringIndexOutOfBoundsException.
     */
    private String stripLeadingSlash(String value) {
        return value.substring(1);
    }

    private void saveEvent(final HttpRequest request) {
        if (!request.getParams().containsKey("request")) {
            request.putParam("request", stripLeadingSlash(request.getPath()));
        }

        if (!request.getParams().containsKey("unixtime")) {
            request.putParam("unixtime", System.currentTimeMillis());
        }

        // Requests arriving before "/start" is stored are held back; "/start" itself always goes
        // straight to the store.
        if (!started && !request.getPath().equals("/start")) {
            pending.add(request);
        } else {
            storage.getLastViewId(new ResultListener<Integer>() {
                @Override
                public void onResult(Integer viewId) {
                    String eventName = stripLeadingSlash(request.getPath());

                    if (request.getPath().equals("/start")) {
                        // A new start opens the next view, so a last id of 4 gives 5; every other
                        // event reuses the last id.
                        viewId++;
                    }

                    // The real code is filled in later, when FastDataHandler replaces this marker
                    // in the "/offlineEvents" body.
                    request.putParam("code", "[VIEW_CODE]");

                    Log2.debug(String.format("Saving offline event %s: %s", eventName, Utils.toJson(request.getParams())));

                    OfflineEvent event = new OfflineEvent(Utils.toJson(request.getParams()), System.currentTimeMillis(), viewId);

                    ResultListener<Long> callback = null;

                    if (request.getPath().equals("/start")) {
                        callback = new ResultListener<Long>() {
                            @Override
                            public void onResult(Long result) {
                                // started becomes true only in the insert callback, so events that
                                // arrive between the start and its insert are still queued, then
                                // flushed here.
                                started = true;
                                flushPending();
                            }
                        };
                    } else if (request.getPath().equals("/stop")) {
                        callback = new ResultListener<Long>() {
                            @Override
                            public void onResult(Long result) {
                                started = false;
                            }
                        };
                    }

                    storage.insertEvent(event, callback);
                }
            });
        }
    }

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public void process(HttpRequest request) {
        if (request != null && !request.getPath().equals("/init") && request.getParams() != null) {
            saveEvent(request);
        }
    }
}
