/*
 * Asks the user to confirm logout in a non-cancelable dialog and reports the choice through
 * LogoutCallback. The constructor stores the activity and callback, inflates and binds the layout,
 * then shows the dialog unless the activity is finishing; in that case it shows a toast instead.
 * Each button calls the callback before dismissing.
 */
package com.valroto.olympics.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.FoxLogger;

public class FicLogoutDialog extends Dialog {

	public Activity activity;
	public LogoutCallback callback;

	public FicLogoutDialog(Activity activity, LogoutCallback callback) {
		super(activity, R.style.CustomDialogTheme);
		setCancelable(false);
		FoxLogger.d( "FicLogoutDialog", "init");
        this.activity = activity;
        this.callback = callback;
		init();
    }


    public void init(){
		setContentView(R.layout.fic_logout_dialog);
		ButterKnife.bind(this);

		// A finishing activity gets a toast instead of the dialog. Any exception from the content
		// lookup or the toast is only printed.
		if(!activity.isFinishing()){
			show();
		}else{
			FoxLogger.e( "FicLogoutDialog", "is not valid; is your activity running?");
			try{

				View rootView = ButterKnife.findById(this, android.R.id.content);
				Toast.makeText(rootView.getContext(), R.string.fallback_blockedApp, Toast.LENGTH_LONG).show();

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

    @OnClick(R.id.pc_unblock_btn)
    void pc_unblock_btn_click(){
		FoxLogger.d( "FicLogoutDialog", "ok");
		callback.onLogoutOk();
		dismiss();
	}

	/**
	 * This button and the close button both report onLogoutCancel; only pc_unblock_btn reports
	 * onLogoutOk.
	 */
	@OnClick(R.id.dialog_forgotpin)
	void dialog_forgotpin_click(){
		FoxLogger.d( "FicLogoutDialog", "cancel");
		callback.onLogoutCancel();
		dismiss();
	}

	@OnClick(R.id.close_btn)
	void close_btn_click(){
		callback.onLogoutCancel();
		dismiss();
	}


	@Override
	public void dismiss() {
		super.dismiss();
	}




	/**
	 * Implementations get one call per button press, made before the dialog closes. callback must
	 * be non-null because it is called without a check.
	 */
	public interface LogoutCallback{
    	void onLogoutOk();
    	void onLogoutCancel();
	}
}
