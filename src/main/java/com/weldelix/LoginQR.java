/*
 * Checks the camera permission and lets LoginQRPermissionsResponse react to a grant or a refusal.
 * scanCodeQR creates the scanner and starts its preview. Each decoded code goes to
 * HttpHandler.loginQR on the main thread, together with the stored token and the request type. The
 * activity itself is the Handler.Callback whose handleMessage either finishes with RESULT_OK or
 * restarts the scan.
 */
package com.weldelix;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.weldelix.config.Config;
import com.weldelix.http.HttpHandler;
import com.weldelix.interfaces.PermissionsResponse;

/**
 * Sign-in by QR code: reads the code another device shows and sends it with this device's session
 * (POST auth/autologin/qr). The camera permission is asked first; the reply comes back to
 * {@link #handleMessage(Message)}.
 */
public class LoginQR extends AppCompatActivity implements Handler.Callback {

    /**
     * onRequestPermissionsResult acts only on this request code and ignores any other.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    @BindView(R.id.scanner_view)
    CodeScannerView scannerView;

    private CodeScanner mCodeScanner;

    private PermissionsResponse mPermissionsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_qr);
        ButterKnife.bind(this);

        mPermissionsResponse = new LoginQRPermissionsResponse(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // When the permission is already granted, the success path runs at once, with no
            // dialog.
            mPermissionsResponse.onSuccess();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty result array, which comes when the request is interrupted, counts as a
            // refusal, just like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionsResponse.onSuccess();
            } else {
                mPermissionsResponse.onDefuse();
            }
        }
    }

    public void scanCodeQR() {
        mCodeScanner = new CodeScanner(this, scannerView);
        // The request is sent from the main thread through runOnUiThread; on a refusal,
        // handleMessage restarts the preview so that another code can be read.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() ->
                HttpHandler.loginQR(this, Config.getInstance().getToken(), Config.TYPE_LOGIN_QR, result.getText())));
        mCodeScanner.startPreview();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Success is decided by comparing Config.TYPE_LOGIN_QR with the message's arg1; any other
        // message counts as a refused code.
        if (Config.TYPE_LOGIN_QR.equals(msg.arg1)) {
            Toast.makeText(this, R.string.login_qr_done, Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the calling screen that the sign-in went through.
            setResult(RESULT_OK);
            finish();
        } else {
            // The code was refused: scan again.
            Toast.makeText(this, R.string.login_qr_error, Toast.LENGTH_SHORT).show();
            if (mCodeScanner != null) {
                mCodeScanner.startPreview();
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is null until scanCodeQR has run, so a resume before the permission is
        // granted starts nothing.
        if (mCodeScanner != null) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (mCodeScanner != null) {
            // The camera is freed whenever the activity leaves the foreground; onResume restarts
            // the preview on the same scanner.
            mCodeScanner.releaseResources();
        }
        super.onPause();
    }
}
