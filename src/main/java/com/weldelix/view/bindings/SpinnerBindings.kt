/*
 * Binding adapters that fill a Spinner from a list and keep its selection in sync both ways.
 * setEntries installs an ArrayAdapter, setSelectedValue moves the selection to the matching item,
 * and the inverse listener tells data binding to read getSelectedValue back after any change.
 * Entries must be set before a value, because the value is looked up in the current adapter.
 */
@file:JvmName("SpinnerBindingsKt")

package com.weldelix.view.bindings

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.InverseBindingListener

/**
 * Binding adapters of a Spinner over a list of values: its entries, the selected value (two-way,
 * through the inverse binding listener).
 */
fun Spinner.setEntries(entries: List<Any>?) {
    // Null entries give an empty adapter, which clears the spinner instead of keeping the old
    // items.
    val values = entries ?: emptyList()
    // Each call builds a new adapter, and items are shown by their toString.
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, values).apply {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}

fun Spinner.setSelectedValue(value: Any?) {
    // Linear search by equals, so entries [a, b, c] and value b give 1. With no adapter or no
    // match it returns and keeps the current selection.
    val position = (0 until (adapter?.count ?: 0)).firstOrNull { adapter.getItem(it) == value } ?: return
    // Skipping the position already selected keeps a value the spinner just reported from being
    // set again.
    if (selectedItemPosition != position) setSelection(position)
}

fun Spinner.getSelectedValue(): Any? = selectedItem

fun Spinner.setInverseBindingListener(listener: InverseBindingListener?) {
    onItemSelectedListener = if (listener == null) null else object : AdapterView.OnItemSelectedListener {
        // Both callbacks only signal a change. The new value is then read through
        // getSelectedValue, which is null when nothing is selected.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = listener.onChange()
        override fun onNothingSelected(parent: AdapterView<*>?) = listener.onChange()
    }
}
