/*
 * One device as exchanged with the server. Each string defaults to "", so a field that was never
 * set, or is absent from the JSON, reads as empty rather than null.
 */
package com.valroto.olympics.activies.profile.devices.models;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;

public class DeviceDetail extends BaseModelDevices {

    public String os = "";
    public String serialNo = "";
    public String modelNo = "";
    public String osVersion = "";
    public String deviceName = "";
    public String deviceType = "";
    public String brand = "";
}
