/*
 * A leanback presenter that creates focusable channel cards and binds a channel node's logo into
 * each card through a ModelChannel built around the card view.
 */
package com.valroto.tv.main.adapter.holder;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.R;
import com.valroto.tv.domain.BackgroundHolderHelper;
import com.valroto.tv.main.adapter.models.ModelChannel;

public class HolderChannels extends Presenter {

  /**
   * One helper per presenter, reused for every card it creates.
   */
  private BackgroundHolderHelper helper = new BackgroundHolderHelper();

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_channels_card, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    // The helper gets the card, its parent and the lyChannel id, so background setup happens once
    // per card at creation rather than on every bind.
    helper.setBackgroundCard(view, parent, R.id.lyChannel);

    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    // Items that are not channel nodes leave the card untouched, so a recycled card keeps whatever
    // logo it showed before.
    if(item instanceof ChannelNode) {
      ChannelNode node = (ChannelNode) item;
      ModelChannel modelChannel = new ModelChannel(viewHolder.view);
      modelChannel.setImageChannel(node.getLogo());
    }
  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
