/*
 * Renders one lineup row for either of two player types, a team-detail Player or a formation
 * Player. It shows the name and shirt number, colours the cell and sets a tap action that opens
 * the player detail screen. Cell colours come from Tools.changeCellsColor using a running count
 * kept in static fields, so all holders share one counter that advances in the order rows are
 * bound. A tap passes the player, converted to the team-detail type when needed, together with the
 * SmartSaveMemory given to the constructor.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.PlayerDetailActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.Player;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PlayerLineUpHolder extends SmartRecycleHolders {

    //Views
    @BindView(R.id.value_player_name)
    SmartTextView value_player_name;
    @BindView(R.id.team_badge) ImageView team_badge;
    @BindView(R.id.value_player_order) SmartTextView value_player_order;
    @BindView(R.id.content_player) RelativeLayout content_player;

    /**
     * Hold the position of the previously bound row and the count of consecutive rows with that
     * position. Both are static, so every PlayerLineUpHolder shares them, and the result depends
     * on rows being bound in list order.
     */
    static String prevRo = "";
    static int subPosition;
    protected SmartSaveMemory smartSaveMemory;

    /**
     * Leaves smartSaveMemory null; bind reads smartSaveMemory.getTeam() for every item.
     */
    public PlayerLineUpHolder(View itemView) {
        super(itemView);
    }


    public PlayerLineUpHolder(View itemView, SmartSaveMemory smartSaveMemory) {
        super(itemView);
        this.smartSaveMemory = smartSaveMemory;
    }

    @Override
    public void bind(final MasterListItem item, int position) {
        if (item instanceof Player) {
            final Player player = (Player) item;
            value_player_name.setText(player.getPlayerName());
            // Shirt numbers above zero are shown as they are; -3 marks the coach and shows a
            // localized label; any other value, such as 0, shows a dash.
            if (player.getPlayerNumber() > 0) {
                value_player_order.setText("" + player.getPlayerNumber());
            } else {
                if (player.getPlayerNumber() == -3) {
                    value_player_order.setText(DictionaryDB.getLocalizable(value_player_name.getContext(), R.string.lineup_coach_number));
                } else {
                    value_player_order.setText("-");
                }
            }
            // Counts runs of equal positions: rows with positions A, A, B get subPosition 1, 2, 1,
            // so the colour pattern restarts with each new position group.
            if (prevRo.equals(player.getPosition(value_player_order.getContext()))) {
                subPosition++;
                prevRo = player.getPosition(value_player_order.getContext());
            } else {
                subPosition = 1;
                prevRo = player.getPosition(value_player_order.getContext());
            }

            Tools.changeCellsColor(subPosition, content_player);

            // Coach rows, and sessions without a team, get no tap action. The listener is set to
            // null explicitly because a recycled holder could otherwise keep the listener of a
            // previous item.
            if (player.getPlayerNumber() == -3 || smartSaveMemory.getTeam()==null) {
                content_player.setOnClickListener(null);
            } else {
                content_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent iPlayer = new Intent(v.getContext(), PlayerDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the player under the Player class name key
                        // and the session memory under "_SmartSaveMemory".
                        bundle.putParcelable(Player.class.getName(), player);
                        bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
                        iPlayer.putExtras(bundle);
                        v.getContext().startActivity(iPlayer);
                    }
                });
            }
        }else{

            // Any item that is not a team-detail Player is treated as a formation Player; other
            // types fail this cast.
            final com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player player = (com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player) item;

            if (player.getPlayerInfo().getPlayerNumber() == -3 || smartSaveMemory.getTeam()==null) {
                content_player.setOnClickListener(null);
            } else {
                content_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent iPlayer = new Intent(v.getContext(), PlayerDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Converted to the team-detail Player so the detail screen reads the same
                        // type under the same key as in the other branch.
                        bundle.putParcelable(Player.class.getName(), Tools.getWSPlayerFromFormationPlayer(player));
                        bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
                        iPlayer.putExtras(bundle);
                        v.getContext().startActivity(iPlayer);
                    }
                });
            }

            value_player_name.setText(player.getPlayerInfo().getPlayerName());
            if (player.getPlayerInfo().getPlayerNumber() > 0) {
                value_player_order.setText("" + player.getPlayerInfo().getPlayerNumber());
            } else {
                if (player.getPlayerInfo().getPlayerNumber() == -3) {
                    value_player_order.setText(DictionaryDB.getLocalizable(value_player_name.getContext(), R.string.lineup_coach_number));
                } else {
                    value_player_order.setText("-");
                }
            }
            if (prevRo.equals(player.getPlayerInfo().getPosition(value_player_order.getContext()))) {
                subPosition++;
                prevRo = player.getPlayerInfo().getPosition(value_player_order.getContext());
            } else {
                subPosition = 1;
                prevRo = player.getPlayerInfo().getPosition(value_player_order.getContext());
            }

            Tools.changeCellsColor(subPosition, content_player);
        }
    }
}
