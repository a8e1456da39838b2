/*
 * Inflates the subscription plan list item, binds a plan parsed from JSON and a callback that
 * records product ids, then clicks the root view and expects exactly one call carrying that plan's
 * id.
 */
package com.weldelix.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.weldelix.R;
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanListItemBindingTest {

    @Test
    public void aTapOnAPlanHandsThatPlanToTheListCallback() {
        // Inflation uses a context that wraps the Robolectric application in a Material Components
        // light theme rather than the bare application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View root = LayoutInflater.from(context).inflate(R.layout.subscription_plan_list_item, null, false);
        // A null binding component builds the binding directly over the root that was already
        // inflated.
        SubscriptionPlanListItemBindingImpl binding = new SubscriptionPlanListItemBindingImpl(null, root);
        CloudPayClientPlan monthly = new Gson().fromJson(
                "{\"productID\":\"monthly\",\"name\":\"Monthly\",\"description\":[],\"price\":\"4.99\"}", CloudPayClientPlan.class);
        List<String> chosen = new ArrayList<>();

        binding.setPlan(monthly);
        binding.setCallback(plan -> chosen.add(plan.getProductId()));
        // Data binding applies changes later by default; this call pushes the plan and the
        // callback into the views now, so the click below reaches a view that already has its
        // listener.
        binding.executePendingBindings();
        binding.getRoot().performClick();

        assertEquals(1, chosen.size());
        assertEquals("monthly", chosen.get(0));
    }
}
