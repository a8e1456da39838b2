/*
 * Draws the radio's state held by RadioManager and forwards taps to it. RadioManager must be
 * handed over through setmRadioManager before the view is created. Without it the views stay
 * unfilled and every click is ignored. In onViewCreated the fragment registers as the manager's
 * RadioViewCallback and replays the current title, image and last state. After that, state, error
 * and updateEntry keep the views current. The registration is removed in onDestroyView, but only
 * if it is still this fragment's.
 */
package com.valroto.olympics.radio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.valroto.olympics.R;
import com.valroto.olympics.base.viewbinder.ButterKnife;
import com.valroto.olympics.radio.callbacks.RadioViewCallback;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

/**
 * The radio's mini player, put in a screen by RadioManager.setMiniController: what is on air, a
 * play/pause control that shows a loader while the stream loads, a close button that stops the
 * radio, and a tap on the rest that opens the screen the radio was started from.
 */
public class RadioMiniController extends Fragment implements RadioViewCallback {

    /**
     * Bound to the layout's views by ButterKnife.bind in onCreateView, which is why they are not
     * private.
     */
    ImageButton imgRadioCerrar;
    ImageView imgRadioEvent;
    ProgressBar progressRadio;
    ImageButton imgRadioControl;
    TextView txtRadioTitle;

    private RadioManager mRadioManager;
    private Unbinder unbinder;

    public static RadioMiniController newInstance() {
        return new RadioMiniController();
    }

    public void setmRadioManager(RadioManager radioManager) {
        mRadioManager = radioManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_mini_controller, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRadioManager == null) {
            return;
        }
        // From here on, the manager's state changes arrive through state, error and updateEntry.
        mRadioManager.setmRadioViewCallback(this);
        showItem(mRadioManager.getSubtitle(), mRadioManager.getUrlImage());
        // Replays the last known state, so a controller added while the radio already plays shows
        // the right control at once.
        if (mRadioManager.getLastState() != null) {
            state(mRadioManager.getLastState());
        }
    }

    @Override
    public void onDestroyView() {
        // Another mini controller may have registered since this one. Clearing only our own
        // registration keeps that one receiving updates.
        if (mRadioManager != null && mRadioManager.getmRadioViewCallback() == this) {
            mRadioManager.setmRadioViewCallback(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    void onViewClicked(View view) {
        if (mRadioManager == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.imgRadioCerrar) {
            mRadioManager.stopPlayer();
            mRadioManager.radioUnSelected();
            // Hides just this controller's view. The manager has already been told to stop and
            // deselect.
            getView().setVisibility(View.GONE);
        } else if (id == R.id.imgRadioControl) {
            mRadioManager.playOrPause();
        } else if (id == R.id.contentMini && mRadioManager.getMainClass() != null) {
            // The saved intent is copied, so adding the target class doesn't alter the manager's
            // copy. Without one, a bare intent opens the main class.
            Intent intent = mRadioManager.getIntentExtras() != null ? new Intent(mRadioManager.getIntentExtras()) : new Intent();
            intent.setClass(view.getContext(), mRadioManager.getMainClass());
            startActivity(intent);
        }
    }

    /**
     * Returns early while the views are not bound.
     */
    private void showItem(String title, String image) {
        if (txtRadioTitle == null) {
            return;
        }
        txtRadioTitle.setText(title);
        // With no image url, Picasso isn't called and the previous picture stays.
        if (!TextUtils.isEmpty(image)) {
            Picasso.get().load(image).into(imgRadioEvent);
        }
    }

    @Override
    public void error(RadioStates error) {
        // Skips updates that arrive while the views are not bound.
        if (progressRadio == null) {
            return;
        }
        progressRadio.setVisibility(View.GONE);
        imgRadioControl.setVisibility(View.VISIBLE);
        // After an error the button offers play again, with the loader hidden.
        imgRadioControl.setImageResource(R.drawable.pip_play);
    }

    @Override
    public void state(RadioStatesEnum state) {
        if (progressRadio == null) {
            return;
        }
        View root = getView();
        // Shown first, so any state coming after a hide brings the controller back. The stop-like
        // cases below hide it again.
        root.setVisibility(View.VISIBLE);
        // While LOADING the loader takes the button's place. In every other state the button
        // shows.
        progressRadio.setVisibility(state == RadioStatesEnum.LOADING ? View.VISIBLE : View.GONE);
        imgRadioControl.setVisibility(state == RadioStatesEnum.LOADING ? View.GONE : View.VISIBLE);
        switch (state) {
            case PLAYING:
                imgRadioControl.setImageResource(R.drawable.pip_pause);
                break;
            case STOPPED:
            case SHOW_END:
            case NO_ACCESS:
                // STOPPED, SHOW_END and NO_ACCESS hide the whole controller, not just the button.
                root.setVisibility(View.GONE);
                break;
            default:
                // Any other state, LOADING included, sets the play icon. During LOADING that icon
                // is not visible.
                imgRadioControl.setImageResource(R.drawable.pip_play);
                break;
        }
    }

    @Override
    public void updateEntry(Entry entry) {
        if (entry != null) {
            // An entry without an image passes a null url, so the picture shown before is kept. A
            // null entry changes nothing.
            showItem(entry.getTitle(), entry.getImage() != null ? entry.getImage().getUrl() : null);
        }
    }
}
