package com.valroto.olympics.utils.services.foxplay.partners.schedule;

/**
 * The "poster" object of a partner schedule entry; the app reads none of its values.
 */
public class Poster {
}
