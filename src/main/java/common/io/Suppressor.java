package common.io;

/** A strategy class that acts as an abstraction layer for suppressing exceptions. */
abstract class Suppressor {

  /**
   * Attaches thrownThrowable to originalThrowable or ignores it, depending on the subclass.
   */
  public abstract void suppress(Throwable originalThrowable, Throwable thrownThrowable);
}
