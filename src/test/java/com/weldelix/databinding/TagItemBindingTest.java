/*
 * Binds a text and a callback to the tag item layout, then clicks the button and expects it to
 * show that text and to pass the same string to the callback.
 */
package com.weldelix.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.weldelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagItemBindingTest {

    @Test
    public void aTagButtonShowsItsTextAndSendsItBackOnClick() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View root = LayoutInflater.from(context).inflate(R.layout.tag_item, null, false);
        TagItemBindingImpl binding = new TagItemBindingImpl(null, root);
        List<String> clicked = new ArrayList<>();

        binding.setText("Football");
        // The method reference stores every string the callback receives, so clicked.get(0) throws
        // an index error if the click never reaches it.
        binding.setCallback(clicked::add);
        binding.executePendingBindings();
        binding.button.performClick();

        assertEquals("Football", binding.button.getText().toString());
        assertEquals("Football", clicked.get(0));
    }
}
