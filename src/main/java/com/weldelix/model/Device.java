/*
 * Device record exposing its description as its name and its token as its id.
 */
package com.weldelix.model;

public class Device {

    private String description;
    private String token;
    private Type type;

    /**
     * Returns the Type's description, so type must be non-null here.
     */
    public String getType(){
        return this.type.getDescription();
    }

    public String getName(){
        return this.description;
    }

    public void setName(String description){
        this.description = description;
    }

    public String getId(){
        return this.token;
    }
}
