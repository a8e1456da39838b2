/*
 * Shows a scrollable list of countries and lets the user pick one, either by tapping a row or
 * after narrowing the list with a search field. Tapping a row reports the country through onSelect
 * and closes the dialog. Each change to the search text is passed to the filter of the adapter set
 * up earlier in bindContent.
 */
package com.weldelix.view.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.R
import com.weldelix.databinding.DialogCountrySelectorBinding
import com.weldelix.expcore.model.unity.bootstrap.Country
import com.weldelix.expcore.view.ui.tbxDialog.TbxDialogWithBind
import com.weldelix.view.adapter.CountryListAdapter
import java.util.ArrayList

class DialogCountrySelector(
    private val _countries: ArrayList<Country>,
    val onSelect: (country: Country) -> Unit
) : TbxDialogWithBind<DialogCountrySelectorBinding>() {

    override val layoutId = R.layout.dialog_country_selector

    override fun bindContent(binding: DialogCountrySelectorBinding) {
        // Nothing is bound when the dialog has no context, so neither the list nor the search
        // listener is set up in that case.
        context?.let {
            binding.dialogCountrySelectorList.let { list ->
                list.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                list.setHasFixedSize(true)
                list.adapter = CountryListAdapter(_countries, object : CountryListAdapter.ICountryListAdapterListener {
                    override fun onSelectCountry(country: Country) {
                        onSelect.invoke(country)
                        // Dismissal comes after the callback, so onSelect runs before the dialog
                        // closes.
                        dismiss()
                    }
                })
            }

            binding.dialogCountrySelectorSearchEditText.addTextChangedListener(object : TextWatcher {
                // The cast only holds because the list adapter was set to a CountryListAdapter
                // above; a null Editable is passed to the filter as it is.
                override fun afterTextChanged(s: Editable?) {
                    (binding.dialogCountrySelectorList.adapter as CountryListAdapter).filter.filter(s)
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
    }

}
