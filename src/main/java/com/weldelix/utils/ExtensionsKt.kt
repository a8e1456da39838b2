/*
 * String checks: email validation, and a test for exactly 24 lowercase hex characters that start
 * with digits followed by a letter, or letters followed by a digit.
 */
@file:JvmName("ExtensionsKt")

package com.weldelix.utils

import android.util.Patterns

fun CharSequence.isValidEmail(): Boolean =
    isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun CharSequence.isBackendIdFormat(): Boolean =
    "^(?=[a-f\\d]{24}$)(\\d+[a-f]|[a-f]+\\d)".toRegex().containsMatchIn(this)
