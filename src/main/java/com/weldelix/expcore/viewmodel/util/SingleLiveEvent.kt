package com.weldelix.expcore.viewmodel.util

/**
 * The one-shot LiveData of tbxcore, under the name the expcore callers import.
 */
typealias SingleLiveEvent<T> = com.melvaria.tbxcore.viewmodel.helpers.SingleLiveEvent<T>
