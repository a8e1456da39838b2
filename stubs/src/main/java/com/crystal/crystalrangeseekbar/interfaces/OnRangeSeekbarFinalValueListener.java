// Stand-in for crystalrangeseekbar's listener (the library is not served by the registry).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
