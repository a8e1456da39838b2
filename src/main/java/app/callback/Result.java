package app.callback;

/**
 * One outcome delivered to a ResultListener, carrying a value of type T.
 */
public class Result<T> {
}
