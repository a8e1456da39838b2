/*
 * Decides whether direct-to-consumer purchase is offered for a country by looking it up in the
 * Android country lists of the remote Configuration. A country qualifies if it appears in the list
 * stored under "all" or in the list stored under this build's version key.
 */
package com.valroto.olympics.utils.d2c;

import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;

import org.jetbrains.annotations.NotNull;

public class D2CAvailable {

    private final Configuration configuration;
    private final String country;

    public D2CAvailable(@NotNull Configuration configuration, String country) {
        this.configuration = configuration;
        // The country is lower-cased once here, so matching it against the lower-cased lists
        // ignores case.
        this.country = country.toLowerCase();
    }

    public boolean isD2CEnabled() {
        return isCountryAvailable();
    }

    private boolean isCountryAvailable() {
        if (configuration.d2c != null && configuration.d2c.android != null) {
            final String countriesForAllVersions = getCountries();

            // The match is a substring test. For example, country "AR" becomes "ar" and matches
            // the list "mx,ar,co".
            if (countriesForAllVersions != null && country != null && !countriesForAllVersions.isEmpty() && !country.isEmpty()
                && countriesForAllVersions.toLowerCase().contains(country)) {
                return true;
            } else {
                final String countriesForCurrentVersion = getCountriesFromVersion();

                if (countriesForCurrentVersion != null && country != null && !countriesForCurrentVersion.isEmpty() && !country.isEmpty()
                    && countriesForCurrentVersion.toLowerCase().contains(country)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    private String getCountries() {
        return configuration.d2c.android.get("all");
    }

    private String getCountriesFromVersion() {
        // Countries listed under this app version's code
        return configuration.d2c.android.get(String.valueOf(284));
    }
}
