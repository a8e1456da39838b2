/*
 * status true means the code was wrong; false or null closes DialogValidate.
 */
package com.weldelix.event;

/** Reply of a mail validation code check. */
public interface OnLoadActivityValidateCode {
    void updateStateDialog(Boolean status);
}
