package app.adid;

/**
 * The logger LogFacade delegates to.
 */
interface Logger2 {
}
