/*
 * Fills carousel cell data-binding layouts from an Item and its row's ComponentParameters. Each
 * public bind method first calls setUpImageSize, which picks the image to show and works out the
 * cell's pixel width and height. It then copies the item, parameters, listener, image and size
 * into the binding. The inner and outer card layouts also get calendar and play-icon flags, a
 * brand URL and a size-code ratio type, while the section-nav and see-more layouts take fewer
 * fields. Sizes come from ExpRuntimeDataManager or, failing that, from row-type dimension
 * resources.
 */
package com.weldelix.view.adapter

import android.content.Context
import com.melvaria.tbxcore.model.Image
import com.weldelix.R
import com.weldelix.databinding.UcCarouselItemInnerBinding
import com.weldelix.databinding.UcCarouselItemOuterBinding
import com.weldelix.databinding.UcCarouselItemSeeMoreBinding
import com.weldelix.databinding.UcSectionNavCarouselItemBinding
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.model.ComponentParameters
import com.weldelix.model.ComponentParameters.RowType
import com.weldelix.model.Item
import com.weldelix.util.Parser

@Suppress("SameParameterValue")
object CarouselItem {
    
    /**
     * Both card variants are filled the same way; forceRatioType, when given, decides both which
     * image is used and which configured size applies.
     */
    fun bind(context: Context, binding: UcCarouselItemInnerBinding, item: Item, componentParam: ComponentParameters, listener: ICarouselItemListener, forceRatioType: Image.RatioType? = null) {
        val (width, height, imageToUse) = setUpImageSize(context, item, componentParam, forceRatioType)
        
        binding.item = item
        binding.compParams = componentParam
        binding.callback = listener
        binding.image = imageToUse
        binding.showCalendar = showCalendar(item)
        binding.showPlay = showPlayIcon(context, componentParam, item)
        binding.brandUrl = setUpBrandAndNetwork(item)
        binding.sizeCodeRatioType = setUpSizeCodeRatioType(componentParam, forceRatioType)
        binding.width = width
        binding.height = height
    }
    
    fun bind(context: Context, binding: UcCarouselItemOuterBinding, item: Item, componentParam: ComponentParameters, listener: ICarouselItemListener, forceRatioType: Image.RatioType? = null) {
        val (width, height, imageToUse) = setUpImageSize(context, item, componentParam, forceRatioType)
        
        binding.item = item
        binding.compParams = componentParam
        binding.callback = listener
        binding.image = imageToUse
        binding.showCalendar = showCalendar(item)
        binding.showPlay = showPlayIcon(context, componentParam, item)
        binding.brandUrl = setUpBrandAndNetwork(item)
        binding.sizeCodeRatioType = setUpSizeCodeRatioType(componentParam, forceRatioType)
        binding.width = width
        binding.height = height
    }
    
    /**
     * Section-nav cells skip the calendar, play icon, brand and size-code fields and expose the
     * item's showMore flag instead.
     */
    fun bind(context: Context, binding: UcSectionNavCarouselItemBinding, item: Item, componentParam: ComponentParameters, listener: ICarouselItemListener, forceRatioType: Image.RatioType? = null) {
        val (width, height, imageToUse) = setUpImageSize(context, item, componentParam, forceRatioType)
        
        binding.showSeeMore = item.showMore
        binding.item = item
        binding.compParams = componentParam
        binding.callback = listener
        binding.image = imageToUse
        binding.width = width
        binding.height = height
    }
    
    fun bindSeeMore(context: Context, binding: UcCarouselItemSeeMoreBinding, item: Item, componentParam: ComponentParameters, listener: ICarouselItemListener, forceRatioType: Image.RatioType? = null) {
        val (width, height, _) = setUpImageSize(context, item, componentParam, forceRatioType)
        
        binding.item = item
        binding.callback = listener
        binding.width = width
        binding.height = height
    }
    
    private fun showCalendar(item: Item): Boolean {
        return item.contentType == "SPORT" && item.flight.getWillStartInTheFuture()
    }
    
    private fun showPlayIcon(context: Context, componentParam: ComponentParameters, item: Item): Boolean {
        // A linked section URL of "ficha" selects the fromStore case, where separate resource
        // flags enable the icon for SERIE and MOVIE items; otherwise one flag enables it for every
        // content type except ARTICLE.
        val fromStore = componentParam.sectionLinked?.url == "ficha"
        if(fromStore) {
            if (context.resources.getBoolean(R.bool.show_play_icon_related_series_carousel_items) && item.contentType == "SERIE") return true
            if (context.resources.getBoolean(R.bool.show_play_icon_related_movie_carousel_items) && item.contentType == "MOVIE") return true
        } else {
            if (context.resources.getBoolean(R.bool.show_play_icon_main_carousel_items) && item.contentType != "ARTICLE") return true
        }
        return false
    }
    
    private fun setUpBrandAndNetwork(item: Item): String? {
        // Null when the item has no network; otherwise the brand URL is built from the item's
        // channel and the network name.
        return item.network?.let { Parser.getBrandUrl(item.channel, it.name) }
    }
    
    private fun setUpSizeCodeRatioType(componentParam: ComponentParameters, forceRatioType: Image.RatioType? = null): Image.RatioType? {
        // The forced type passes through only for rows that are neither simple nor poster, or when
        // the forced type reports isHighLight(); a simple row forced to a non-highlight type gets
        // null.
        return if (!componentParam.rowType.isSimple && !componentParam.rowType.isPoster || forceRatioType?.isHighLight() == true) forceRatioType else null
    }
    
    private fun setUpImageSize(context: Context, item: Item, componentParam: ComponentParameters, forceRatioType: Image.RatioType? = null): Triple<Float, Float, Image?> {
        // A forced ratio type wins; otherwise double rows prefer a thumb and other rows prefer a
        // poster when item.poster is set, each falling back to the first image. The forced path
        // has no fallback, so imageToUse can be null.
        var imageToUse = if (forceRatioType != null) getImageWithForceRatioType(item, forceRatioType)
        else if (componentParam.rowType.isDouble) getThumbOrFirstImageAvailable(item)
        else if(!componentParam.rowType.isDouble) {
            if (item.poster) getPosterOrFirstImageAvailable(item)
            else item.firstImage
        }
        else item.firstImage
        
        // The forced type's name is used even when no image of that type was found, so the size
        // can still come from configuration while the image is null.
        val dynamicRatioTypeString = forceRatioType?.name ?: imageToUse?.imgType?.name
        
        val size = ExpRuntimeDataManager.getSizeByName(dynamicRatioTypeString)
        
        // Configured sizes are halved and scaled by 1sdp; fall back to the row type dimensions
        val width = size?.width?.div(2)?.times(context.resources.getDimension(R.dimen._1sdp)) ?: context.resources.getDimension(itemWidthDimenRes(componentParam))
        // For example, a configured height of 300 becomes 150 times the pixel value of 1sdp; when
        // getSizeByName gives no size, the row-type dimension is used instead.
        val height = size?.height?.div(2)?.times(context.resources.getDimension(R.dimen._1sdp)) ?: context.resources.getDimension(itemHeightDimenRes(componentParam))
        
        return Triple(width, height, imageToUse)
    }
    
    private fun getImageWithForceRatioType(item: Item, forceRatioType: Image.RatioType): Image? {
        // Neither branch falls back to item.firstImage, so the result is null when nothing
        // matches. In the section-nav test an image without a size counts as square, because two
        // null sides compare equal.
        return if (forceRatioType.isSectionNav()) {
            // Section nav uses a thumb or a square image
            item.images.firstOrNull { it.imgType == Image.RatioType.THUMB || it.size?.width == it.size?.height }
        }
        else {
            // Highlight and simple-large slots are filled with the THUMB image; any other forced
            // type must match an image type exactly.
            val imageTypeToGet = if (forceRatioType.isHighLight() || forceRatioType.isSimpleLarge()) Image.RatioType.THUMB
            else forceRatioType
            item.images.firstOrNull { it.imgType == imageTypeToGet }
        }
    }
    
    private fun getThumbOrFirstImageAvailable(item: Item): Image? {
        return item.images.firstOrNull { it.imgType == Image.RatioType.THUMB } ?: item.firstImage
    }
    
    private fun getPosterOrFirstImageAvailable(item: Item): Image? {
        return item.images.firstOrNull { it.imgType == Image.RatioType.POSTER } ?: item.firstImage
    }
    
    private fun itemWidthDimenRes(compParam: ComponentParameters): Int {
        // The when is exhaustive over RowType, so a new row type won't compile until both
        // dimension tables cover it; only SIMPLE_LARGE gets a wider cell.
        return when (compParam.rowType) {
            RowType.SIMPLE_LARGE -> R.dimen._256sdp
            RowType.SIMPLE, RowType.POSTER, RowType.DOUBLE, RowType.UNKNOWN -> R.dimen._100sdp
        }
    }
    
    private fun itemHeightDimenRes(compParam: ComponentParameters): Int {
        return when (compParam.rowType) {
            RowType.SIMPLE -> R.dimen._87sdp
            RowType.SIMPLE_LARGE -> R.dimen._144sdp
            RowType.DOUBLE, RowType.UNKNOWN -> R.dimen._87sdp
            RowType.POSTER -> R.dimen._148sdp
        }
    }
    
}
