package com.valroto.olympics.utils.services.mulesoft.api.sports;

/**
 * One sport of the sports list; no caller reads its fields.
 */
public class Entry {
}
