package com.valroto.olympics;

/**
 * The build's constants, which the Android Gradle build generated for the sports app; this Maven build
 * makes none, so they are written here: a release build of the production flavour.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";

    private BuildConfig() {
    }
}
