/*
 * Builds a debug screen that lists user/account details and device details in two RecyclerViews,
 * copies them to the clipboard, and accepts a new project key that ends the process once it is
 * stored. Both adapters are filled once, while the fragment object is constructed. getUserInfo
 * runs first and sets the device and token fields that getDeviceInfo then reads, and every
 * gathered row with a non-null value also goes into dataToClip. bindContent later wires the close
 * and copy buttons and the project key field's Enter handling, and attaches the prebuilt adapters.
 */
package com.weldelix.view.ui.debuginformation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.KeyEvent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldelix.R
import com.weldelix.databinding.DebugInformationFragmentBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithBind
import kotlin.system.exitProcess

class DebugInformation(private val debugInformationListener: DebugInformationListener) : TbxFragmentWithBind<DebugInformationFragmentBinding>() {
    var arrayInfoUser: ArrayList<DebugInformationModel> = arrayListOf()
    var arrayInfoDevice: ArrayList<DebugInformationModel> = arrayListOf()
    /**
     * Title-to-value map that copyToClip turns into text. It must be declared before the adapters,
     * because their initializers write into it through plusDataToClip.
     */
    var dataToClip: HashMap<String, String> = hashMapOf()
    /**
     * Initializers run in declaration order, so this one must stay ahead of adapterInfoDevice.
     * getUserInfo assigns the lateinit device, token and tokenOriginal fields that getDeviceInfo
     * reads, so swapping the two lines would throw UninitializedPropertyAccessException.
     */
    var adapterInfoUser: DebugInformationAdapter = DebugInformationAdapter(getUserInfo())
    var adapterInfoDevice: DebugInformationAdapter = DebugInformationAdapter(getDeviceInfo())
    lateinit var device: String
    lateinit var token: String
    lateinit var tokenOriginal: String

    companion object {
        fun newInstance(debugInformationListener: DebugInformationListener): DebugInformation =
            DebugInformation(debugInformationListener)
    }

    override fun getLayoutId(): Int = R.layout.debug_information_fragment

    override fun bindContent(binding: DebugInformationFragmentBinding) {
        binding.closeDebugInformation.setOnClickListener {
            debugInformationListener.closeDebugWindow()
        }

        binding.copyAllInformation.setOnClickListener {
            copyToClip(activity)
        }

        // Only the key-down of Enter triggers the check, so the matching key-up doesn't run it a
        // second time. Returning false leaves the event unconsumed.
        binding.txtSwitchProjectKey.setOnKeyListener { _, _, event ->
            if ((event.action == KeyEvent.ACTION_DOWN)
                && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
                checkIfProjectKeyIsValid()
            }
            false
        }
        binding.recyclerUserInformation.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DebugInformation.context)
            adapter = adapterInfoUser
        }
        binding.recyclerDeviceInformation.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DebugInformation.context)
            adapter = adapterInfoDevice
        }
    }

    private fun getUserInfo(): List<DebugInformationModel> {
        val items = ArrayList<DebugInformationModel>()
        val user = DebugInformationModel("User Country", AuthManager.unityAuthInfo?.country)
        val mso = DebugInformationModel(
            "MSO",
            ExpRuntimeDataManager.bootstrap?.user?.auth?.iss ?: "Undefined"
        )
        val msgShort =
            DebugInformationModel("MSO Short", AuthManager.unityAuthInfo?.idp ?: "Undefined")
        val displayC = DebugInformationModel("Display Country", AuthManager.unityAuthInfo?.country)
        val customerID = DebugInformationModel("Customer ID", AuthManager.unityAuthInfo?.client)
        val subscriberID =
            DebugInformationModel(
                "Suscriber ID",
                ExpRuntimeDataManager.bootstrap?.userIdentity?.subscriberId?.firstOrNull() ?: "Undefined"
            )
        device = AuthManager.unityAuthInfo?.device ?: "Undefined"
        // With no auth info or no token, the safe-call chain yields null, and toString turns it
        // into the text "null" rather than failing.
        tokenOriginal = AuthManager.unityAuthInfo?.token?.accessToken.toString()
        // Shortened for display to the first 40 characters plus "...", so a 300-character token
        // shows as 43 characters. The full value stays in tokenOriginal for the clipboard.
        token = AuthManager.unityAuthInfo?.token?.accessToken.toString().take(40) + "..."
        val userToken = DebugInformationModel("User Token", device)
        val environment =
            DebugInformationModel(
                "Environment",
                EnvironmentManager.getCurrentEnv().let { env ->
                    when (env) {
                        // Maps the integer from getCurrentEnv as 0 Dev, 1 Cert and 2 Prod; any
                        // other value shows Undefined.
                        0 -> "Dev"
                        2 -> "Prod"
                        1 -> "Cert"
                        else -> "Undefined"
                    }
                }
            )
        items.add(user)
        items.add(mso)
        items.add(msgShort)
        items.add(displayC)
        items.add(customerID)
        items.add(subscriberID)
        items.add(userToken)
        items.add(environment)
        // The same rows go into the clipboard map keyed by title, and since the titles are
        // distinct, every non-null row is kept.
        plusDataToClip(user)
        plusDataToClip(mso)
        plusDataToClip(msgShort)
        plusDataToClip(displayC)
        plusDataToClip(customerID)
        plusDataToClip(subscriberID)
        plusDataToClip(userToken)
        plusDataToClip(environment)
        return items
    }

    private fun getDeviceInfo(): List<DebugInformationModel> {
        val items = ArrayList<DebugInformationModel>()
        val screenSize = DebugInformationModel("Screen Size", getScreenSize())
        val androidVersion = DebugInformationModel("Android Version", Build.VERSION.RELEASE)
        val appVersion = DebugInformationModel("App Version", "11.0.3")
        val jwt = DebugInformationModel("JWT",token)
        items.add(screenSize)
        items.add(androidVersion)
        items.add(appVersion)
        items.add(jwt)
        plusDataToClip(screenSize)
        plusDataToClip(androidVersion)
        plusDataToClip(appVersion)
        // The clipboard gets the full token under the same "JWT" title, while the list row shows
        // the shortened one.
        plusDataToClip(DebugInformationModel("JWT",tokenOriginal))
        return items
    }

    private fun plusDataToClip(data: DebugInformationModel) {
        // Rows with a null value are left out of the clipboard text, and a repeated title would
        // overwrite the earlier entry.
        data.value?.let { dataToClip.put(data.title, it) }
    }

    private fun getScreenSize(): String {
        // Resources.getSystem() reads the system-wide display metrics in pixels, giving e.g.
        // "width: 1080 height: 2340".
        val width: String = "width: " + Resources.getSystem().displayMetrics.widthPixels
        val height: String = " height: " + Resources.getSystem().displayMetrics.heightPixels
        return width + height
    }

    private fun checkIfProjectKeyIsValid() {
        // An unbound view (mBinding null) makes this null, which leads to the invalid-key dialog.
        val projectKey = mBinding?.txtSwitchProjectKey?.text?.toString()
        if (projectKey != null && EnvironmentManager.isValidClient(projectKey))
            showAlertDialogChangeProjectKey()
        else
            showAlertDialogInvalidProjectKey()
    }

    private fun showAlertDialogInvalidProjectKey() {
        showAlertDialogWithActionSimple(
            error = true,
            backOnOk = false,
            msgResId = R.string.alert_dialog_debug_info_wrong_pk_message,
            ok = { },
        )
    }

    private fun showAlertDialogChangeProjectKey() {
        showAlertDialogWithActionSimple(
            error = false,
            backOnOk = false,
            msgResId = R.string.alert_dialog_debug_info_change_pk_message,
            ok = {
                val response = PreferencesManager.setForcedProjectKey(mBinding?.txtSwitchProjectKey?.text.toString())
                if (response == true) {
                    // This runs only when setForcedProjectKey returned true. It closes every
                    // activity in this task and then ends the process with status 0. A false or
                    // null result just closes the dialog and leaves the app running.
                    activity?.finishAffinity()
                    exitProcess(0)
                }
            },
        )
    }

    private fun copyToClip(context: Context?) {
        try {
            // A null context makes this cast fail, and the catch below then shows the failure
            // toast instead.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text is HashMap.toString(), e.g. "{MSO=..., Environment=Prod}", with entries in
            // no guaranteed order.
            val clip = ClipData.newPlainText("dataToclip", "" + dataToClip.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "i can't copy to clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called when the close button is tapped, so the host can remove this screen.
     */
    interface DebugInformationListener {
        fun closeDebugWindow()
    }
}
