/*
 * Shows a full-screen, non-cancelable error screen while configuration loads, with an optional
 * error code and a reload button that only dismisses the dialog. The base constructor inflates the
 * layout, binds the views and runs createView. createView starts a connectivity check and shows
 * the dialog. Only after that does this constructor apply the code, so setCodeError always runs
 * after createView.
 */
package com.valroto.olympics.utils.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.network.ConnectionChangeReceiver;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ConfigErrorLoadDialog extends FullScreenDialog {

	protected static final String TAG = ConfigErrorLoadDialog.class.getSimpleName();

	@BindView(R.id.fallback_fullscreen_msg) TextView fallback_fullscreen_msg;
	@BindView(R.id.backimage) ImageView backimage;
	@BindView(R.id.error_code) SmartTextView errorCode;

	public ConfigErrorLoadDialog(Activity activity,String code) {
		super(activity,R.style.FullScreenDialogThemeAnimatioOff);
		setCancelable(false);
		setCodeError(code);

	}

	@Override
	protected int getViewResource() {
		return R.layout.activity_splash_error;
	}

	@Override
	protected void createView() {
		// The message stays hidden until the connectivity result arrives, so its text is settled
		// before it is revealed.
		fallback_fullscreen_msg.setVisibility(View.GONE);
		SmartCountryCode.getCountryCode(activity);

		ConnectionChangeReceiver.checkStatus(activity, new ConnectionChangeReceiver.NetworkListener() {
			@Override
			public void complete(ConnectionChangeReceiver.CONNECTION_VALUES value) {
				// Only a connection error swaps in the localized no-internet text and hides the
				// error code. Any other result keeps the layout's default message and leaves the
				// code line as setCodeError set it.
				if (value == ConnectionChangeReceiver.CONNECTION_VALUES.CONNECTION_ERROR) {
					fallback_fullscreen_msg.setText(DictionaryDB.getLocalizable(activity, R.string.alert_noInternetConnection));
					errorCode.setVisibility(View.GONE);
				}
				fallback_fullscreen_msg.setVisibility(View.VISIBLE);
			}
		});
		show();
	}

	@OnClick(R.id.fallback_fullscreen_reloadbtn)
	void fallback_fullscreen_reloadbtn_Click() {
		dismiss();
	}

	@Override
	public void isNotValidActivity() {

		try {

			View rootView = ButterKnife.findById(this, android.R.id.content);
			Toast.makeText(rootView.getContext(), R.string.fallback_blockedApp, Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * If the connectivity callback reports an error after this call, it hides the code line that
	 * was set here.
	 */
	public void setCodeError(String code){

		if(code != null){
			errorCode.setText("Código de error: " + code);
		}else{
			errorCode.setVisibility(View.GONE);
		}

	}
}
