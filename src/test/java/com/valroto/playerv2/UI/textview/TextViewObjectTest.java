/*
 * Checks that a TextViewObject disabled with enabledObject(false) stays GONE even after
 * setVisibility(VISIBLE), and is VISIBLE again once re-enabled and updateVisibility() runs.
 */
package com.valroto.playerv2.UI.textview;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewObjectTest {

    @Test
    public void aControlDisabledByTheCaseStaysHiddenUntilEnabledAgain() {
        TextViewObject position = new TextViewObject(RuntimeEnvironment.getApplication());

        position.enabledObject(false);
        position.updateVisibility();
        // A direct request to show is expected to be ignored while disabled.
        position.setVisibility(View.VISIBLE);
        assertEquals(View.GONE, position.getVisibility());

        position.enabledObject(true);
        position.updateVisibility();
        assertEquals(View.VISIBLE, position.getVisibility());
    }
}
