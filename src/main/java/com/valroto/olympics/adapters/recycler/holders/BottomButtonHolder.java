/*
 * Footer row with one button whose label and click action depend on the list type given at bind
 * time. The type "competitions", matched case-insensitively, gives the competition label and, on
 * click, logs the see-all-competitions event to the UIAManager tracker and to Segment before
 * notifying the listener with COMPETITION. Any other type, including the initial empty string,
 * uses the team label, the team events and TEAM. The click handler reads the type and listener
 * only when tapped, so a recycled holder acts on its latest binding.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.OnBoardingEnum;
import com.valroto.olympics.utils.interfaces.OnBoardingClickListener;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.google.android.gms.analytics.Tracker;

public class BottomButtonHolder extends SmartRecycleHolders {

    @BindView(R.id.competition_button)
    AppCompatButton competition_button;
    @BindView(R.id.list_title)
    RelativeLayout list_title;

    /**
     * Empty until bound, which sends clicks down the team branch; passing a null type to bind
     * makes equalsIgnoreCase throw NullPointerException.
     */
    String typeList="";
    OnBoardingClickListener listener;

    public BottomButtonHolder(View itemView) {
        super(itemView);

        // The listener is attached once here, so competition_button must already be filled in when
        // the superclass constructor returns, or this call throws.
        competition_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (typeList.equalsIgnoreCase("competitions")){

                    UIAManager.sendEvent(competition_button.getContext(),
                            getTrackerAnalytics(),
                            UIAManager.Events.ACTION_CLICK.getNomenclature(),
                            UIAManager.Events.LABEL_SEE_ALL_COMPETITIONS.getNomenclature(),
                            UIAManager.Events.CATEGORY_ONBOARDING.getNomenclature());
                    //SEGMENT
                    SegmentApi.getApi(competition_button.getContext()).trackScreensEvents(SegmentKeys.label_see_all_competitions.getName(),
                            SegmentKeys.action_click.getName(),
                            SegmentKeys.category_onboarding);

                    // A holder bound without a listener still sends both analytics events; only
                    // the callback is skipped.
                    if (listener!=null)
                        listener.onClick(OnBoardingEnum.COMPETITION);
                }else {

                    UIAManager.sendEvent(competition_button.getContext(),
                            getTrackerAnalytics(),
                            UIAManager.Events.ACTION_CLICK.getNomenclature(),
                            UIAManager.Events.LABEL_SEE_ALL_TEAMS.getNomenclature(),
                            UIAManager.Events.CATEGORY_ONBOARDING.getNomenclature());
                    //SEGMENT
                    SegmentApi.getApi(competition_button.getContext()).trackScreensEvents(SegmentKeys.label_see_all_teams.getName(),
                            SegmentKeys.action_click.getName(),
                            SegmentKeys.category_onboarding);

                    if (listener!=null)
                        listener.onClick(OnBoardingEnum.TEAM);
                }

            }
        });
    }

    public void bind(MasterListItem item, int position, String typeList,OnBoardingClickListener listener) {
        // Stored before the two-argument bind because that method reads typeList to choose the
        // button text.
        this.typeList = typeList;
        this.bind(item,position);
        this.listener = listener;
    }

    @Override
    public void bind(MasterListItem item, int position) {

        if (typeList.equalsIgnoreCase("competitions")){
            competition_button.setText(R.string.onboarding_step1_footer_btn);
        }else {
            competition_button.setText(R.string.onboarding_step2_footer_btn);
        }

    }

    public Tracker getTrackerAnalytics(){
        return MasterBaseApplication.getDefaultTracker(competition_button.getContext());
    }
}
