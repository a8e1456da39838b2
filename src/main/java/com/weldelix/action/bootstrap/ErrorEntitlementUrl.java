/*
 * Handles an entitlement-URL error event by hiding the loading dialog and, while the activity is
 * not finishing, reading a nested JSON error out of the response. A wrong-device error shows a
 * localized message and logs the user out. Code "CIB-001" shows the server's own message. Any
 * other error goes to ErrorHandler.handleError, and a result of 2 routes on the item's urn: a
 * package-upgrade dialog with a filled-in URL, the subscriptions navigation graph, or the generic
 * error message for the code. The private getUrn helper reads that urn from the request parameters
 * echoed in the same data.
 */
package com.weldelix.action.bootstrap;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvaria.tbxcore.http.ApiError;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.action.navigation.LaunchNavHostedFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.expcore.model.unity.bootstrap.PackageUpgradeMessage;
import com.weldelix.expcore.util.UrnUtils;
import com.weldelix.util.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEntitlementUrl implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_ENTITLEMENT_URL_ERROR;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {

        // Runs before the finishing check, so the loading dialog is dismissed even when the
        // activity is closing.
        mainActivity.hideLoadingDialog();

        if (!mainActivity.isFinishing()) {
            int result = -1;
            String code = "";
            String errorMessage = "";
            String errorCode = "";
            ApiError error = null;
            // The data nests JSON inside strings: "body" is a JSON string, and its "errorMsg" is
            // another JSON string that holds "code" and "message". A failure at any level is
            // swallowed. Fields read before the failure keep their values, the rest stay "" and
            // error stays null. For example, a valid errorCode with a non-JSON errorMsg still
            // reaches handleError with code "".
            try {
                JSONObject object = new JSONObject(data);
                String rawBody = object.getString("body");
                JSONObject bodyJSON = new JSONObject(rawBody);
                String body = bodyJSON.getString("errorMsg");
                errorCode = bodyJSON.getString("errorCode");

                try {
                    JSONObject json = new JSONObject(body);
                    code = json.getString("code");
                    try {
                        JSONObject jsonMessage = new JSONObject(body);
                        errorMessage = jsonMessage.getString("message");

                        Gson gson = new Gson();
                        error = gson.fromJson(body, ApiError.class);
                    } catch (Exception ignore) {
                    }

                } catch (Exception e) {
                }

            } catch (Exception e) {
            }

            String url = "";

            // The wrong-device check comes first, so a parsed ApiError with that code wins over
            // the "CIB-001" and generic branches.
            if (error != null && ApiError.Companion.isWrongDeviceError(error.getErrorCode())) {
                ErrorHandler.displayCustomErrorMessage(mainActivity, LocalizationManager.INSTANCE.getLocale(mainActivity.getString(R.string.general_error_wrong_device)));
                mainActivity.logout();
            } else if (code != null && !code.isEmpty() && code.equals("CIB-001")) {
                // errorMessage is still "" here when "message" was absent, because getString threw
                // before it was assigned.
                ErrorHandler.displayCustomErrorMessage(mainActivity, errorMessage);
            } else {
                result = ErrorHandler.handleError(mainActivity, code, errorCode);
                // 2: the action is blocked and needs custom handling
                if (result == 2) {
                    // This is "" when params.ctaItem.item.urn cannot be read, and the lookups
                    // below then run with an empty urn.
                    String urn = getUrn(data);

                    PackageUpgradeMessage pakageUpgrade = UrnUtils.INSTANCE.getPackageUpgrade(urn);

                    if (pakageUpgrade != null) {
                        String subsId = AuthManager.INSTANCE.getSubscriberIdKey();
                        if (TextUtils.isEmpty(subsId))
                            subsId = "";

                        // Placeholders are replaced literally, including the "[suscriberId]"
                        // spelling. For example, "x/[urn]/[suscriberId]" with urn "a:1" and no
                        // subscriber id becomes "x/a:1/". A null URL leaves url as "", and the
                        // dialog is still launched with it.
                        if (pakageUpgrade.getUrl() != null)
                            url = pakageUpgrade.getUrl().replace("[urn]", urn)
                                    .replace("[suscriberId]", subsId);

                        mainActivity.launchPackageUpgradeDialog(url, pakageUpgrade.getText());

                    } else if (UrnUtils.INSTANCE.isSubscriptionUrn(urn)) {
                        LaunchNavHostedFragmentAction.showGraph(mainActivity, R.navigation.nav_subscriptions);
                    } else {
                        ErrorHandler.displayErrorMessage(mainActivity, code);
                    }
                }
            }
        }
    }

    /**
     * Reads "params" as a JSON string, then "ctaItem" inside it as another JSON string, then its
     * nested "item" object's "urn". It returns "" on any JSONException.
     */
    private String getUrn(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String rawParameters = object.getString("params");

            JSONObject jParams = new JSONObject(rawParameters);

            String rawCtaItem = jParams.getString("ctaItem");
            JSONObject jCtaItem = new JSONObject(rawCtaItem);
            return jCtaItem.getJSONObject("item").getString("urn");

        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        return "";
    }


}
