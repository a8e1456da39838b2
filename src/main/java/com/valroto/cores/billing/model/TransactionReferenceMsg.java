/*
 * Holds the transaction reference inside PaymentmethodInfo: the amount, the encoded transaction id
 * and a status message, all as strings. Gson writes it under the "transactionReferenceMsg" key,
 * and it can travel in a Parcel, where writeToParcel and the Parcel constructor must keep the
 * order amount, txID, txMsg. equals and hashCode compare all three fields by value.
 */
package com.valroto.cores.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TransactionReferenceMsg implements Parcelable {

	@Expose
	@SerializedName("amount")
	public String amount;
	/**
	 * InvoiceFactory stores the Base64 form of the caller's id with line breaks removed, not the
	 * raw id.
	 */
	@Expose
	@SerializedName("txID")
	public String txID;
	/**
	 * InvoiceFactory sets this to BillingConstants.TX_MSG regardless of its arguments.
	 */
	@Expose
	@SerializedName("txMsg")
	public String txMsg;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("amount", this.amount)
				.append("txID", this.txID).append("txMsg", this.txMsg)
				.toString();
	}

	/**
	 * Three plain string reads; a null written by writeValue comes back as null.
	 */
	protected TransactionReferenceMsg(Parcel in) {
		this.amount = (String) in.readValue(String.class.getClassLoader());
		this.txID = (String) in.readValue(String.class.getClassLoader());
		this.txMsg = (String) in.readValue(String.class.getClassLoader());
	}

	public TransactionReferenceMsg() {

	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(txID).append(amount)
				.append(txMsg).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof TransactionReferenceMsg) == false) {
			return false;
		}
		TransactionReferenceMsg rhs = ((TransactionReferenceMsg) other);
		return new EqualsBuilder().append(txID, rhs.txID)
				.append(amount, rhs.amount)
				.append(txMsg, rhs.txMsg).isEquals();
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeValue(amount);
		dest.writeValue(txID);
		dest.writeValue(txMsg);
	}

	public static final Parcelable.Creator<TransactionReferenceMsg> CREATOR = new Parcelable.Creator<TransactionReferenceMsg>() {
		@Override
		public TransactionReferenceMsg createFromParcel(Parcel in) {
			return new TransactionReferenceMsg(in);
		}

		@Override
		public TransactionReferenceMsg[] newArray(int size) {
			return new TransactionReferenceMsg[size];
		}
	};
}
