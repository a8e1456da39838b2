/*
 * Wraps a single nullable Personalization, which groups the per-sport settings.
 */
package com.valroto.olympics.utils.notification.center.keys.models

data class BasePersonalization(val personalization: Personalization?)
