/*
 * Base for full-screen dialogs that inflate their own layout and must be tied to a live activity.
 * The constructor inflates the subclass layout, binds its annotated views, then calls createView.
 * As a result, subclass fields with initializers are not yet set when createView runs, while
 * fields without them keep whatever createView stores. show refuses to display for a finishing
 * activity and calls isNotValidActivity instead.
 */
package com.valroto.olympics.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.FoxLogger;

public abstract class FullScreenDialog extends Dialog {

	protected static final String TAG = FullScreenDialog.class.getSimpleName();

	protected Activity activity;


	/**
	 * Remembers the listener for subclasses; this class only stores it.
	 */
	protected DialogInterface.OnDismissListener dismissListener;



	public FullScreenDialog(Activity activity){
		this(activity, R.style.FullScreenDialogTheme);
	}


	public FullScreenDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		this.activity = activity;
		setContentView(getViewResource());
		ButterKnife.bind(this);
		createView();

	}


	protected abstract void createView();

	protected abstract int getViewResource();

	protected abstract void isNotValidActivity();


	@Override
	public void show() {
		if(!activity.isFinishing()){
			super.show();
		}else{
			FoxLogger.e( TAG, "isNotValidActivity is not valid; is your activity running?");
			isNotValidActivity();
		}
	}
	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		super.setOnDismissListener(listener);
		dismissListener = listener;
	}

}
