/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.valroto.tv.domain;

public class FallbackObject {
}
