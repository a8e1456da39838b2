/*
 * Groups the three per-sport models; each one is nullable, so any may be missing.
 */
package com.valroto.olympics.utils.notification.center.keys.models

data class Personalization(val futbol:Futbol?, val americano:Americano?, val baseball:Baseball?)
