package com.valroto.olympics.activies.profile.devices.models.base;

/**
 * Common parent of the device requests and responses (the bodies sent to and the messages read
 * from the account's device service).
 */
public class BaseModelDevices {
}
