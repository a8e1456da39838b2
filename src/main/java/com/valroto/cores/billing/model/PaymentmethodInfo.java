/*
 * Holds the payment part of the request: a label, an auto-payment flag kept as a string, and the
 * nested transaction reference. Gson serializes it under the "paymentmethodInfo" key of
 * AddSubscriptionRequestMessage, and Android can move it in a Parcel, where the three values are
 * written and read back in the same order. Equality and hashing cover all three fields.
 */
package com.valroto.cores.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PaymentmethodInfo implements Parcelable {

	/**
	 * InvoiceFactory sets this from the rate type it is given.
	 */
	@Expose
	@SerializedName("label")
	public String label;
	/**
	 * Kept as the string "true" from BillingConstants rather than a boolean, so the JSON carries
	 * it quoted.
	 */
	@Expose
	@SerializedName("makeAutoPayment")
	public String makeAutoPayment;
	@Expose
	@SerializedName("transactionReferenceMsg")
	public TransactionReferenceMsg transactionReferenceMsg;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("label", this.label)
				.append("makeAutoPayment", this.makeAutoPayment)
				.append("transactionReferenceMsg", this.transactionReferenceMsg)
				.toString();
	}

	/**
	 * Reads label, makeAutoPayment, then the nested object, matching writeToParcel; the class
	 * loader lets readValue find TransactionReferenceMsg.CREATOR.
	 */
	protected PaymentmethodInfo(Parcel in) {
		this.label = (String) in.readValue(String.class.getClassLoader());
		this.makeAutoPayment = (String) in.readValue(String.class
				.getClassLoader());
		this.transactionReferenceMsg = (TransactionReferenceMsg) in
				.readValue(TransactionReferenceMsg.class.getClassLoader());
	}

	public PaymentmethodInfo() {

	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(makeAutoPayment)
				.append(transactionReferenceMsg).append(label).toHashCode();
	}

	/**
	 * A subclass instance passes the instanceof test, and null fails it.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof PaymentmethodInfo) == false) {
			return false;
		}
		PaymentmethodInfo rhs = ((PaymentmethodInfo) other);
		return new EqualsBuilder()
				.append(makeAutoPayment, rhs.makeAutoPayment)
				.append(transactionReferenceMsg, rhs.transactionReferenceMsg)
				.append(label, rhs.label).isEquals();
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeValue(label);
		dest.writeValue(makeAutoPayment);
		dest.writeValue(transactionReferenceMsg);
	}

	public static final Parcelable.Creator<PaymentmethodInfo> CREATOR = new Parcelable.Creator<PaymentmethodInfo>() {
		@Override
		public PaymentmethodInfo createFromParcel(Parcel in) {
			return new PaymentmethodInfo(in);
		}

		@Override
		public PaymentmethodInfo[] newArray(int size) {
			return new PaymentmethodInfo[size];
		}
	};
}
