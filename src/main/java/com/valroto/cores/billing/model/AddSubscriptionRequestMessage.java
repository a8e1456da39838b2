/*
 * Holds the body of the subscription request: login fields, the partner and session identifiers,
 * the service and pricing fields, and a nested PaymentmethodInfo. Each field carries @Expose and
 * its JSON name; @Expose only matters when Gson is built to skip unexposed fields. The object can
 * also be sent through a Parcel, where the write order in writeToParcel and the read order in the
 * Parcel constructor must agree field by field. equals and hashCode use all ten fields, comparing
 * the nested payment object through its own equals.
 */
package com.valroto.cores.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AddSubscriptionRequestMessage implements Parcelable {

	/**
	 * InvoiceFactory fills apiUser, apiPassword and channelPartnerID from BillingConstants and the
	 * other strings from its arguments.
	 */
	@Expose
	@SerializedName("apiUser")
	public String apiUser;
	@Expose
	@SerializedName("apiPassword")
	public String apiPassword;
	@Expose
	@SerializedName("channelPartnerID")
	public String channelPartnerID;
	@Expose
	@SerializedName("sessionToken")
	public String sessionToken;
	@Expose
	@SerializedName("appServiceID")
	public String appServiceID;
	@Expose
	@SerializedName("serviceID")
	public String serviceID;
	@Expose
	@SerializedName("serviceType")
	public String serviceType;
	@Expose
	@SerializedName("priceCharged")
	public String priceCharged;
	@Expose
	@SerializedName("rateType")
	public String rateType;
	/**
	 * Set after construction by InvoiceFactory; if left null, writeToParcel, equals and hashCode
	 * still work, because Parcel.writeValue and the commons-lang builders accept null.
	 */
	@Expose
	@SerializedName("paymentmethodInfo")
	public PaymentmethodInfo paymentmethodInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("apiUser", this.apiUser).append("apiPassword", this.apiPassword)
				.append("channelPartnerID", this.channelPartnerID).append("sessionToken", this.sessionToken)
				.append("appServiceID", this.appServiceID).append("serviceID", this.serviceID)
				.append("serviceType", this.serviceType).append("priceCharged", this.priceCharged)
				.append("rateType", this.rateType).append("paymentmethodInfo", this.paymentmethodInfo).toString();
	}

	/**
	 * Ten reads in the same order as writeToParcel; a reordered or missing read would put values
	 * into the wrong fields, since the Parcel holds no names. The last read finds
	 * PaymentmethodInfo.CREATOR through the class loader.
	 */
	protected AddSubscriptionRequestMessage(Parcel in) {
		this.apiUser = (String) in.readValue(String.class.getClassLoader());
		this.apiPassword = (String) in.readValue(String.class.getClassLoader());
		this.channelPartnerID = (String) in.readValue(String.class.getClassLoader());
		this.sessionToken = (String) in.readValue(String.class.getClassLoader());
		this.appServiceID = (String) in.readValue(String.class.getClassLoader());
		this.serviceID = (String) in.readValue(String.class.getClassLoader());
		this.serviceType = (String) in.readValue(String.class.getClassLoader());
		this.priceCharged = (String) in.readValue(String.class.getClassLoader());
		this.rateType = (String) in.readValue(String.class.getClassLoader());
		this.paymentmethodInfo = (PaymentmethodInfo) in.readValue(PaymentmethodInfo.class.getClassLoader());
	}

	public AddSubscriptionRequestMessage() {

	}

	@Override
	public int hashCode() {
		// Field order here differs from equals, which does not affect correctness; two equal
		// objects still give the same hash because both use the same ten fields.
		return new HashCodeBuilder().append(apiUser).append(rateType).append(sessionToken).append(channelPartnerID)
				.append(serviceID).append(apiPassword).append(priceCharged).append(paymentmethodInfo)
				.append(serviceType).append(appServiceID).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AddSubscriptionRequestMessage) == false) {
			return false;
		}
		AddSubscriptionRequestMessage rhs = ((AddSubscriptionRequestMessage) other);
		return new EqualsBuilder().append(apiUser, rhs.apiUser).append(rateType, rhs.rateType)
				.append(sessionToken, rhs.sessionToken).append(channelPartnerID, rhs.channelPartnerID)
				.append(serviceID, rhs.serviceID).append(apiPassword, rhs.apiPassword)
				.append(priceCharged, rhs.priceCharged).append(paymentmethodInfo, rhs.paymentmethodInfo)
				.append(serviceType, rhs.serviceType).append(appServiceID, rhs.appServiceID).isEquals();
	}

	/**
	 * The flag argument is ignored; each value is written with a type tag, so nulls and the nested
	 * Parcelable round-trip through readValue.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeValue(apiUser);
		dest.writeValue(apiPassword);
		dest.writeValue(channelPartnerID);
		dest.writeValue(sessionToken);
		dest.writeValue(appServiceID);
		dest.writeValue(serviceID);
		dest.writeValue(serviceType);
		dest.writeValue(priceCharged);
		dest.writeValue(rateType);
		dest.writeValue(paymentmethodInfo);
	}

	public static final Parcelable.Creator<AddSubscriptionRequestMessage> CREATOR = new Parcelable.Creator<AddSubscriptionRequestMessage>() {
		@Override
		public AddSubscriptionRequestMessage createFromParcel(Parcel in) {
			return new AddSubscriptionRequestMessage(in);
		}

		@Override
		public AddSubscriptionRequestMessage[] newArray(int size) {
			return new AddSubscriptionRequestMessage[size];
		}
	};
}
