/*
 * Two constants, COMPETITION and TEAM, with no fields or behavior.
 */
package com.valroto.olympics.utils.enums;

public enum OnBoardingEnum {
    COMPETITION,
    TEAM
}
