/*
 * A full-screen dialog that cannot be cancelled, shown when a player fails to load. It uses the
 * player error layout and shows a title. A tap on the reload button, the signal fallback view or
 * the reload container calls the caller's reload callback and then closes the dialog. The
 * FullScreenDialog base supplies the layout hook, the createView step and the invalid-activity
 * hook.
 */
package com.valroto.olympics.utils.dialogs;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;

public class PlayerErrorLoadDialog extends FullScreenDialog {

    @Override
    public void isNotValidActivity() {
        // Shows a no-signal toast using the content view's context; any failure, such as a missing
        // content view, is only logged.
        try {
            Toast.makeText(ButterKnife.findById(this,android.R.id.content).getContext(), R.string.fallback_tvPlayer_noSignal, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected static final String TAG = "PlayerErrorLoadDialog";

    public interface PlayerErrorLoadDialogAction{
        void reload();
        void cancel();
    }

    PlayerErrorLoadDialogAction playerErrorLoadDialogAction;

    @BindView(R.id.video_title)
    TextView video_title;

    @BindView(R.id.fallback_reload)
    ImageButton fallback_reload;

    @Override
    protected int getViewResource() {
        return R.layout.player_error_reload;
    }

    String title;

    public PlayerErrorLoadDialog(Activity activity, String title, PlayerErrorLoadDialogAction playerErrorLoadDialogAction) {
        super(activity, R.style.FullScreenDialogErrorPlayer);
        this.playerErrorLoadDialogAction = playerErrorLoadDialogAction;
        this.title = title;
        // Back presses and outside taps do not close it; a reload tap or a dismiss call from the
        // caller does.
        this.setCancelable(false);
    }

    @Override
    protected void createView() {
        show();
    }

    public void updateTitle() {
        // video_title must already be bound, or this dereferences a null field.
        video_title.setText(title);
    }

    @OnClick({R.id.fallback_reload,R.id.livecamera_signal_fallback, R.id.reload_container})
    void fallback_reload_Click() {
        // The callback runs before dismiss, so it still sees the dialog showing.
        playerErrorLoadDialogAction.reload();
        dismiss();
    }
}
