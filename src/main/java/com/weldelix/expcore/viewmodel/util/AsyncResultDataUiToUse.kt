/*
 * Chooses whether an async result is shown as an alert or a snack bar.
 */
package com.weldelix.expcore.viewmodel.util

enum class AsyncResultDataUiToUse {
    ALERT,
    SNACK_BAR
}
