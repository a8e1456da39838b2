/*
 * Click handler for DialogPackageUpgrade that calls finish on the dialog's act when it is
 * non-null, then dismisses the dialog itself.
 */
package com.weldelix.dialog;

import android.view.View;

class DialogPackageUpgradeClickListener implements View.OnClickListener {

  final DialogPackageUpgrade dialog;

  DialogPackageUpgradeClickListener(DialogPackageUpgrade dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (this.dialog.act != null) {
      this.dialog.act.finish();
    }
    this.dialog.dismiss();
  }
}
