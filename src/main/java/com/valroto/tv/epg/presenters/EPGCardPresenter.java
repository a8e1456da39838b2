package com.valroto.tv.epg.presenters;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.domain.BackgroundHolderHelper;
import com.valroto.tv.epg.holder.EPGCardHolder;

/**
 * Presentador de tarjetas para reproducción de EPG en tu navegación en pantallas para TV.
 */
public class EPGCardPresenter extends Presenter {

    private BackgroundHolderHelper helper = new BackgroundHolderHelper();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent; the presenter framework adds the view itself.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_epg_card, parent, false);
        // Focusable in both modes so the D-pad can reach the card and trigger its focus
        // animations.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not Entry instances are left unbound.
        if (item instanceof Entry) {
            Entry entry = (Entry) item;

            // The holder binds view references and the focus listener; buildCard fills the card
            // with the entry's data, as EPGEntriesAdapter does.
            EPGCardHolder holder = new EPGCardHolder(viewHolder.view);
            holder.buildCard(entry.getImage().getUrl(), entry.getChannelInfo().getLogoPicture(), entry.getTitle(), entry.getLabel()
                    , entry.getStartDate(), entry.getEndDate(), LiveEventHolder.currentState(entry), entry);
        }
    }


    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {}
}
