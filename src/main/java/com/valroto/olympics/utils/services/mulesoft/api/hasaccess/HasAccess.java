/*
 * Carries one access answer from JSON: a urn string and whether access is granted to it. Gson
 * fills it through the empty constructor and the annotated fields; the other constructor and the
 * with methods let code build or adjust one by hand, and the with methods return the same instance
 * for chaining.
 */
package com.valroto.olympics.utils.services.mulesoft.api.hasaccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class HasAccess {

    @SerializedName("urn")
    @Expose
    private String urn;
    @SerializedName("hasAccess")
    @Expose
    private boolean hasAccess;

    /**
     * 
     * Empty constructor for GSON
     * 
     */
    public HasAccess() {
    }

    public HasAccess(String urn, boolean hasAccess) {
        super();
        this.urn = urn;
        this.hasAccess = hasAccess;
    }

    /**
     * 
     * @return
     *     The urn
     */
    public String getUrn() {
        return urn;
    }

    /**
     * 
     * @param urn
     *     The urn
     */
    public void setUrn(String urn) {
        this.urn = urn;
    }

    /**
     * Sets the urn and returns this same object rather than a copy, so calls can be chained.
     */
    public HasAccess withUrn(String urn) {
        this.urn = urn;
        return this;
    }

    /**
     * 
     * @return
     *     The hasAccess
     */
    public boolean isHasAccess() {
        return hasAccess;
    }

    /**
     * 
     * @param hasAccess
     *     The hasAccess
     */
    public void setHasAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

    public HasAccess withHasAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Both fields take part in hashing and in equals, so two answers match only when the urn
        // and the flag agree.
        return new HashCodeBuilder().append(urn).append(hasAccess).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof HasAccess) == false) {
            return false;
        }
        HasAccess rhs = ((HasAccess) other);
        return new EqualsBuilder().append(urn, rhs.urn).append(hasAccess, rhs.hasAccess).isEquals();
    }

}
