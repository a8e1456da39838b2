/*
 * Acts only as the view for ProfilePresenter. Lifecycle calls, activity results and button taps
 * are passed to the presenter, which calls back through ProfileView to show progress, toasts and
 * web pages, or to finish. The presenter has to exist before the Facebook button is set up,
 * because the button's read permissions and callback manager come from it. finishSuccess and
 * finishError report RESULT_OK or RESULT_CANCELED to whichever screen started this one.
 */
package com.valroto.olympics.activies.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.webviewdata.WebViewDataActivity;
import com.valroto.olympics.activies.webviewdata.utils.ConstantsWebViewData;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

/**
 * The sign-in screen, the first screen of a phone without a signed-in user (ViewControler
 * goToFirstActivity): Facebook, e-mail and, in Mexico, operator sign-in. ProfilePresenterImpl
 * builds the account pages' URLs; they open in WebViewDataActivity for a result (request 1000,
 * 1890 for the direct purchase page), which the presenter reads. When the screen was opened from
 * the splash ("caller"), a finished sign-in goes on to the main screen.
 */
public class ProfileLoginActivity extends AppCompatActivity implements ProfileView {

    /**
     * Request code for every account page opened through either openWebView overload.
     */
    private static final int REQUEST_WEB_VIEW = 1000;
    /**
     * Request code for the page opened by openDTC, so the presenter can tell its result apart.
     */
    private static final int REQUEST_DTC = 1890;

    @BindView(R.id.login_button)
    LoginButton loginButton;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btnOperator)
    AppCompatButton btnOperator;
    @BindView(R.id.btnEmail)
    AppCompatButton btnEmail;
    @BindView(R.id.contentBackground)
    ViewGroup contentGroup;
    @BindView(R.id.lblmarquee)
    TextView lblMarquee;
    @BindView(R.id.viewprogress)
    View viewProgress;

    private ProfilePresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_login);
        unbinder = ButterKnife.bind(this);
        // A TextView marquee only scrolls while the view is selected, so this starts the scrolling
        // text.
        lblMarquee.setSelected(true);
        // The presenter is given the saved state, so it can restore itself after the activity is
        // recreated.
        presenter = new ProfilePresenterImpl(this, savedInstanceState);
        loginButton.setReadPermissions(presenter.getPermission());
        // The presenter itself is the Facebook callback, so sign-in outcomes reach it directly.
        loginButton.registerCallback(presenter.getCallbackManager(), presenter);
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down while the views are still bound; only then are the
        // ButterKnife bindings released.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for both request codes go to the presenter, which tells them apart by
        // requestCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnOperator)
    void openOperator() {
        presenter.openMSO();
    }

    @OnClick(R.id.btnEmail)
    void openEmail() {
        presenter.loginWithEmail();
    }

    @OnClick(R.id.btnClose)
    void closeApp() {
        presenter.onCloseProfile();
        // No result is set here, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.btnHelp)
    void openHelp() {
        // The help page comes from the configured help service URL and opens in the app's general
        // web view, not for a result.
        ViewControler.goToWebViewActivity(this, ConfigurationDB.getService(this, ConfigurationDB.Services.help).getUrl(),
                DynamicWebview.WebViewType.whats_new, DictionaryDB.getLocalizable(this, R.string.menu_help));
    }

    private boolean fromSplash() {
        // The comparison is called on the constant, so a missing "caller" extra simply gives
        // false.
        return "splashActivity".equals(getIntent().getStringExtra("caller"));
    }

    @Override
    public void finishSuccess() {
        if (fromSplash()) {
            // Only a screen opened from the splash goes on to the main screen, which receives this
            // screen's own extras; in every case the caller still gets RESULT_OK.
            ViewControler.goToMainActivity(this, getIntent().getExtras());
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finishError() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showMessage(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void progress(boolean start) {
        // One flag drives the spinner, the overlay view and the enabled state of the content group
        // together.
        progress.setVisibility(start ? View.VISIBLE : View.GONE);
        viewProgress.setVisibility(start ? View.VISIBLE : View.GONE);
        contentGroup.setEnabled(!start);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public Intent getExtrasProfile() {
        // Returns the launching intent itself, so the presenter can read all of its extras.
        return getIntent();
    }

    @Override
    public void showBtnOperator(boolean show) {
        btnOperator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openWebView(String url) {
        startActivityForResult(webViewIntent(url), REQUEST_WEB_VIEW);
    }

    @Override
    public void openWebView(String[] uriList) {
        // The array follows the ConstantsWebViewData.URL indexes: the base address loads the page,
        // and the POST body travels as an extra for WebViewDataActivity to send.
        Intent intent = webViewIntent(uriList[ConstantsWebViewData.URL.BASE]);
        intent.putExtra(ConstantsWebViewData.Params.POST_PARAMS, uriList[ConstantsWebViewData.URL.POST_PARAMS]);
        startActivityForResult(intent, REQUEST_WEB_VIEW);
    }

    @Override
    public void openDTC(String urlDTC) {
        startActivityForResult(webViewIntent(urlDTC), REQUEST_DTC);
    }

    private Intent webViewIntent(String url) {
        Intent intent = new Intent(this, WebViewDataActivity.class);
        intent.putExtra(ConstantsWebViewData.Params.URL, url);
        // Every page opened from here is tagged with the PROFILE client.
        intent.putExtra(ConstantsWebViewData.Params.CLIENT, ConstantsWebViewData.Clients.PROFILE);
        return intent;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String addExtraParams() {
        return "";
    }

    @Override
    public String getScreenName() {
        return ProfileLoginActivity.class.getSimpleName();
    }
}
