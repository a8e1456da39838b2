/*
 * Wraps the request message under the JSON key "AddSubscriptionRequestMessage", so Gson writes it
 * as a single-key object, and lets the whole request travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor, reached through CREATOR, must handle the
 * one field the same way; equals and hashCode compare it by value.
 */
package com.valroto.cores.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AddSubscription implements Parcelable {

	@Expose
	@SerializedName("AddSubscriptionRequestMessage")
	public AddSubscriptionRequestMessage addSubscriptionRequestMessage;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("addSubscriptionRequestMessage", this.addSubscriptionRequestMessage)
				.toString();
	}

	/**
	 * Reads back what writeToParcel wrote; readValue uses the class loader to find the nested
	 * type's CREATOR, and a null field comes back as null.
	 */
	protected AddSubscription(Parcel in) {
		this.addSubscriptionRequestMessage = (AddSubscriptionRequestMessage) in
				.readValue(AddSubscriptionRequestMessage.class.getClassLoader());
	}

	/**
	 * Used by InvoiceFactory; Gson also uses a no-argument constructor when one exists.
	 */
	public AddSubscription() {

	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(addSubscriptionRequestMessage).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AddSubscription) == false) {
			return false;
		}
		AddSubscription rhs = ((AddSubscription) other);
		return new EqualsBuilder().append(this.addSubscriptionRequestMessage, rhs.addSubscriptionRequestMessage)
				.isEquals();
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeValue(addSubscriptionRequestMessage);
	}

	public static final Creator<AddSubscription> CREATOR = new Creator<AddSubscription>() {
		@Override
		public AddSubscription createFromParcel(Parcel in) {
			return new AddSubscription(in);
		}

		@Override
		public AddSubscription[] newArray(int size) {
			return new AddSubscription[size];
		}
	};
}
