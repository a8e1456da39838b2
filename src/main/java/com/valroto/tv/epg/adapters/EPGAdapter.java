package com.valroto.tv.epg.adapters;

import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.EPG.utils.UtilsEPG;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.tv.epg.fragments.EPGEventsFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EPGAdapter extends FragmentStatePagerAdapter {

    public List<ChannelNode> channels = new ArrayList<>();
    public String day = "";
    public Integer positionSpinner;
    public Integer positionChannel;

    public EPGAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.93f;
    }

    @Override
    public Fragment getItem(int position) {
        String nameChannel = channels.get(position).getName();
        // "FoxDigital" is passed as it is, in any letter case; every other name goes through
        // nameChannelCapitalize.
        String idChannel = nameChannel.equalsIgnoreCase("FoxDigital") ? nameChannel : UtilsEPG.Companion.nameChannelCapitalize(nameChannel);
        return EPGEventsFragment.newInstance(idChannel, channels.get(position).getLogo(), day, positionSpinner, positionChannel);
    }


    @Override
    public int getCount() {
        return channels.size();
    }

    public View getTabView(MasterBaseApplication application, int position) {
        View v = LayoutInflater.from(application).inflate(R.layout.tv_holder_tab_epg, null);
        ImageView icon = v.findViewById(R.id.imgTab);
        Picasso.with(application).load(channels.get(position).getLogo()).into(icon);
        return v;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
