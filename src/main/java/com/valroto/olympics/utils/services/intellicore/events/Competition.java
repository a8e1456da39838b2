package com.valroto.olympics.utils.services.intellicore.events;

/**
 * The competition of an intellicore event; no caller reads its contents.
 */
public class Competition {
}
