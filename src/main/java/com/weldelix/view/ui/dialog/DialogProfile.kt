/*
 * Runs a profile add or edit dialog whose behaviour is chosen by a Type given at construction.
 * onCreateDialog reads an optional profileId argument. createViewModel turns the Type into a view
 * model mode and a close-button visibility, and sets the profile id. bindContent wires the title,
 * the avatar picker and the OK button to the matching view model action. Loading state drives the
 * OK button's spinner, and a successful async result reports the Type to _onSuccess before
 * dismissing. Avatar picks come back through avatarSelected and are written into the view model.
 */
package com.weldelix.view.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.config.Config
import com.weldelix.databinding.DialogProfileAddEditBinding
import com.weldelix.dialog.DialogSelectAvatar
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.view.ui.tbxDialog.TbxDialogWithAsync
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.viewmodel.DialogProfileViewModel

class DialogProfile(
    private val _type: Type,
    private val _onSuccess: ((type: Type) -> Unit)? = null
) : TbxDialogWithAsync<DialogProfileAddEditBinding, DialogProfileViewModel>(), DialogSelectAvatar.OnAvatarUpdate {

    /**
     * Filled only in onCreateDialog from the profileId argument; createViewModel copies whatever
     * it holds at the moment it runs.
     */
    private var _profileId: String? = null

    enum class Type{
        ADD, EDIT, EDIT_MINE, ADD_ADMIN;

        /**
         * EDIT and EDIT_MINE map to the same tag, so the avatar dialog receives identical tags for
         * both.
         */
        fun toDialogTag(): String = when(this){
            ADD -> Config.TAG_DIALOG_ADD_PROFILE
            EDIT -> Config.TAG_DIALOG_EDIT_PROFILE
            EDIT_MINE -> Config.TAG_DIALOG_EDIT_PROFILE
            ADD_ADMIN -> Config.TAG_DIALOG_ADMIN_PROFILE
        }
    }

    override val layoutId = R.layout.dialog_profile_add_edit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let { args ->
            _profileId = args.getString("profileId")
        }
        // If the binding or its view model is not attached yet, the left side is null, which is
        // not ADD_ADMIN, so the dialog is also made non-cancelable in that case.
        if (mBinding?.viewModel?.mode != DialogProfileViewModel.Mode.ADD_ADMIN)
            isCancelable = false
        return AppCompatDialog(context, theme)
    }

    override fun createViewModel(): DialogProfileViewModel {
        return ViewModelProvider(this@DialogProfile, GeneralViewModelFactory(mainActivity.application)).get(DialogProfileViewModel::class.java)
            .apply {
                mode = when(_type){
                    Type.ADD -> DialogProfileViewModel.Mode.ADD
                    Type.EDIT -> DialogProfileViewModel.Mode.EDIT
                    Type.EDIT_MINE -> DialogProfileViewModel.Mode.EDIT_MINE
                    Type.ADD_ADMIN -> DialogProfileViewModel.Mode.ADD_ADMIN
                }
                // Only ADD_ADMIN hides the close button.
                closeButtonVisibility.value = when(_type){
                    Type.ADD -> View.VISIBLE
                    Type.EDIT -> View.VISIBLE
                    Type.EDIT_MINE -> View.VISIBLE
                    Type.ADD_ADMIN -> View.GONE
                }
                profileId = _profileId
                mBinding?.let { binding -> binding.viewModel = this }
            }
    }

    override fun showLoading(show: Boolean) {
        super.showLoading(show)
        if(show){
            mBinding?.ok?.startLoading()
        }else{
            mBinding?.ok?.stopLoading()
        }
    }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData) {
        super.onAsyncProcessStatusSuccess(data)
        _onSuccess?.invoke(_type)
        dismiss()
    }

    override fun bindContent(binding: DialogProfileAddEditBinding) {
        // The OK button starts disabled, and nothing in this method enables it.
        binding.ok.isEnabled = false
        binding.closeDialog.setOnClickListener {
            dismiss()
        }
        // The host activity has to implement OnLoadToActivity or this cast throws; the tag from
        // toDialogTag and the current avatar id are passed to the picker.
        binding.imageView.setOnClickListener {
            (activity as OnLoadToActivity).openAvatarDialog(_type.toDialogTag(), mViewModel?.avatarId?.value)
        }
        binding.ok.setOnClickListener {
            // EDIT and EDIT_MINE both call editProfile, while both add types also need the
            // activity passed in.
            when(_type){
                Type.ADD -> {
                    mViewModel?.createNewProfile(activity as OnLoadToActivity)
                }
                Type.EDIT -> {
                    mViewModel?.editProfile()
                }
                Type.EDIT_MINE -> {
                    mViewModel?.editProfile()
                }
                Type.ADD_ADMIN -> {
                    mViewModel?.addAdminProfile(activity as OnLoadToActivity)
                }
            }
        }
        binding.title = when(_type){
            Type.ADD -> getString(R.string.dialog_add_profile_title)
            Type.EDIT -> getString(R.string.dialog_profile_edit_title)
            Type.EDIT_MINE -> getString(R.string.dialog_profile_edit_title)
            Type.ADD_ADMIN -> getString(R.string.dialog_add_admin_title)
        }
    }

    override fun avatarSelected(avatarId: String) {
        // The new avatar id is stored in the view model, where the imageView click reads it back
        // for the next picker.
        mViewModel?.avatarId?.value = avatarId
    }
}
