/*
 * Describes a service entry with its URL, name and data version. It is either read by Gson from
 * "url", "name" and "version" or built in code with the constructor. Its values cannot change
 * after creation, since there are no setters, and toString prints all three fields by reflection.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One entry of the configuration's service list: the URL of a service, the name it is stored under
 * (a ConfigurationDB.Services key) and the version of its data.
 */
public class Service {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("version")
    @Expose
    private int version;

    public Service(String url, String name, int version) {
        this.url = url;
        this.name = name;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
