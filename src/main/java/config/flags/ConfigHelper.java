/*
 * Declares an empty package-private final class that has no members.
 */
package config.flags;

final class ConfigHelper {}
