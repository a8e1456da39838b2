/*
 * Inflates the user preferences list item twice, once for a highlighted entry and once for a plain
 * one. It compares the title text and the resolved text colour against the two colour resources.
 */
package com.weldelix.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldelix.R;
import com.weldelix.view.adapter.UserPreferencesListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesListItemBindingTest {

    /**
     * Inflates a fresh row, binds the item and flushes the pending bindings, so the returned views
     * already show that item's title and colour.
     */
    private UserPreferencesListItemBindingImpl bind(UserPreferencesListAdapter.UserPreferencesItemList item) {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.user_preferences_list_item, null, false);
        UserPreferencesListItemBindingImpl binding = new UserPreferencesListItemBindingImpl(null, root);
        binding.setItem(item);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void theLogoutEntryIsDrawnHighlightedAndTheOthersPlain() {
        Context context = RuntimeEnvironment.getApplication();
        UserPreferencesListItemBindingImpl logout = bind(
                new UserPreferencesListAdapter.UserPreferencesItemList("Sign out", true, () -> Unit.INSTANCE));
        UserPreferencesListItemBindingImpl devices = bind(
                new UserPreferencesListAdapter.UserPreferencesItemList("Devices", false, () -> Unit.INSTANCE));

        assertEquals("Sign out", logout.UserPrefListItemTitle.getText().toString());
        // Colour resources are resolved to ints through ContextCompat, because getCurrentTextColor
        // returns a colour int rather than a resource id.
        assertEquals(ContextCompat.getColor(context, R.color.frg_user_pref_list_item_high),
                logout.UserPrefListItemTitle.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.frg_user_pref_list_item),
                devices.UserPrefListItemTitle.getCurrentTextColor());
    }
}
