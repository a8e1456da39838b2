/*
 * Single callback receiving a String array of search suggestions.
 */
package com.valroto.olympics.utils.interfaces;

public interface SearchListener {
	public void updateSearchSuggestions(String[] array);
}
