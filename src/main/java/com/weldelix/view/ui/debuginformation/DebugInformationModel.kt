/*
 * Holds one debug row: a label and an optional value.
 */
package com.weldelix.view.ui.debuginformation

data class DebugInformationModel(var title: String, var value: String?)
