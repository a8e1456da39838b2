/*
 * A WebViewClient that keeps every navigation inside the same WebView and answers HTTP
 * authentication challenges with a modal credentials dialog. Subclasses supply the Activity that
 * hosts the dialog. The dialog shows itself from its constructor and collects a username and
 * password. Its dismiss override resolves the HttpAuthHandler: proceed when both values are
 * non-blank, cancel otherwise. Its three buttons all close it through dismiss, so the handler is
 * answered from that single point.
 */
package com.valroto.olympics.utils;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;

public abstract class SmartWebViewClient extends WebViewClient
{
    public SmartWebViewClient()
    {
        super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loads the URL in this same WebView; returning true tells the WebView the client has
        // handled the navigation itself.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm)
    {
        // The dialog is not kept; it shows itself and answers the handler when it is dismissed.
        new HttpAuthRequestDialog(getCurrentActivity(), view, handler, host, realm);
    }

    /**
     * Must return an Activity whose window can host a dialog, because the dialog's constructor
     * calls show() right away.
     */
    public abstract Activity getCurrentActivity();

    /**
     * An inner class, so each dialog keeps a reference to the client that created it.
     */
    public class HttpAuthRequestDialog extends Dialog
    {
        /**
         * Filled in by ButterKnife.bind in init; these are null before binding and after unbind.
         */
        @BindView(R.id.user_txt)
        EditText user;
        @BindView(R.id.password_txt)
        EditText pass;

        @BindString(R.string.login_employees_msg)
        String emp_login_msg;

        //usuario que se ingreso
        public String username = "";
        //clave
        public String password = "";

        //Actividad en el que se llama
        public Activity activity;
        //Componente webview
        public WebView webview;
        /**
         * The pending authentication request, answered once in dismiss() with either proceed or
         * cancel.
         */
        public HttpAuthHandler handler;
        public String host;
        public String realm;

        public Runnable runnable;

        public HttpAuthRequestDialog(Activity activity, WebView view, HttpAuthHandler handler, String host, String realm)
        {
            // Not cancelable, so the back key and outside touches cannot close it; only the
            // buttons do.
            super(activity, R.style.CustomDialogTheme);
            setCancelable(false);
            init(activity, view, handler, host, realm);
        }

        /**
         * Inicializa
         *
         * @param activity
         * @param view
         * @param handler
         * @param host
         * @param realm
         */
        public void init(Activity activity, WebView view, HttpAuthHandler handler, String host, String realm)
        {
            // Any failure while setting up or showing the dialog, such as a window that cannot be
            // added, is caught here and a long toast is shown.
            try
            {
                this.activity = activity;
                webview = view;
                this.handler = handler;
                this.host = host;
                this.realm = realm;
                // The content view is set before binding because the binder finds views under the
                // window's decor view; show() comes last, once the fields are bound.
                setContentView(R.layout.fic_emp_auth_dialog);
                ButterKnife.bind(this);
                show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Toma usuario y clave ingresados y cierra el dialogo
         */
        @OnClick(R.id.pc_unblock_btn)
        void pc_unblock_btn_click()
        {
            // This check uses raw text, but dismiss() trims. A password of "  " passes here and is
            // then treated as blank in dismiss(), so the request is cancelled.
            if (!user.getText().toString().equals("") && !pass.getText().toString().equals(""))
            {
                username = user.getText().toString();
                password = pass.getText().toString();
                dismiss();
            }
            else
            {
                // The dialog stays open with empty credentials after showing login_employees_msg.
                Toast.makeText(activity, emp_login_msg, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Olvide mi clave
         */
        @OnClick(R.id.dialog_forgotpin)
        void dialog_forgotpin_click()
        {
            // Credentials are still empty here, so this dismiss cancels the request.
            dismiss();
        }

        /**
         * Cerrar dialogo
         */
        @OnClick(R.id.close_btn)
        void close_btn_click()
        {
            dismiss();
        }

        @Override
        public void dismiss()
        {
            // Credentials go to the handler only when both are non-blank. Closing or "forgot"
            // leaves them empty, so the request is cancelled instead.
            if (!username.trim().equals("") && !password.trim().equals(""))
            {
                handler.proceed(username, password);
            }
            else
            {
                handler.cancel();
            }

            // The handler is answered before the dialog's own dismiss runs.
            super.dismiss();
        }
    }
}
