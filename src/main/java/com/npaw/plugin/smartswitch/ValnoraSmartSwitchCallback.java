/*
 * Declares one hook that receives a list of resource URIs.
 */
package com.npaw.plugin.smartswitch;

import android.net.Uri;

import java.util.List;

public interface ValnoraSmartSwitchCallback {

    public void changeResource(List<Uri> resource);
}
