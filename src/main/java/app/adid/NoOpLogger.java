/*
 * Logger2 with no members of its own; LogFacade's initial delegate.
 */
package app.adid;

final class NoOpLogger implements Logger2 {
  public NoOpLogger() {
  }
}
