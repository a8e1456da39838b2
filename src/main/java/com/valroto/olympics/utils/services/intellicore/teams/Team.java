package com.valroto.olympics.utils.services.intellicore.teams;

/**
 * A team of the intellicore teams service; no caller in the build reads its contents.
 */
public class Team {
}
