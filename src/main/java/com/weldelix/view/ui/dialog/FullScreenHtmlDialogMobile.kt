/*
 * Shows a full-screen, frameless dialog whose title, HTML-formatted message and action button text
 * come from the fragment's arguments. The companion helper creates an instance and shows it in one
 * step without returning it.
 */
package com.weldelix.view.ui.dialog

import android.os.Build
import android.text.Html
import android.view.View
import com.weldelix.R
import com.weldelix.databinding.DialogHtmlFullscreenBinding
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.dialog.FullScreenHtmlDialog

class FullScreenHtmlDialogMobile : FullScreenHtmlDialog(){
    companion object {
        fun newInstance(context: TbxCoreExpActivity, title: Int, msg: Int, actionText: Int?) {
            FullScreenHtmlDialogMobile().showThisInstance(context, title, msg, actionText)
        }
    }

    override fun bindContent(
        title: String?,
        msg: CharSequence,
        actionText: String?,
        onButtonAction: (() -> Unit)?
    ): View {
        val binding: DialogHtmlFullscreenBinding = DialogHtmlFullscreenBinding.inflate(layoutInflater)
        binding.dialogHtmlFullscreenButton.setOnClickListener { onButtonAction?.invoke() }
        // The title, msg and actionText parameters are not used; each value is read from the
        // arguments under the matching key instead.
        binding.title = arguments?.getString("title")
        // A missing msg becomes an empty string before parsing. API 24 and above use the compact
        // HTML mode, and older versions use the single-argument fromHtml.
        binding.msg =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                arguments?.getString("msg") ?: "", Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(arguments?.getString("msg") ?: "")
        binding.actionText = arguments?.getString("actionText")

        return binding.root
    }

    override fun setFullScreenStyleParams() {
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }
}
