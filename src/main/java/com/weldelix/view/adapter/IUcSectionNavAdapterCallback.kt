/*
 * Receives a click on a section navigation item.
 */
package com.weldelix.view.adapter

import com.weldelix.model.Item

interface IUcSectionNavAdapterCallback {
    fun onClick(item: Item)
}
