/*
 * Write-only model of the content an event names. Its six strings are set by callers and read only
 * by reflection, in the converter and in toString. The class name Object shadows java.lang.Object
 * for every class in this package, though the class itself still extends java.lang.Object
 * implicitly.
 */
package com.valroto.olympics.utils.services.foxplay.api;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The content a Fox API tracking event is about.
 */
public class Object {

    private String referenceID;
    private String typeDescription;
    private String title;
    private String groupTitle;
    private String deck;
    private String pilarDescription;

    public Object() {
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    public void setPilarDescription(String pilarDescription) {
        this.pilarDescription = pilarDescription;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
