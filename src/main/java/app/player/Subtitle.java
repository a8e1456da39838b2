/*
 * A subtitle option, described by its type and its label.
 */
package app.player;

public interface Subtitle {
    String getType();
    String getLabel();
}
