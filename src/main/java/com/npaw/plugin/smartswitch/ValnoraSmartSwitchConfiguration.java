/*
 * Stores the smart-switch request settings and builds the balancer request URL from them, a system
 * code and a resource URL.
 */
package com.npaw.plugin.smartswitch;

import com.npaw.plugin.InnerValnora;
import com.npaw.plugin.utils.ValnoraLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ValnoraSmartSwitchConfiguration {

    private String originCode;
    /**
     * Starts as "default" and has no setter here, so getZoneCode always returns that value.
     */
    private String zoneCode = "default";
    private String token;
    private long valnoraNVA;
    private long valnoraNVB;
    private boolean passiveIntegration = false;
    private ValnoraSmartSwitchCallback callback;


    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    /**
     * Returns "" when resourceURL is not a well-formed URL, otherwise the base URL followed by a
     * query string.
     */
    public String generateURL(String systemCode,String resourceURL,boolean live) {

        String smartSwitchURL = "http://balancer.example/";
        String originCode = this.getOriginCode();

        // Only validates the resource URL
        try {
            new URL(resourceURL);
        } catch (MalformedURLException e) {
            ValnoraLog.e(e);
            ValnoraLog.i("URL is not valid: " + resourceURL);
            return "";
        }

        String resource = "";
        try {
            resource = URLEncoder.encode(resourceURL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String pluginVersion = InnerValnora.getVersion();
        // The other values are concatenated without encoding: an unset token appears as the text
        // "null", and unset NVA and NVB values appear as 0.
        String smartSwitchURLParams = "?type=balance&systemcode=" + systemCode + "&origincode=" + originCode + "&resource=" + resource + "&niceNva=" + this.valnoraNVA + "&niceNvb=" + this.valnoraNVB + "&token=" + this.token + "&pluginVersion="+pluginVersion+ "&live="+live;
        return smartSwitchURL + smartSwitchURLParams;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setValnoraNVA(long valnoraNVA) {
        this.valnoraNVA = valnoraNVA;
    }

    public void setValnoraNVB(long valnoraNVB) {
        this.valnoraNVB = valnoraNVB;
    }

    public long getValnoraNVA() {
        return valnoraNVA;
    }

    public long getValnoraNVB() {
        return valnoraNVB;
    }

    public void setPassiveIntegration(boolean passiveIntegration) {
        this.passiveIntegration = passiveIntegration;
    }

    public boolean isPassiveIntegration() {
        return passiveIntegration;
    }

    public void setCallback(ValnoraSmartSwitchCallback callback) {
        this.callback = callback;
    }

    public ValnoraSmartSwitchCallback getCallback() {
        return callback;
    }
}
