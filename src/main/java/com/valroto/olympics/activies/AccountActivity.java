/*
 * Shows the account screen. After the base view setup, it places a MyAccountFragment in the
 * clear_content container and polls until the fragment is attached. It then sends a screen-view
 * analytics event for the account section. The smart fallback and memory update hooks are left
 * empty.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.Bind;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.MyAccountFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;

public class AccountActivity extends MasterBaseActivity {
    @Bind(R.id.clear_content) RelativeLayout clear_content;
    /**
     * Created with the constructing thread's looper, so the polling runnables run on that thread.
     */
    private Handler isAttach = new Handler();

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        MyAccountFragment myAccountFragment = (MyAccountFragment)ViewControler.initFragment(getCurrentActivity(), R.id.clear_content, MyAccountFragment.newInstance(getSmartSaveMemory()));
        isAttached(myAccountFragment);
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.ACCOUNT.getNomenclature(), getDebugTag(), getCurrentActivity());
    }

    // Re-checks every 100 ms until the fragment is added.
    private void isAttached(final MyAccountFragment myAccountFragment) {
        // A null fragment schedules nothing. Once the fragment is added, the empty branch simply
        // ends the polling chain without further action.
        if(myAccountFragment!= null)
        isAttach.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(myAccountFragment.isAdded()){

                }else{
                    isAttached(myAccountFragment);
                }
            }
        },100);

    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getDebugTag() {
        return AccountActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clear_content;
    }
}
