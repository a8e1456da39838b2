/*
 * Runs the token request of CognitoHelper with nobody signed in and expects it to end in the error
 * callback, never in the token callback.
 */
package com.valroto.cognito;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * With nobody signed in to Cognito there is no token to authorize a secure-token request with.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitoHelperTest {

    @Test
    public void noSignedInUserGivesNoToken() throws InterruptedException {
        // The answer may arrive on another thread, so a latch of one lets the test wait until
        // either callback has run once.
        CountDownLatch answered = new CountDownLatch(1);
        AtomicBoolean gotToken = new AtomicBoolean(false);

        new CognitoHelper().getTokenCognito(new CognitoCallback.getAutorizationToken() {
            @Override
            public void response(String token) {
                gotToken.set(true);
                answered.countDown();
            }

            @Override
            public void error(String e) {
                answered.countDown();
            }
        });

        // If neither callback ran within ten seconds, await gives false and the test fails instead
        // of hanging.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertFalse(gotToken.get());
    }
}
