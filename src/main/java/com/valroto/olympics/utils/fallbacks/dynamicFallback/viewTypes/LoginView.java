/*
 * Shows the login screen: the caller's listener is wired to the login button, and the help button
 * opens the error article for the given trackId when one is provided. The superclass binds both
 * buttons before this constructor body runs.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.ErrorArticles;

public class LoginView extends FallbackView {
    @BindView(R.id.inc_login_button)
    AppCompatButton loginButton;

    @BindView(R.id.btnHelp)
    AppCompatButton btnHelp;

    /**
     * A null listener is passed straight to setOnClickListener, which leaves the login button
     * without a click action.
     */
    public LoginView(Context context, View.OnClickListener loginButtonClickListener, String imageUrl, String descriptionKeyDTC, String trackId) {
        super(context, imageUrl, descriptionKeyDTC);

        loginButton.setOnClickListener(loginButtonClickListener);
        initButtonHelp(trackId);
    }
    public AppCompatButton getButton() {
        return loginButton;
    }

    /**
     * With a null trackId the help button stays visible but does nothing when clicked.
     */
    private void initButtonHelp(String trackId) {
        if (trackId != null) {
            String url = ErrorArticles.Companion.getErrorArticle(getContext(), trackId);
            btnHelp.setOnClickListener(view -> openHelp(url));
        }
    }

    @Override
    protected ViewGroup createChildView() {
        // The login layout must contain both bound button ids, or binding throws.
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_login, getView(), false);
    }

    @Override
    public void onDestroy() {
    }
}
