/*
 * Parcelable click callback taking an OnBoardingEnum; implementers must also write themselves to a
 * Parcel.
 */
package com.valroto.olympics.utils.interfaces;

import android.os.Parcelable;

import com.valroto.olympics.utils.enums.OnBoardingEnum;

public interface OnBoardingClickListener  extends Parcelable {
	void onClick(OnBoardingEnum type);
}
