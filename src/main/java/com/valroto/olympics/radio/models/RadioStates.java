/*
 * Mutable pair of a radio state and an error message, passed through the error callbacks.
 */
package com.valroto.olympics.radio.models;

import com.valroto.olympics.radio.enums.RadioStatesEnum;

public class RadioStates {
    private RadioStatesEnum state;

    private String messageError;

    public RadioStates(RadioStatesEnum state, String messageError) {
        this.state = state;
        this.messageError = messageError;
    }

    /**
     * Leaves both fields null, whereas the one-argument constructor sets the message to an empty
     * string.
     */
    public RadioStates() {

    }

    public RadioStates(RadioStatesEnum state) {
        this.state = state;
        // Gives an empty message rather than null, so callers can read it without a null check.
        setMessageError("");
    }

    public RadioStatesEnum getState() {
        return state;
    }

    public void setState(RadioStatesEnum state) {
        this.state = state;
    }

    public String getMessageError() {
        return messageError;
    }

    public void setMessageError(String messageError) {
        this.messageError = messageError;
    }
}
