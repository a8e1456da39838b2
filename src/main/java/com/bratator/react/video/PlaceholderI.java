/*
 * An empty final class; it declares no fields or methods.
 */
package com.bratator.react.video;

public final class PlaceholderI {
}
