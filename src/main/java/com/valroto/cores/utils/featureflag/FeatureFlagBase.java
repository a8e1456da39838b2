/*
 * Subclasses supply only getCountries. isCountryAvailable reads that list again on every call and
 * looks for the constructor's country in it.
 */
package com.valroto.cores.utils.featureflag;

/**
 * A feature that the configuration turns on for a list of countries. Subclasses give the list
 * (getCountries, country codes separated by commas, e.g. "MX,AR,BR"); the flag is on when the
 * country given to the constructor is in it.
 */
public abstract class FeatureFlagBase {
    private final String country;

    public FeatureFlagBase(String country) {
        this.country = country;
    }

    public abstract String getCountries();

    /**
     * False when the list or the current country is missing; codes are compared ignoring case and
     * surrounding spaces.
     */
    public boolean isCountryAvailable() {
        String countries = getCountries();
        if (countries == null || country == null) {
            return false;
        }
        // With countries "MX, ar ,BR" and country "AR", the second item matches once it is trimmed
        // and compared without case.
        for (String code : countries.split(",")) {
            if (code.trim().equalsIgnoreCase(country.trim())) {
                return true;
            }
        }
        return false;
    }
}
