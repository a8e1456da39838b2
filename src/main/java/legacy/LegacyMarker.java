package legacy;

/**
 * Deprecated marker interface.
 */
@Deprecated
public interface LegacyMarker {
}
