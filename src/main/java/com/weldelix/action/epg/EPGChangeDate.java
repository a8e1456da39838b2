/*
 * For a TYPE_EPGDAY_CHANGE event, turns the given "time" into start-of-day and end-of-day bounds
 * and builds a query string with those bounds and the content ids. It then requests that EPG day
 * with the stored token. The epgId travels in a separate JSON param, and the request is tagged
 * TYPE_EPGDAY_CHANGE_STORE so EPGStoreDate receives the response.
 */
package com.weldelix.action.epg;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class EPGChangeDate implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_EPGDAY_CHANGE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            DateTime from = new DateTime(jsonObject.getString("time"));

            // Only hours, minutes and seconds are set, so milliseconds from the input remain. For
            // example, 14:30:15.250 gives from 00:00:00.250 and to 23:59:59.250, both in the zone
            // the parsed DateTime carries.
            from = from.withHourOfDay(0);
            from = from.withMinuteOfHour(0);
            from = from.withSecondOfMinute(0);

            DateTime to = new DateTime(jsonObject.getString("time"));

            to = to.withHourOfDay(23);
            to = to.withMinuteOfHour(59);
            to = to.withSecondOfMinute(59);

            String epgId = jsonObject.getString("epgId");

            String contentsList = jsonObject.getString("ids");
            // All spaces are stripped from the ids string, for example "a, b" becomes "a,b",
            // before it goes into the query.
            contentsList = contentsList.replaceAll(" ", "");

            JSONObject param = new JSONObject();

            // Both bounds are converted to UTC before formatting, so the local day's edges appear
            // as UTC timestamps in the query.
            String query = "from={from}&to={to}&contents={contents}"
                    .replace("{from}", from.toDateTime(DateTimeZone.UTC).toString())
                    .replace("{to}", to.toDateTime(DateTimeZone.UTC).toString())
                    .replace("{contents}", contentsList);

            // EPGStoreDate later reads this value back from "params" in the response data.
            param.put("epgId", epgId);

            HttpHandler.getEPGDay(mainActivity, Config.getInstance().getToken(), Config.TYPE_EPGDAY_CHANGE_STORE,query, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
