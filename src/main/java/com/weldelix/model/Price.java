/*
 * Reads a price's currency sign, amount, ISO code and country from a JSONObject through JsonUtils
 * and formats them for display.
 */
package com.weldelix.model;

import com.weldelix.util.JsonUtils;

import org.json.JSONObject;

public class Price {
    private String currencySign;
    private String price;
    private String isoCode;
    private String country;

    public Price(JSONObject obj) {
        this.currencySign = JsonUtils.getStringFromJson(obj, "currencySign");
        this.price = JsonUtils.getStringFromJson(obj, "price");
        this.isoCode = JsonUtils.getStringFromJson(obj, "isoCode");
        this.country = JsonUtils.getStringFromJson(obj, "country");
    }

    public String toString() {
        // Yields "" if price, currencySign or isoCode is null; otherwise "€", "9.99" and "EUR"
        // give "€9.99 EUR". country never appears.
        return (this.price == null || this.currencySign == null || this.isoCode == null) ? "" : this.currencySign + this.price + " " + this.isoCode;
    }
}
