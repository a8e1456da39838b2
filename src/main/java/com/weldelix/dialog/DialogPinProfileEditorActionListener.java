/*
 * Carries the profile, PIN field, send button, error view and recover view captured at
 * construction. It forwards every editor action, together with these, to
 * DialogPinProfile.handleEditorAction.
 */
package com.weldelix.dialog;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelix.expcore.model.unity.bootstrap.Profile;

public final class  DialogPinProfileEditorActionListener implements  TextView.OnEditorActionListener {
  public DialogPinProfileEditorActionListener(
      DialogPinProfile dialog, Profile profile, EditText pin, Button sendButton, TextView errorView,
      TextView recoverView) {
    this.dialog = dialog;
    this.profile = profile;
    this.pin = pin;
    this.sendButton = sendButton;
    this.errorView = errorView;
    this.recoverView = recoverView;
  }

  /**
   * Returns the dialog's answer unchanged; true tells the TextView that the action was consumed.
   */
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return this.dialog.handleEditorAction(
        this.profile, this.pin, this.sendButton, this.errorView, this.recoverView, view, actionId,
        event);
  }

  public final  DialogPinProfile dialog;

  public final Profile profile;

  public final EditText pin;

  public final Button sendButton;

  public final TextView errorView;

  public final  TextView recoverView;
}
