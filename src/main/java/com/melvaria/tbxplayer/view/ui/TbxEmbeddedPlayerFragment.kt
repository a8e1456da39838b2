/*
 * Shows an HTML snippet passed as a fragment argument: newInstance stores it under "html",
 * onCreate reads and rewrites it, and bindContent hands the result to the layout's binding. Doing
 * the rewrite in onCreate sets the lateinit _html before binding reads it.
 */
package com.melvaria.tbxplayer.view.ui

import android.os.Bundle

import com.melvaria.tbxcore.view.ui.tbxfragment.TbxCoreFragmentWithBind
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.FragmentEmbeddedplayerBinding

class TbxEmbeddedPlayerFragment : TbxCoreFragmentWithBind<FragmentEmbeddedplayerBinding>() {

    private lateinit var _html: String

    companion object {
        fun newInstance(html: String): TbxEmbeddedPlayerFragment {
            val fragment = TbxEmbeddedPlayerFragment()
            val args = Bundle()
            args.putString("html", html)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both yield an empty string, which is then wrapped as
        // an empty page.
        arguments?.let {
            _html = it.getString("html", "") ?: ""
        }?: run {
            _html = ""
        }
        prepareHtml()
    }

    private fun prepareHtml()
    {
        // The check is case-sensitive. A snippet such as "<iframe ...>" has no "<html", so it is
        // wrapped in a zero-margin body. A full document instead gets the style inserted into
        // every "<body" tag.
        if(_html.contains("<html")) {
            _html = _html.replace("<body", "<body style=\"margin: 0; padding: 0\"")
        }
        else {
            _html = "<html><body style=\"margin: 0; padding: 0\">" + _html + "</body></html>"
        }

        // Every "width=" attribute is rewritten, so an existing value
        // follows the inserted "100%" (width=640 becomes width="100%"640).
        _html = _html.replace(Regex("(?<=\\s)width="), "width=\"100%\"")
        _html = _html.replace(Regex("(?<=\\s)height="), "height=\"100%\"")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_embeddedplayer
    }

    override fun bindContent(binding: FragmentEmbeddedplayerBinding) {
        binding.html = _html
    }

}
