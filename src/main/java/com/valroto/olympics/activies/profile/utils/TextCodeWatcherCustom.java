/*
 * Moves focus between the single-character fields of a code entry, one watcher per field. After
 * each edit, a filled field sends focus forward, an emptied field sends it back, and a filled last
 * field calls the listener's finish. A key listener also handles backspace on a field that is
 * already empty, where no text change occurs. Passing null for next marks the last field, and
 * passing null for previous marks the first.
 */
package com.valroto.olympics.activies.profile.utils;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextCodeWatcherCustom implements TextWatcher {

  private final EditText txtActual;
  private final EditText txtPrevious;
  private final EditText txtNext;
  private Listener listener;

  public TextCodeWatcherCustom(EditText txtActual, @Nullable EditText txtNext, @Nullable EditText txtPrevious) {
    this.txtActual = txtActual;
    this.txtNext = txtNext;
    this.txtPrevious = txtPrevious;
    addBackSpace();
  }

  public TextCodeWatcherCustom(EditText txtActual, @Nullable EditText txtNext, @Nullable EditText txtPrevious, Listener listener) {
    this.txtActual = txtActual;
    this.txtNext = txtNext;
    this.txtPrevious = txtPrevious;
    this.listener = listener;
    addBackSpace();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // A length of 0 means the character was just deleted, so focus steps back when there is a
    // previous field.
    if (txtActual.length() == 0 && txtPrevious != null) {
      txtActual.clearFocus();
      txtPrevious.requestFocus();
    } else if (txtActual.length() == 1 && txtNext != null) {
      txtActual.clearFocus();
      txtNext.requestFocus();
    } else if (txtActual.length() == 1 && txtNext == null) {
      if (listener != null)
        listener.finish();
    }
  }


  /**
   * Deleting in an empty field changes no text, so afterTextChanged never fires, and this key
   * listener moves focus back in that case.
   */
  private void addBackSpace() {
    if (txtPrevious != null) {
      txtActual.setOnKeyListener((view, keyCode, keyEvent) -> {
        if (txtActual.getText().toString().isEmpty() && keyCode == KeyEvent.KEYCODE_DEL) {
          txtActual.setText("");
          txtActual.clearFocus();
          txtPrevious.requestFocus();
        }
        // Returning false lets the key event go on to normal handling.
        return false;
      });

    }
  }

  /**
   * Called once the last field receives its character.
   */
  public interface Listener {
    void finish();
  }
}
