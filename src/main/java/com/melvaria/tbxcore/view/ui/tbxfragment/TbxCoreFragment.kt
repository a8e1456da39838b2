/*
 * Fragment base that exposes its host as ITbxCoreActivity when the host implements that interface,
 * or null otherwise.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import androidx.fragment.app.Fragment
import com.melvaria.tbxcore.view.ui.activity.ITbxCoreActivity

open class TbxCoreFragment : Fragment(), ITbxCoreFragment {

    override val mainActivity: ITbxCoreActivity?
        get() {
            return if (activity is ITbxCoreActivity) {
                activity as ITbxCoreActivity
            } else {
                null
            }
        }

    /**
     * Clears the loading indicator and the keyboard on the way out. The activity is normally still
     * attached here, since onDetach comes later.
     */
    override fun onDestroy() {
        super.onDestroy()
        showLoading(false)
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
