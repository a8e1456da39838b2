/*
 * Builds a subscription invoice with InvoiceFactory, saves it with the pending-transaction flag
 * through InvoiceDataBase, reads it back and then clears it. The checks show that the session
 * token and label come back as given. The transaction id is stored as Base64 of the purchase id on
 * a single line. clearDB removes the invoice but leaves the flag set.
 */
package com.valroto.cores.billing.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.valroto.cores.billing.model.AddSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The invoice of a purchase is built, kept for the retries and dropped once the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDataBaseTest {

    @Test
    public void invoiceIsKeptForRetryUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // long enough for Base64.DEFAULT to break the encoded id into two lines
        String txId = "GPA.3385-1185-7770-49214.token.0123456789abcdefghijklmnopqrstuvwxyz";

        // The seventh argument is the purchase's transaction id. The test expects it back
        // Base64-encoded in txID.
        AddSubscription invoice = InvoiceFactory.buildSubscription("session-1", "service-9", "app-service-3",
                "monthly", "9.99", "9.99", txId, "PACKAGE");
        InvoiceDataBase.Companion.saveInvoice(context, invoice);
        InvoiceDataBase.Companion.changePendingTransaction(context, true);

        AddSubscription kept = InvoiceDataBase.Companion.getInvoice(context);
        assertEquals("session-1", kept.addSubscriptionRequestMessage.sessionToken);
        assertEquals("monthly", kept.addSubscriptionRequestMessage.paymentmethodInfo.label);
        String sentId = kept.addSubscriptionRequestMessage.paymentmethodInfo.transactionReferenceMsg.txID;
        // The id is 67 bytes, which encodes to 92 Base64 characters. Base64.DEFAULT breaks its
        // output after 76 characters, so finding no newline shows the stored value carries no such
        // break.
        assertFalse(sentId.contains("\n"));
        // Decoding the unbroken text with DEFAULT must give back the original id byte for byte in
        // UTF-8.
        assertEquals(txId, new String(Base64.decode(sentId, Base64.DEFAULT), StandardCharsets.UTF_8));

        InvoiceDataBase.Companion.clearDB(context);
        assertNull(InvoiceDataBase.Companion.getInvoice(context));
        // clearing the invoice leaves the pending-transaction flag as it was
        assertTrue(InvoiceDataBase.Companion.hasPendingTransaction(context));
    }
}
