/*
 * Thin static pass-through to RetrofitHelper for live events and live channels; the results arrive
 * asynchronously through the given RetrofitSubscriber.
 */
package com.valroto.tv.domain.model;

import android.content.Context;

import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;

public class ServicesModel {


    public static void getLiveEvents(Context context, int currentList, String date, RetrofitSubscriber responseCallback) {
        // The page index is multiplied by 15, so currentList 2 sends 30.
        RetrofitHelper.getLiveEvents(context, 15 * currentList, date, responseCallback);
    }

    public static void getChannelList(Context context, RetrofitSubscriber responseCallback) {
        RetrofitHelper.getChannelsLive(context, responseCallback);
    }


}
