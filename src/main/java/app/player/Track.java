/*
 * A selectable track with a type, label, language and selection flag.
 */
package app.player;

public interface Track {
    boolean isSelected();
    String getType();
    String getLabel();
    String getLanguage();
}
