/*
 * Receives a refreshed list of master list items to update radio data.
 */
package com.valroto.olympics.radio.callbacks;

import com.valroto.olympics.parcelable.MasterListItem;

import java.util.ArrayList;

public interface RadioUpdateData {
    void updateData(ArrayList<MasterListItem> entries);
}
