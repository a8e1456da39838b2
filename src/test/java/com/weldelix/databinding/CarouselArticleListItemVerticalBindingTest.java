/*
 * Checks under Robolectric that the vertical carousel article binding un-hides its image when
 * reused. An item with no image hides ivArticle. The same binding instance then receives an item
 * with one image and must show it again. executePendingBindings follows each setItem so that
 * visibility is read only after the binding has applied the new item.
 */
package com.weldelix.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.melvaria.tbxcore.model.Image;
import com.squareup.picasso.PicassoProvider;
import com.weldelix.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselArticleListItemVerticalBindingTest {

    @Test
    public void anImageHiddenForAnArticleWithoutOneShowsForTheNextArticleWithOne() {
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        CarouselArticleListItemVerticalBinding binding =
                CarouselArticleListItemVerticalBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        Item withImage = new Item();
        withImage.addImage(new Image("http://127.0.0.1/article-2.jpg", null, null, null));

        // A fresh Item has no image added, which is the case that should set ivArticle to GONE.
        binding.setItem(new Item());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.ivArticle.getVisibility());
        // This is the same binding, not a new inflate, so VISIBLE here shows that the earlier GONE
        // is reset rather than left over.
        binding.setItem(withImage);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.ivArticle.getVisibility());
    }
}
