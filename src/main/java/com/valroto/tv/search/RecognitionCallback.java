/*
 * Connects leanback voice search to the fragment by launching its recognizer intent for a result
 * with request code 0x10. If no activity can handle the intent, the stack trace is printed.
 */
package com.valroto.tv.search;

import android.content.ActivityNotFoundException;
import androidx.leanback.widget.SpeechRecognitionCallback;

class RecognitionCallback implements SpeechRecognitionCallback {

    final SearchTVFragment fragment;

    RecognitionCallback(SearchTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void recognizeSpeech() {
        try {
            fragment.startActivityForResult(fragment.getRecognizerIntent(), 0x10);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
