/*
 * Describes one player entry in a team's lineup as read from JSON: shirt number and name, role,
 * identifiers, full name, a nested Details object and an optional formation order. Accessors
 * follow the getter, setter and chaining with-method pattern. formationOrder also exists inside
 * Details. The two are separate fields that nothing here keeps in step, and both getters map null
 * to 999.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Lineup {

    /**
     * The shirt number is text, so compared as strings "10" sorts before "9".
     */
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("shirtName")
    @Expose
    private String shirtName;
    @SerializedName("vendorID")
    @Expose
    private String vendorID;
    /**
     * Null when the entry has no details object, so callers must check before reading it.
     */
    @SerializedName("details")
    @Expose
    private Details details;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("originalID")
    @Expose
    private String originalID;
    @SerializedName("fullname")
    @Expose
    private String fullname;

    /**
     * Boxed so that an absent key stays null; getFormationOrder defines how null is read.
     */
    @SerializedName("formationOrder")
    @Expose
    private Integer formationOrder;

    /**
     * No args constructor for use in serialization
     */
    public Lineup() {
    }

    /**
     * The int formationOrder is autoboxed, so this constructor always stores a non-null order.
     */
    public Lineup(String number, String role, String shirtName, String vendorID, Details details, int id, String originalID, String fullname, int formationOrder) {
        this.number = number;
        this.role = role;
        this.shirtName = shirtName;
        this.vendorID = vendorID;
        this.details = details;
        this.id = id;
        this.originalID = originalID;
        this.fullname = fullname;
        this.formationOrder = formationOrder;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Lineup withNumber(String number) {
        this.number = number;
        return this;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Lineup withRole(String role) {
        this.role = role;
        return this;
    }

    public String getShirtName() {
        return shirtName;
    }

    public void setShirtName(String shirtName) {
        this.shirtName = shirtName;
    }

    public Lineup withShirtName(String shirtName) {
        this.shirtName = shirtName;
        return this;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public Lineup withVendorID(String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public Lineup withDetails(Details details) {
        this.details = details;
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Lineup withId(int id) {
        this.id = id;
        return this;
    }

    public String getOriginalID() {
        return originalID;
    }

    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public Lineup withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public Lineup withFullname(String fullname) {
        this.fullname = fullname;
        return this;
    }

    /**
     * Example: an entry whose JSON omits formationOrder returns 999, and one with 1 returns 1. Its
     * Details may hold a different value, since this reads only the Lineup's own field.
     */
    public int getFormationOrder() {
        if (formationOrder == null)
            return 999;
        else
            return formationOrder;
    }

    /**
     * Unlike the setter in Details, this one takes an Integer, so passing null clears the order
     * and the getter falls back to 999.
     */
    public void setFormationOrder(Integer formationOrder) {
        this.formationOrder = formationOrder;
    }

    /**
     * Takes a primitive parameter, so it cannot clear the order; only setFormationOrder(null) can.
     */
    public Lineup withFormationOrder(int formationOrder) {
        this.formationOrder = formationOrder;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Includes details, so the hash descends into Details. A null order and a stored 999
        // produce different hashes.
        return new HashCodeBuilder().append(number).append(role).append(shirtName).append(vendorID).append(details).append(id).append(originalID).append(fullname).append(formationOrder).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Lineup) == false) {
            return false;
        }
        Lineup rhs = ((Lineup) other);
        // Comparing details follows Details.equals, so two entries are unequal if any of their
        // attributes differ.
        return new EqualsBuilder().append(number, rhs.number).append(role, rhs.role).append(shirtName, rhs.shirtName).append(vendorID, rhs.vendorID).append(details, rhs.details).append(id, rhs.id).append(originalID, rhs.originalID).append(fullname, rhs.fullname).append(formationOrder, rhs.formationOrder).isEquals();
    }

}
