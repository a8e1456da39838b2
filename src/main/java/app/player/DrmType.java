/*
 * DRM schemes a MediaSource can name; NONE is the default.
 */
package app.player;

public enum DrmType {
    NONE,
    TOOLBOX,
    VIU,
    HBO,
}
