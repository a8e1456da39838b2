/*
 * Returns a bare ProgressBar as the fragment's view, with no layout resource. It is centred only
 * when the parent is a FrameLayout.
 */
package com.valroto.tv.domain;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A centred progress spinner laid over the screen while a request is pending.
 */
public class SpinnerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(container.getContext());
        // Other parents keep the layout params they give on add, so the bar is not centred there.
        if (container instanceof FrameLayout) {
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return progressBar;
    }
}
