/*
 * Reads the default Google sign-in account from the private com.google.android.gms.signin
 * preferences file. One instance per process is created lazily under a static lock, and reads hold
 * a per-instance lock. The default entry stores a name, which keys the stored account JSON that is
 * then parsed.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

public class SignInPreferences {
  private static final Lock sharedLock = new ReentrantLock();
  private static SignInPreferences instance;
  private final SharedPreferences preferences;

  private final Lock lock = new ReentrantLock();

  SignInPreferences(Context context) {
    preferences = context.getSharedPreferences("com.google.android.gms.signin",
      Context.MODE_PRIVATE);
  }

  /**
   * The first caller's application context backs the singleton; later contexts are ignored.
   */
  public static SignInPreferences getInstance(Context context) {
    Preconditions.checkNotNull(context);
    sharedLock.lock();
    try {
      if (instance == null) {
        instance = new SignInPreferences(context.getApplicationContext());
      }
      return instance;
    }
    finally {
      sharedLock.unlock();
    }
  }

  /**
   * Example: ("googleSignInAccount", "a") gives "googleSignInAccount:a".
   */
  private static final String buildKey(String prefix, String alias) {
    return prefix + ":" + alias;
  }

  public GoogleSignInAccount loadDefaultAccount() {
    String accountName = readPreference("defaultGoogleSignInAccount");
    GoogleSignInAccount account = null;
    // Returns null when no default name is stored, its JSON entry is missing, or parsing fails.
    if (!TextUtils.isEmpty(accountName)) {
      String json = readPreference(buildKey("googleSignInAccount", accountName));
      if (json != null) {
        try {
          account = GoogleSignInAccount.zab(json);
        }
        catch (JSONException e) {
          // An unreadable stored account is treated as no account.
        }
      }
    }
    return account;
  }

  protected final String readPreference(String key) {
    lock.lock();
    try {
      // Missing keys read as null.
      return preferences.getString(key, null);
    }
    finally {
      lock.unlock();
    }
  }
}
