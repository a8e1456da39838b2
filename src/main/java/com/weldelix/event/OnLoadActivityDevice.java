package com.weldelix.event;

/** Listener slot for the device screen; its replies carry no callback yet. */
public interface OnLoadActivityDevice {
}
