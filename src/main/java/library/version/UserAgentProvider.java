/*
 * Contract for supplying a user-agent string made of library name and version pairs.
 */
package library.version;

public interface UserAgentProvider {

    String getUserAgent();

}
