package com.valroto.playerv2.miniplayer.touch.enums;

/**
 * Names the quadrant a position falls in, with UNKNOWN returned when no quadrant can be
 * determined.
 */
public enum Quadrant {

	/**
	 * Represents the first quadrant.
	 */
	QUADRANT_1,

	/**
	 * Represents the second quadrant.
	 */
	QUADRANT_2,

	/**
	 * Represents the third quadrant.
	 */
	QUADRANT_3,

	/**
	 * Represents the fourth quadrant.
	 */
	QUADRANT_4,

	/**
	 * Used if an unknown or error occurs.
	 */
	UNKNOWN;
}
