/*
 * Abstract provider contract exposing a name and a brand presence image.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Image;

public abstract class ContentProviderA {

    public abstract String getName();

    public abstract Image getBrandPresenceImage();

}
