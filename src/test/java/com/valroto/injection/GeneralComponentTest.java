/*
 * Builds the Dagger-generated GeneralComponent with a ContextModule around the test application
 * and checks that getContext gives back that very instance.
 */
package com.valroto.injection;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The general component (built as PremiumView builds it) hands out the application as Context.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralComponentTest {

    @Test
    public void contextIsTheApplication() {
        Application application = RuntimeEnvironment.getApplication();

        GeneralComponent component = DaggerGeneralComponent.builder()
                .contextModule(new ContextModule(application))
                .build();

        // assertSame compares identity, so a wrapped or different Context fails even if it is
        // equal.
        assertSame(application, component.getContext());
    }
}
