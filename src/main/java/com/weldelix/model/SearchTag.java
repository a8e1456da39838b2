/*
 * Pairs a display name with a code and a main flag; the two-argument constructor leaves isMain at
 * false, while the three-argument one may even set it to null.
 */
package com.weldelix.model;

public class SearchTag {
    private String name;
    private String code;
    private Boolean isMain = false;

    public SearchTag(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public SearchTag(String name, String code,Boolean isMain) {
        this.name = name;
        this.code = code;
        this.isMain = isMain;
    }

    public Boolean getMain(){
        return isMain;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
