/*
 * Single callback that receives a computed width and height as two ints.
 */
package com.valroto.olympics.utils.interfaces;

public interface AspectRatioOnMeasure {
    void complete(int width, int height);
}
