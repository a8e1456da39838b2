/*
 * List item for a loading row: it reports the LOADER_RECYCLER type, which RecyclerAdapter turns
 * into a LoaderHolder, and writes no fields to a Parcel.
 */
package com.valroto.olympics.adapters.recycler;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class LoaderRecycler extends MasterListItem {

    @Override
    public Types getMasterType() {
        return Types.LOADER_RECYCLER;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
