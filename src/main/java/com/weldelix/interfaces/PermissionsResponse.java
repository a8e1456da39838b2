/*
 * Abstract callback whose success and defuse hooks do nothing until overridden.
 */
package com.weldelix.interfaces;

public abstract class PermissionsResponse {

    public void onSuccess() {   }

    public void onDefuse() {   }

}
