/*
 * Carries a player's naming and physical attributes as parsed from JSON: shirt name, weight, birth
 * date text, height and an optional formation order. Accessors come in getter, setter and chaining
 * with-method triples. formationOrder is boxed so that an absent key stays null. getFormationOrder
 * turns that null into 999, while equals and hashCode still see the raw null.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Details {

    @SerializedName("shirtName")
    @Expose
    private String shirtName;
    @SerializedName("weight")
    @Expose
    private int weight;
    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("height")
    @Expose
    private double height;

    /**
     * The only boxed field: a missing formationOrder key leaves null, whereas the primitive fields
     * fall back to 0.
     */
    @SerializedName("formationOrder")
    @Expose
    private Integer formationOrder;

    /**
     * No args constructor for use in serialization
     */
    public Details() {
    }

    /**
     * formationOrder arrives as an int and is autoboxed, so objects built here never have a null
     * order.
     */
    public Details(String shirtName, int weight, String dateOfBirth, double height, int formationOrder) {
        this.shirtName = shirtName;
        this.weight = weight;
        this.dateOfBirth = dateOfBirth;
        this.height = height;
        this.formationOrder = formationOrder;
    }

    public String getShirtName() {
        return shirtName;
    }

    public void setShirtName(String shirtName) {
        this.shirtName = shirtName;
    }

    public Details withShirtName(String shirtName) {
        this.shirtName = shirtName;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Details withWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Details withDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Details withHeight(double height) {
        this.height = height;
        return this;
    }

    /**
     * Example: JSON without formationOrder leaves null here and the method returns 999, while a
     * stored 3 returns 3. In an ascending comparison of these values, unset entries come after any
     * order below 999.
     */
    public int getFormationOrder() {
        if (formationOrder == null)
            return 999;
        else
            return formationOrder;
    }

    /**
     * Takes a primitive, so once an order is set it cannot be reset to null through this class.
     */
    public void setFormationOrder(int formationOrder) {
        this.formationOrder = formationOrder;
    }

    public Details withFormationOrder(int formationOrder) {
        this.formationOrder = formationOrder;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the boxed field directly, so a null order and an explicit 999 hash differently
        // even though the getter returns 999 for both.
        return new HashCodeBuilder().append(shirtName).append(weight).append(dateOfBirth).append(height).append(formationOrder).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Details) == false) {
            return false;
        }
        Details rhs = ((Details) other);
        // EqualsBuilder compares height through its long bit pattern, so 0.0 and -0.0 differ while
        // NaN equals NaN.
        return new EqualsBuilder().append(shirtName, rhs.shirtName).append(weight, rhs.weight).append(dateOfBirth, rhs.dateOfBirth).append(height, rhs.height).append(formationOrder, rhs.formationOrder).isEquals();
    }

}
