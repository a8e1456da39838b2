/*
 * Gathers four string keys as constants shared by the pre-playback details classes.
 */
package com.valroto.tv.DetailsPrePlayback;

public interface DetailConstants {
    String ENTRY_KEY ="ENTRY_KEY";
    String URL_KEY ="URL_KEY";
    String CONCURRENCE_KEY ="concurrence_key";
    String RESULT="RESULT";
}
