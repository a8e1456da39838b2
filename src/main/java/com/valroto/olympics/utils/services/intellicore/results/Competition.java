package com.valroto.olympics.utils.services.intellicore.results;

/**
 * The competition of an intellicore result; no caller reads its contents.
 */
public class Competition {
}
