/*
 * Builds the nested subscription request in one call. The caller's values and the fixed ones from
 * BillingConstants fill an AddSubscriptionRequestMessage, which gets a PaymentmethodInfo holding a
 * TransactionReferenceMsg, all wrapped in an AddSubscription ready for Gson or a Parcel.
 */
package com.valroto.cores.billing.invoice;

import com.valroto.cores.billing.BillingConstants;
import com.valroto.cores.billing.model.AddSubscription;
import com.valroto.cores.billing.model.AddSubscriptionRequestMessage;
import com.valroto.cores.billing.model.PaymentmethodInfo;
import com.valroto.cores.billing.model.TransactionReferenceMsg;
import com.valroto.cores.utils.encoders.Base64Converter;

public class InvoiceFactory {

	/**
	 * Arguments are stored as given, without checks; the payment label takes rateType, while
	 * makeAutoPayment and txMsg always get their fixed values.
	 */
	static public AddSubscription buildSubscription(String sessionToken, String serviceID, String appServiceID,
			String rateType, String priceCharged, String amount, String txId, String serviceType) {
		AddSubscription sub = new AddSubscription();
		AddSubscriptionRequestMessage ar = new AddSubscriptionRequestMessage();
		ar.apiPassword = BillingConstants.API_PASSWORD;
		ar.apiUser = BillingConstants.API_USER;
		ar.appServiceID = appServiceID;
		ar.channelPartnerID = BillingConstants.CHANNEL_PARTNER_ID;
		ar.priceCharged = priceCharged;
		ar.rateType = rateType;
		ar.serviceID = serviceID;
		ar.serviceType = serviceType;
		ar.sessionToken = sessionToken;

		PaymentmethodInfo pm = new PaymentmethodInfo();
		pm.label = rateType;
		pm.makeAutoPayment = BillingConstants.MAKE_AUTO_PAYMENT;

		TransactionReferenceMsg tr = new TransactionReferenceMsg();
		tr.amount = amount;
		tr.txMsg = BillingConstants.TX_MSG;
		// the transaction id is sent Base64-encoded on a single line
		tr.txID = Base64Converter.convert(txId).replace("\n", "");

		// Children are attached only after being filled, reached through sub so the three levels
		// end up linked in the returned object.
		sub.addSubscriptionRequestMessage = ar;
		sub.addSubscriptionRequestMessage.paymentmethodInfo = pm;
		sub.addSubscriptionRequestMessage.paymentmethodInfo.transactionReferenceMsg = tr;

		return sub;
	}
}
