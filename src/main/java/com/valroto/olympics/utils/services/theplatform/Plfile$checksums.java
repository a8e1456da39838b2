package com.valroto.olympics.utils.services.theplatform;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Gson target for the "plfile$checksums" object. It declares no fields, so any keys inside that
 * object are ignored when parsing.
 */
public class Plfile$checksums {


    /**
     * No args constructor for use in serialization
     */
    public Plfile$checksums() {
    }

    /**
     * With no fields, this shows only the class name and identity hash.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
