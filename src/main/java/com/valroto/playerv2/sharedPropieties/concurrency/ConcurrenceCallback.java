/*
 * Reports whether an asynchronous concurrency operation finished or failed.
 */
package com.valroto.playerv2.sharedPropieties.concurrency;

public interface ConcurrenceCallback {

    void onFinish();

    void onError();
}
