/*
 * Lets a caller request opening an Item by setting it as the value of openPlayer, which observers
 * of that event then receive.
 */
package com.weldelix

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.weldelix.expcore.viewmodel.util.SingleLiveEvent
import com.weldelix.model.Item

class FichaViewModel(application: Application) : AndroidViewModel(application) {
    val openPlayer = SingleLiveEvent<Item>()

    fun OpenPlayer(content: Item){
        openPlayer.value=content
    }
}
