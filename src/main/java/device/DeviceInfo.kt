/*
 * Gathers device and browser descriptors and turns them into a JSON string. A DeviceInfo is put
 * together by the nested Builder, whose build() copies each builder field into a new instance
 * through the companion setters. The companion setters are how code outside the instance writes
 * its private fields. The Builder fills model, brand and OS version from android.os.Build, starts
 * the browser fields as empty strings, and can work out the device type from a Context. toJson
 * then reads the instance fields back out.
 */
package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import org.json.JSONObject

class DeviceInfo {
    private var model: String? = null

    private var osName: String? = null

    private var osVersion: String? = null
    private var brand: String? = null
    private var deviceType: String? = null

    private var platform: String? = null
    private var deviceCode: String? =null
    private var browserName: String? = null
    private var browserVersion: String? = null
    private var browserType: String? = null
    private var browserEngine: String? = null

    // Method to convert the DeviceInfo object to a JSON string
    fun toJson(): String
    {
        // With org.json, putting a null value drops the key rather than writing JSON null. So a
        // null model, brand, osVersion or browser field is also missing from the output, like the
        // three explicitly guarded fields below.
        val jsonObject = JSONObject()
        jsonObject.put("model", model)
        jsonObject.put("osVersion", osVersion)
        jsonObject.put("brand", brand)
        if (deviceType != null)
        {
            jsonObject.put("deviceType", deviceType)
        }
        if (deviceCode != null)
        {
            jsonObject.put("deviceCode", deviceCode)
        }
        if (osName != null)
        {
            jsonObject.put("osName", osName)
        }
        // Builder-made instances hold empty strings in these four fields, so the keys appear with
        // "" unless the companion setters change them after build().
        jsonObject.put("browserName", browserName)
        jsonObject.put("browserVersion", browserVersion)
        jsonObject.put("browserType", browserType)
        jsonObject.put("browserEngine", browserEngine)

        return jsonObject.toString()
    }

    /**
     * Each setter takes its target instance explicitly and overwrites the field unconditionally,
     * null included, unlike the Builder setters, which keep the old value on null.
     */
    companion object {
        public fun setModel(deviceInfo: DeviceInfo, model: String?)
        {
            deviceInfo.model = model
        }
        public fun setBrand(deviceInfo: DeviceInfo, brand: String?)
        {
            deviceInfo.brand = brand
        }
        public fun setDeviceType(deviceInfo: DeviceInfo, deviceType: String?)
        {
            deviceInfo.deviceType = deviceType
        }
        public fun setPlatform(deviceInfo: DeviceInfo, platform: String?)
        {
            deviceInfo.platform = platform
        }
        public fun setOsName(deviceInfo: DeviceInfo, osName: String?)
        {
            deviceInfo.osName = osName
        }
        public fun setOsVersion(deviceInfo: DeviceInfo, osVersion: String?)
        {
            deviceInfo.osVersion = osVersion
        }
        public fun setDeviceCode(deviceInfo: DeviceInfo, deviceCode: String?)
        {
            deviceInfo.deviceCode = deviceCode
        }
        public fun setBrowserName(deviceInfo: DeviceInfo, browserName: String?)
        {
            deviceInfo.browserName = browserName
        }
        public fun setBrowserVersion(deviceInfo: DeviceInfo, browserVersion: String?)
        {
            deviceInfo.browserVersion = browserVersion
        }
        public fun setBrowserType(deviceInfo: DeviceInfo, browserType: String?)
        {
            deviceInfo.browserType = browserType
        }
        public fun setBrowserEngine(deviceInfo: DeviceInfo, browserEngine: String?)
        {
            deviceInfo.browserEngine = browserEngine
        }



    }

    /**
     * Collects values and hands them to a new DeviceInfo only in build(). No setter is shown for
     * platform or the browser fields, so they keep their initial values.
     */
    class Builder()
    {
        private var platform: String? = null
        private var deviceType: String? = null
        private var deviceCode: String? = null
        private var browserName: String? = ""
        private var browserVersion: String? = ""
        private var browserType: String? = ""
        private var browserEngine: String? = ""
        /**
         * These defaults are read from android.os.Build when the Builder is constructed, and the
         * null-ignoring setters below can only replace them with non-null values.
         */
        private var model: String? = Build.MODEL
        private var brand: String? = Build.BRAND
        private var osName: String? = null
        private var osVersion: String? = Build.VERSION.RELEASE

        /**
         * Returns "Fire TV" when the model string contains "AFT" or the package manager reports
         * the Fire TV feature. Otherwise it returns "Android TV" when the UI mode type is
         * television, and otherwise null. For example, a phone in normal UI mode with no such
         * model text yields null.
         */
        private fun detectDeviceType(context: Context): String? {


            val packageName: String = Build.MODEL

            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

            var detectedDeviceType : String? = null

            // Check for Amazon Fire TV
            if (packageName.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                detectedDeviceType = "Fire TV"
            } else {
                // Check for Android TV
                if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    detectedDeviceType = "Android TV"
                }
            }

            return detectedDeviceType

        }
        // Builder methods; a null argument keeps the current value
        fun setBrand(brand: String?) = apply { this.brand = brand ?: this.brand }
        fun setDeviceCode(deviceCode: String?) = apply { this.deviceCode = deviceCode ?: this.deviceCode }
        fun setModel(model: String?) = apply { this.model = model ?: this.model }
        fun setOsName(osName: String?) = apply { this.osName = osName ?: this.osName }
        fun setOsVersion(osVersion: String?) = apply { this.osVersion = osVersion ?: this.osVersion }

        // A null device type is detected from the device
        fun setDeviceType(deviceType: String?, context: Context) = apply { this.deviceType = deviceType ?: detectDeviceType(context)}


        // Builder method to build the final DeviceInfo object
        fun build(): DeviceInfo
        {
            // Each call makes a fresh instance from the builder's current values, so one Builder
            // can produce several independent DeviceInfo objects. Each setter writes a separate
            // field, so the order of these calls does not affect the result.
            val deviceInfo: DeviceInfo = DeviceInfo()
            DeviceInfo.setModel(deviceInfo, model)
            DeviceInfo.setBrand(deviceInfo, brand)
            DeviceInfo.setDeviceType(deviceInfo, deviceType)
            DeviceInfo.setPlatform(deviceInfo, platform)
            DeviceInfo.setDeviceCode(deviceInfo, deviceCode)
            DeviceInfo.setOsName(deviceInfo, osName)
            DeviceInfo.setOsVersion(deviceInfo, osVersion)
            DeviceInfo.setBrowserName(deviceInfo, browserName)
            DeviceInfo.setBrowserVersion(deviceInfo, browserVersion)
            DeviceInfo.setBrowserType(deviceInfo, browserType)
            DeviceInfo.setBrowserEngine(deviceInfo, browserEngine)

            return deviceInfo

        }
    }

}
