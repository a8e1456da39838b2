// Stand-in for the DeviceType enum of the react-native-device-info library, which the Maven
// registry does not serve: only the constants that deviceinfo.DeviceTypeDetector uses.
package com.learnium.RNDeviceInfo;

public enum DeviceType {
    HANDSET,
    TABLET,
    TV,
    UNKNOWN
}
