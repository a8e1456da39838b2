package com.valroto.olympics.utils.services.mulesoft.api.config;

/**
 * The configuration's "intellicore" section; no caller reads its contents.
 */
public class Intellicore {
}
