/*
 * Declares an empty, final class marked deprecated, with no members or behavior.
 */
package compat;

@Deprecated
public final class Legacy {
}
