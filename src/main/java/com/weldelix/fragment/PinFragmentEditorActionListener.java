/*
 * Editor-action listener for the PIN screen. It keeps the PIN field, send button, error and
 * recover views and the profile given at construction. Each editor action is passed, with these
 * objects, to PinFragment.onCreateViewEditorAction, and that result is returned to say whether the
 * action was consumed.
 */
package com.weldelix.fragment;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelix.expcore.model.unity.bootstrap.Profile;

public final class PinFragmentEditorActionListener implements TextView.OnEditorActionListener {
  public final PinFragment fragment;

  public final EditText pin;

  public final Button sendButton;

  public final TextView errorView;

  public final TextView recoverView;

  public final Profile profile;

  public PinFragmentEditorActionListener(PinFragment fragment, EditText pin, Button sendButton,
      TextView errorView, TextView recoverView, Profile profile) {
    this.fragment = fragment;
    this.pin = pin;
    this.sendButton = sendButton;
    this.errorView = errorView;
    this.recoverView = recoverView;
    this.profile = profile;
  }

  @java.lang.Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    return fragment.onCreateViewEditorAction(pin, sendButton, errorView, recoverView, profile, textView, actionId, event);

  }
}
