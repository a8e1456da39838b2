package com.valroto.playerv2.miniplayer.touch.interfaces;

/**
 * A Projectors job is to calculate the final thrown position.  This operation
 * consists of two distinct states: dragging and thrown.
 */
public interface ProjectorInterface {

	/**
	 * The onDrag method is used to move the view while it is being dragged.
	 * 
	 * @param x
	 * @param y
	 */
	public void onDrag(int x, int y);

	/**
	 * The onThrow method is called to indicate that the view is no longer dragging.
	 * The method should determine the best final screen location based on x, y and percentage.
	 * 
	 * @param x
	 * @param y
	 * @param percentage
	 */
	public void onThrow(int x, int y, Double percentage);
}
