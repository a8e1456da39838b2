/*
 * Callback that receives one Result wrapping a value of type T.
 */
package app.callback;

public interface ResultListener<T> {
  void onResult(Result<T> result);
}
