/*
 * On each click, reads the code view's current text and sends it, with the profile id fixed at
 * construction, to checkValidateCode on the fragment's eventListener.
 */
package com.weldelix.fragment;

import android.view.View;
import android.widget.TextView;

class ValidateFragmentClickListener implements View.OnClickListener {
  private final ValidateFragment fragment;

  private final String profileId;

  private final TextView code;

  ValidateFragmentClickListener(ValidateFragment fragment, String profileId, TextView code) {
    this.fragment = fragment;
    this.profileId = profileId;
    this.code = code;
  }

  @Override
  public void onClick(View view) {
    fragment.eventListener.checkValidateCode(profileId, code.getText().toString());

  }
}
