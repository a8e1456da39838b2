/*
 * Cognito developer identity provider. refresh clears the token and passes the current identity id
 * with that null token to update. getIdentityId returns a fixed identity string while no id is
 * set, and getProviderName returns a fixed provider name.
 */
package com.valroto.olympics.utils.services.firehose;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider{

    private static final String developerProvider = "com.ixtarex.foxsports";
    public DeveloperAuthenticationProvider(String accountId, String identityPoolId, Regions region) {
        super(accountId, identityPoolId, region);
    }
    @Override
    public String refresh() {
        setToken(null);
        update(identityId, token);
        return token;
    }

    @Override
    public String getIdentityId() {
        if (identityId == null)
            return "us-west-2:YOUR_COGNITO_IDENTITY_ID";

        return identityId;
    }

    @Override
    public String getProviderName() {
        return developerProvider;
    }

}
