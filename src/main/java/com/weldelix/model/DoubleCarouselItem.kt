/*
 * Lays a list of Items out as carousel cells, each holding one item or a pair of items with the
 * image ratio each should use, or a marker cell for see-more or extra content.
 * createDoubleCarouselItemList walks the list once and uses getNextItemAvailableForDouble and
 * isForDouble to find a partner for each pairable item. It records paired ids in a set so no item
 * starts a second pair. Poster items get a cell of their own.
 */
package com.weldelix.model

import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.Image.RatioType
import com.weldelix.model.ComponentParameters.ViewType

class DoubleCarouselItem(
    var first: Item? = null,
    var firstViewTypeForce: RatioType? = null,
    var second: Item? = null,
    var secondViewTypeForce: RatioType? = null,
    var type: Type = Type.DATA
) {

    /**
     * Builds a marker cell that holds no items, only its type and ratio.
     */
    constructor(
        type: Type,
        firstViewTypeForce: RatioType
    ) : this() {
        this.type = type
        this.firstViewTypeForce = firstViewTypeForce
    }

    enum class Type {
        SEE_MORE,
        EXTRA,
        DATA;
    }

    companion object {
        /**
         * Example outside highlight view with thumbs A, B, C: A pairs with B, B is skipped as
         * already paired, and C has no pairable item after it, so it becomes the trailing single
         * cell, giving [(A,B), C]. A pair sits where its first item stands, so poster P between
         * thumbs A and B yields [(A,B), P].
         */
        fun createDoubleCarouselItemList(
            itemList: ArrayList<Item>,
            viewType: ViewType
        ): ArrayList<DoubleCarouselItem> {
            val itemsSet = HashSet<Any?>()
            val dataList = ArrayList<DoubleCarouselItem>()
            var hasHighlight = false
            // Later unpaired thumbs replace earlier ones; only the last is appended after the
            // loop.
            var seeMore: DoubleCarouselItem? = null
            for ((index, item) in itemList.withIndex()) {
                val nextValue = getNextItemAvailableForDouble(itemList, index + 1)
                when {
                    item.channel == "EXTRA" || item.channel == "NULL" -> {
                        // marker items are added after this block
                    }
                    // Only the first thumb not already paired in a highlight view is inserted at
                    // the front, paired with the next pairable item.
                    viewType.isHighlight && !hasHighlight && item.thumb && !itemsSet.contains(item.id) -> {
                        // Index 0 puts the highlight pair first, wherever it stood in the input.
                        dataList.add(
                            0,
                            DoubleCarouselItem(
                                item,
                                Image.RatioType.THUMB_HIGHLIGHT,
                                nextValue,
                                Image.RatioType.THUMB_HIGHLIGHT
                            )
                        )
                        hasHighlight = true
                        itemsSet.add(item.id)
                        nextValue?.let { itemsSet.add(it.id) }
                    }
                    item.poster -> {
                        dataList.add(
                            DoubleCarouselItem(
                                item,
                                if (item.poster) RatioType.POSTER else RatioType.THUMB
                            )
                        )
                    }
                    nextValue != null && itemList.size >= (index + 1) && !itemsSet.contains(item.id) && (item.thumb || (!item.thumb && !item.poster)) -> {
                        dataList.add(
                            DoubleCarouselItem(
                                item,
                                RatioType.THUMB,
                                nextValue,
                                RatioType.THUMB
                            )
                        )
                        itemsSet.add(item.id)
                        itemsSet.add(nextValue.id)
                    }
                    item.thumb && !itemsSet.contains(item.id) -> {
                        seeMore = DoubleCarouselItem(
                            item, RatioType.THUMB_SIMPLE
                        )
                    }
                }
                // Markers keep input order: channel NULL gives a SEE_MORE cell and EXTRA an EXTRA
                // cell, both with POSTER ratio.
                if (item.channel == "NULL") {
                    dataList.add(DoubleCarouselItem(Type.SEE_MORE, RatioType.POSTER))
                }
                if (item.channel == "EXTRA") {
                    dataList.add(DoubleCarouselItem(Type.EXTRA, RatioType.POSTER))
                }
            }
            if (seeMore != null) {
                dataList.add(seeMore)
            }
            return dataList
        }

        /**
         * Amounts to !item.poster: any non-poster item can be paired.
         */
        private fun isForDouble(item: Item): Boolean {
            return when {
                !item.poster && item.thumb -> {
                    true
                }
                !item.thumb && !item.poster -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Returns the first pairable item at or after startIndex, or null when startIndex is past
         * the end or none follows.
         */
        private fun getNextItemAvailableForDouble(itemList: ArrayList<Item>, startIndex: Int): Item? {
            val length = itemList.size
            if (startIndex >= length) {
                return null
            }
            var index = startIndex
            do {
                val item = itemList[index++]
                if (isForDouble(item)) {
                    return item
                }
            } while (index < length)
            return null
        }
    }
}
