/*
 * Gson-mapped alert level pairing a level string with a list of custom alert strings. It has
 * getters, plain setters and chainable with* setters that change this same object. toString,
 * equals and hashCode all cover both fields, so lists with the same strings in a different order
 * make two levels unequal.
 */
package com.valroto.olympics.utils.notification.center.alertas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AlertLevel {

    @Expose
    @SerializedName("customAlert")
    private List<String> customAlert = null;
    @Expose
    @SerializedName("level")
    private String level;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AlertLevel() {
    }

    public AlertLevel(String level, List<String> customAlert) {
        this.level = level;
        // Stores the caller's list reference, so later changes to that list show up here.
        this.customAlert = customAlert;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public AlertLevel withLevel(String level) {
        this.level = level;
        return this;
    }

    public List<String> getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(List<String> customAlert) {
        this.customAlert = customAlert;
    }

    public AlertLevel withCustomAlert(List<String> customAlert) {
        this.customAlert = customAlert;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the raw customAlert list.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(level).append(customAlert).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AlertLevel) == false) {
            return false;
        }
        AlertLevel rhs = ((AlertLevel) other);
        // List equality is element by element in order, so ["a","b"] and ["b","a"] differ.
        return new EqualsBuilder().append(level, rhs.level).append(customAlert, rhs.customAlert).isEquals();
    }

}
