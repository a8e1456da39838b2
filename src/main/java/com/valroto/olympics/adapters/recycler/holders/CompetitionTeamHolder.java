/*
 * Shows one team of a competition as a row with name and logo, and opens the team details screen
 * when the row, name or logo is tapped. The competition comes from the three-argument bind, which
 * stores it before filling the row; the two-argument bind reuses the last stored competition, null
 * if none.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.squareup.picasso.Picasso;

public class CompetitionTeamHolder extends SmartRecycleHolders {

    @BindView(com.npaw.ima.R.id.title)
    TextView team_name;
    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.checkBox)
    AppCompatCheckBox checkBox;

    Item competition;

    /**
     * Null when the single-argument constructor is used, and passed on as null to ViewControler on
     * tap.
     */
    private Activity activity;

    public CompetitionTeamHolder(View itemView) {
        super(itemView);
    }

    public CompetitionTeamHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void bind(MasterListItem item, int position, Item competition) {
        this.competition = competition;
        bind(item, position);
    }

    @Override
    public void bind(MasterListItem item, int position) {

        Team team = (Team) item;

        team_name.setText(team.getTeamName());
        // The checkbox in this layout is always hidden for team rows.
        checkBox.setVisibility(View.GONE);

        // Errors from fixing the URL or starting the load are printed and ignored, leaving the
        // default icon in place.
        try {
            Resources res = thumbnail.getContext().getResources();
            Drawable empty = res.getDrawable(R.drawable.vc_default_team_icon);
            Picasso.get().load(ImageDownloader.fixUrlAR(team.getTeamLogoUrl())).
                    placeholder(empty).error(empty).into(thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are replaced on every bind, so a recycled holder opens the team it now shows,
        // with team and competition captured at bind time.
        openTeam(team_name, team, competition);
        openTeam(thumbnail, team, competition);
        openTeam(itemView, team, competition);
    }

    private void openTeam(View view, final Team team, final Item competition) {
        if (view == null)
            return;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewControler.goToTeamDetailsActivityForResult(activity, team, competition, true);
            }
        });
    }
}
