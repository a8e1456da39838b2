/*
 * Callback base whose success, error and denied hooks do nothing until overridden.
 */
package com.weldelix.interfaces;

public class BasicCallback {

    public void onSuccess(String str) {  }

    public void onError() {   }

    public void onDenied(String status) {   }

}
