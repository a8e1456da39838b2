/*
 * Gson-mapped notification entry holding a key, an enable flag and an integer dictionary id, with
 * the JSON names set by SerializedName. It offers plain setters plus with* variants that change
 * this same object and return it for chaining. equals and hashCode both cover all three fields, so
 * two entries differing only in enable are unequal and usually hash apart.
 */
package com.valroto.olympics.utils.notification.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Notification {
    /**
     * Key that identifies the notification
     */
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * Gson builds objects through the no-args constructor, so an absent enable field stays false.
     */
    @Expose
    @SerializedName("enable")
    private boolean enable;
    /**
     * id of string dictionary
     */
    @Expose
    @SerializedName("dictionary")
    private int dictionary;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Notification() {
    }

    public Notification(String key, boolean enable, int dictionary) {
        this.key = key;
        this.enable = enable;
        this.dictionary = dictionary;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Modifies this instance rather than creating a copy, so callers holding the same object see
     * the change.
     */
    public Notification withKey(String key) {
        this.key = key;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Notification withEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public int getDictionary() {
        return dictionary;
    }

    public void setDictionary(int dictionary) {
        this.dictionary = dictionary;
    }

    public Notification withDictionary(int dictionary) {
        this.dictionary = dictionary;
        return this;
    }
    
    @Override
    public int hashCode() {
        // Built from exactly the fields that equals compares, keeping equal objects on equal hash
        // codes.
        return new HashCodeBuilder().append(key).append(enable).append(dictionary).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; subclass instances pass
        // this check.
        if ((other instanceof Notification) == false) {
            return false;
        }
        Notification rhs = ((Notification) other);
        return new EqualsBuilder().append(key, rhs.key).append(enable, rhs.enable).append(dictionary, rhs.dictionary).isEquals();
    }

}
