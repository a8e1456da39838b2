// Stand-in for crystalrangeseekbar's listener (the library is not served by the registry).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
