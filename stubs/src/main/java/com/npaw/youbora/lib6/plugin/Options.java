// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
package com.npaw.youbora.lib6.plugin;

import java.util.ArrayList;

/**
 * The setters only store values, and apart from the few getters nothing reads them; the real
 * Options feeds them into the requests its plugin sends.
 */
public class Options {
    private int adsAfterStop = 0;
    private Boolean contentIsLive;

    private boolean enabled = true;
    private String[] errorsToIgnore;
    private boolean waitForMetadata;
    private ArrayList<String> pendingMetadata;
    private final String[] contentCustomDimensions = new String[20];
    private String accountCode;
    private String appName;
    private String appReleaseVersion;
    private String username;
    private Double contentDuration;
    private String contentResource;
    private String contentTitle;
    private String program;
    private String contentId;
    private String contentChannel;
    private String contentLanguage;
    private String contentType;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setErrorsToIgnore(String[] errorsToIgnore) {
        this.errorsToIgnore = errorsToIgnore;
    }

    public void setWaitForMetadata(boolean waitForMetadata) {
        this.waitForMetadata = waitForMetadata;
    }

    public void setPendingMetadata(ArrayList<String> pendingMetadata) {
        this.pendingMetadata = pendingMetadata;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppReleaseVersion(String appReleaseVersion) {
        this.appReleaseVersion = appReleaseVersion;
    }

    public String getAppReleaseVersion() {
        return appReleaseVersion;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setContentDuration(Double contentDuration) {
        this.contentDuration = contentDuration;
    }

    public void setContentResource(String contentResource) {
        this.contentResource = contentResource;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentChannel(String contentChannel) {
        this.contentChannel = contentChannel;
    }

    public void setContentLanguage(String contentLanguage) {
        this.contentLanguage = contentLanguage;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentCustomDimension1(String value) {
        contentCustomDimensions[0] = value;
    }

    public void setContentCustomDimension2(String value) {
        contentCustomDimensions[1] = value;
    }

    public void setContentCustomDimension3(String value) {
        contentCustomDimensions[2] = value;
    }

    public void setContentCustomDimension4(String value) {
        contentCustomDimensions[3] = value;
    }

    public void setContentCustomDimension5(String value) {
        contentCustomDimensions[4] = value;
    }

    public void setContentCustomDimension6(String value) {
        contentCustomDimensions[5] = value;
    }

    public void setContentCustomDimension7(String value) {
        contentCustomDimensions[6] = value;
    }

    public void setContentCustomDimension8(String value) {
        contentCustomDimensions[7] = value;
    }

    public void setContentCustomDimension9(String value) {
        contentCustomDimensions[8] = value;
    }

    public void setContentCustomDimension10(String value) {
        contentCustomDimensions[9] = value;
    }

    public void setContentCustomDimension11(String value) {
        contentCustomDimensions[10] = value;
    }

    public void setContentCustomDimension12(String value) {
        contentCustomDimensions[11] = value;
    }

    public void setContentCustomDimension13(String value) {
        contentCustomDimensions[12] = value;
    }

    public void setContentCustomDimension14(String value) {
        contentCustomDimensions[13] = value;
    }

    public void setContentCustomDimension15(String value) {
        contentCustomDimensions[14] = value;
    }

    public void setContentCustomDimension16(String value) {
        contentCustomDimensions[15] = value;
    }

    public void setContentCustomDimension17(String value) {
        contentCustomDimensions[16] = value;
    }

    public void setContentCustomDimension18(String value) {
        contentCustomDimensions[17] = value;
    }

    public void setContentCustomDimension19(String value) {
        contentCustomDimensions[18] = value;
    }

    public void setContentCustomDimension20(String value) {
        contentCustomDimensions[19] = value;
    }

    public void setAdsAfterStop(int adsAfterStop) {
        this.adsAfterStop = adsAfterStop;
    }

    public int getAdsAfterStop() {
        return adsAfterStop;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }

    public Boolean getContentIsLive() {
        return contentIsLive;
    }

    // The sports app's player (ValnoraHelper) also sets these.
    private String contentTitle2;
    private String contentTransactionCode;
    private boolean autoDetectBackground;
    private boolean parseHls;
    private boolean parseCdnNode;
    private boolean httpSecure = true;
    private String deviceCode;
    private android.os.Bundle contentMetadata;
    private final String[] extraparams = new String[10];

    public void setContentTitle2(String contentTitle2) {
        this.contentTitle2 = contentTitle2;
    }

    public void setContentTransactionCode(String contentTransactionCode) {
        this.contentTransactionCode = contentTransactionCode;
    }

    public void setAutoDetectBackground(boolean autoDetectBackground) {
        this.autoDetectBackground = autoDetectBackground;
    }

    public void setParseHls(boolean parseHls) {
        this.parseHls = parseHls;
    }

    public void setParseCdnNode(boolean parseCdnNode) {
        this.parseCdnNode = parseCdnNode;
    }

    public void setHttpSecure(boolean httpSecure) {
        this.httpSecure = httpSecure;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setContentMetadata(android.os.Bundle contentMetadata) {
        this.contentMetadata = contentMetadata;
    }

    public void setExtraparam1(String value) {
        extraparams[0] = value;
    }

    public void setExtraparam2(String value) {
        extraparams[1] = value;
    }

    public void setExtraparam3(String value) {
        extraparams[2] = value;
    }

    public void setExtraparam4(String value) {
        extraparams[3] = value;
    }

    /**
     * There is no setExtraparam5 here, though the library's Options has one.
     */
    public void setExtraparam6(String value) {
        extraparams[5] = value;
    }
}
