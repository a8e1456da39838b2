/*
 * Receives a carousel item's taps and its add-to-calendar requests, each with the item.
 */
package com.weldelix.view.adapter

import com.weldelix.model.Item

interface ICarouselItemListener {
    fun onClickItem(item: Item)
    fun onAddToCalendar(item: Item)
}
