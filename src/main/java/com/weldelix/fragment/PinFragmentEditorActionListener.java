package com.weldelix.fragment;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelix.expcore.model.unity.bootstrap.Profile;

/**
 * Forwards editor actions to the fragment along with the views and profile captured at creation,
 * so the handler sees them without holding fields of its own.
 */
public final class PinFragmentEditorActionListener implements TextView.OnEditorActionListener {
  public final PinFragment fragment;

  public final EditText text;

  public final Button button;

  public final TextView view;

  public final TextView view1;

  public final Profile profile;

  public PinFragmentEditorActionListener(PinFragment fragment, EditText text, Button button,
      TextView view, TextView view1, Profile profile) {
    this.fragment = fragment;
    this.text = text;
    this.button = button;
    this.view = view;
    this.view1 = view1;
    this.profile = profile;
  }

  @java.lang.Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // The returned value is the fragment's answer to whether the action was consumed.
    return fragment.onCreateViewEditorAction(text, button, view, view1, profile, textView, actionId, event);

  }
}
