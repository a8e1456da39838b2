/*
 * Receives each point a fling trace produces, and the signal that the trace has ended.
 */
package com.valroto.playerv2.miniplayer.physics;

public interface FlingInterface {
    void onFling(int x, int y);
    void FinishFling();
    void onFinishFling(int x, int y, float alpha);
}
