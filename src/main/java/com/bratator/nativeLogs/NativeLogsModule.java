/*
 * Lets JavaScript dump the device log to a file in the app's internal files directory, and delete
 * earlier dumps. saveLogsToFile first removes every file whose name starts with the prefix. It
 * then runs logcat to write a new timestamped file and resolves with that file's absolute path.
 * deleteLogFiles only does the removal step.
 */
package com.bratator.nativeLogs;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.util.Calendar;

public class NativeLogsModule extends ReactContextBaseJavaModule {
  private static final String TAG = "NativeLogsModule";
  /**
   * Deletion matches files on this prefix, so changing it leaves files created under the old
   * prefix in place.
   */
  private static final String PREFIX = "bratator_logcat_";

  private final File logsDir;

  public NativeLogsModule(ReactApplicationContext context) {
    super(context);
    logsDir = getReactApplicationContext().getFilesDir();
  }

  private String createLogFilename() {
    // The name is the prefix, then the local date and time, then ".log". The file sits in the
    // app's files directory.
    String filename = PREFIX + getDateTimeAppendix() + ".log";
    return new File(logsDir, filename).getAbsolutePath();
  }

  private void deleteLogFiles() {
    // A null listing, such as when the directory cannot be read, throws before anything is
    // deleted.
    File[] fileList = logsDir.listFiles();
    if (fileList == null) {
      throw new RuntimeException("File list is null");
    }
    RuntimeException error = null;
    // Every matching file is tried even after a failure. A delete that returns false is only
    // logged, while the first RuntimeException is kept and rethrown after the loop.
    for (File file: fileList) {
      if (file.getName().startsWith(PREFIX)) {
        try {
          if (file.delete()) {
            Log.d(TAG, "deleteLogFiles: native logs file removed: " + file.getName());
          } else {
            Log.w(TAG, "deleteLogFiles: native logs file not removed: " + file.getName());
          }
        } catch (RuntimeException exception) {
          Log.e(TAG, "deleteLogFiles: error removing native logs file:", exception);
          if (error == null) {
            error = exception;
          }
        }
      }
    }
    if (error != null) {
      throw error;
    }
  }

  private String getDateTimeAppendix() {
    Calendar c = Calendar.getInstance();
    // Fields are not zero-padded, so names vary in length; the parts run
    // year-month-day_hour-minute-second.
    return c.get(Calendar.YEAR) + "-" +
        (c.get(Calendar.MONTH) + 1) + "-" + // Note: zero based!
        c.get(Calendar.DAY_OF_MONTH) + "_" +
        c.get(Calendar.HOUR_OF_DAY) + "-" +
        c.get(Calendar.MINUTE) + "-" +
        c.get(Calendar.SECOND);
  }

  @Override
  public String getName() {
    return TAG;
  }

  @ReactMethod
  public void deleteLogFiles(Promise promise) {
    try {
      deleteLogFiles();
      // Resolves with null on success.
      promise.resolve(null);
    } catch (Exception exception) {
      promise.reject(exception);
    }    
  }

  @ReactMethod
  public void saveLogsToFile(Promise promise) {
    try {
      // A deletion failure is only logged, so a new dump is still attempted.
      deleteLogFiles();
    } catch (Exception exception) {
      Log.w(TAG, "saveLogsToFile: error deleting logs: ", exception);
    }

    try {
      String filename = createLogFilename();
      // "-d" makes logcat dump the current buffer and exit, and "-f" writes it to the given path.
      // waitFor blocks until the process ends, so the file is complete before the promise
      // resolves.
      Runtime.getRuntime().exec("logcat -d -f " + filename).waitFor();
      Log.d(TAG, "saveLogsToFile: created file with logs: " + filename);
      promise.resolve(filename);
    } catch (Exception exception) {
      promise.reject(exception);
    }
  }
}
