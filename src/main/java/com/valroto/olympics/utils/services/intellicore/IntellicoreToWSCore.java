/*
 * Converts Intellicore team records into the competitions Team type of the web-service layer,
 * returning an empty list for null input.
 */
package com.valroto.olympics.utils.services.intellicore;

import android.content.Context;

import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class IntellicoreToWSCore {

    public static List<Team> parseTeams(Context context, List<com.valroto.olympics.utils.services.intellicore.teams.Team> in_teams) {

        List<Team> out_teams = new ArrayList<>();

        if (in_teams != null) {
            for (int i = 0; i < in_teams.size(); i++) {

                com.valroto.olympics.utils.services.intellicore.teams.Team input = in_teams.get(i);

                // Copies id and label, builds the logo URL from the original and vendor IDs, keeps
                // the whole input as Gson JSON, and leaves three text fields empty.
                Team out = new Team(input.getId(), "", "",
                        Tools.getVendorURLLogo(input.getOriginalID(), input.getVendorID(), context),
                        input.getLabel(), new Gson().toJson(input),"");
                out_teams.add(out);
            }
        }

        return out_teams;
    }
}
