/*
 * Verifies that the IdP grid item binding shows the provider's description as the name text when
 * its logo is an empty string.
 */
package com.weldelix.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.squareup.picasso.PicassoProvider;
import com.weldelix.model.Idp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdpGridItemBindingTest {

    @Test
    public void anIdpWithAnEmptyLogoShowsItsName() {
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // The binding is inflated with no parent, so only the binding's own views are involved.
        IdpGridItemBinding binding = IdpGridItemBinding.inflate(LayoutInflater.from(context), null, false);
        Idp idp = new Idp();
        idp.setDescription("Cable One");
        idp.setLogo("");

        binding.setIdp(idp);
        // Bindings are deferred until this call, so tvGridItemName would not yet hold the
        // description without it.
        binding.executePendingBindings();

        assertEquals("Cable One", binding.tvGridItemName.getText().toString());
    }
}
