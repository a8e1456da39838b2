/*
 * Developer screen whose buttons each call one of the inherited snackbar or alert-dialog helpers
 * with a sample success or error message, with or without a retry action. A switch chooses whether
 * the alert variants also navigate back. The first boolean argument is false for every
 * success-message button and true for every error-message button. All retry actions passed here
 * are empty lambdas.
 */
package com.weldelix.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weldelix.R
import com.weldelix.databinding.FragmentDevTestControlsBinding
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragment

class FragmentDevTestControls : TbxFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the superclass is discarded, and this fragment returns its own
        // inflated binding root instead.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentDevTestControlsBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData for as long as this
        // fragment's lifecycle is active.
        binding.lifecycleOwner = this

        binding.bFdtcSs.setOnClickListener {
            showSnackBar(false, R.string.dev_example_success_general_message)
        }
        binding.bFdtcSsa.setOnClickListener {
            showSnackBarWithRetryAction(false, R.string.dev_example_success_general_message, action = {})
        }
        binding.bFdtcSe.setOnClickListener {
            showSnackBar(true, R.string.dev_example_error_general_message)
        }
        binding.bFdtcSea.setOnClickListener {
            showSnackBarWithRetryAction(true, R.string.dev_example_error_general_message, action = {})
        }
        binding.bFdtcAs.setOnClickListener {
            // The switch is read when the button is clicked, not at setup, so toggling it changes
            // the behaviour of the next click.
            if(binding.sFdtcBack.isChecked) showAlertDialogAndBack(false, R.string.dev_example_success_general_message)
            else showAlertDialog(false, R.string.dev_example_success_general_message)
        }
        binding.bFdtcAsa.setOnClickListener {
            // Unlike the plain alert buttons, this variant takes the switch state as an argument
            // instead of branching between two helper methods.
            showAlertDialogWithRetryAction(false, binding.sFdtcBack.isChecked, R.string.dev_example_success_general_message, retryAction = {})
        }
        binding.bFdtcAe.setOnClickListener {
            if(binding.sFdtcBack.isChecked) showAlertDialogAndBack(true, R.string.dev_example_error_general_message)
            else showAlertDialog(true, R.string.dev_example_error_general_message)
        }
        binding.bFdtcAea.setOnClickListener {
            showAlertDialogWithRetryAction(true, binding.sFdtcBack.isChecked, R.string.dev_example_error_general_message, retryAction = {})
        }

        return binding.root
    }
}
