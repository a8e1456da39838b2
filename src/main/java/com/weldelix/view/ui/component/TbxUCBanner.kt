/*
 * Renders a carousel of banner items and sizes its container from the window width and a per-type
 * aspect ratio. Binding goes through bindContent, which hides the whole root when the visible list
 * is empty. Otherwise it sets the page count, sets the container's minimum size and installs a
 * ViewListener that builds each page through TbxUCBannerItemView. Whenever the visible items
 * change, bindContent runs again on the main looper. The mBinding state is shared by all of these
 * steps, and any step finds nothing to do while it is null.
 */
package com.weldelix.view.ui.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.CirclePageIndicator
import com.synnapps.carouselview.ViewListener
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.Size
import com.weldelix.R
import com.weldelix.config.Config
import com.weldelix.databinding.UnityComponentBannerBinding
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBanner
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem
import com.weldelix.util.Parser
import com.weldelix.util.Preferences

import java.util.ArrayList

import kotlin.math.roundToInt

class TbxUCBanner private constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    var inflater: LayoutInflater,
    var type: Type = Type.SIMPLE,
    var scaleType: ImageView.ScaleType?,
    items: ArrayList<TbxSCBannerItem>,
    var onClickListener: ((item: TbxSCBannerItem) -> Unit)? = null
) : TbxSCBanner<UnityComponentBannerBinding>(context, lifecycleOwner, items) {

    companion object {
        /**
         * These strings are also the size names looked up in the configured sizes, chosen by
         * banner type in bindContent.
         */
        const val BANNER = "BANNER"
        const val BANNERAPP = "BANNERAPP"
    }

    val carouselView: CarouselView?
        get() = mBinding?.customCarouselView

    private val carouselIndicator: CirclePageIndicator?
        get() = mBinding?.customCarouselView?.findViewById(R.id.indicator)

    fun createView(container: ViewGroup?, lifecycleOwner: LifecycleOwner): View {
        // Uses the inflater given at build time rather than taking one from the caller.
        return super.createView(inflater, container, lifecycleOwner)
    }

    override fun bindContent(binding: UnityComponentBannerBinding) {
        // An empty list hides the root with GONE, so it takes no layout space, and skips the rest
        // of the setup.
        if (viewModel.visibleItemList.currentList.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        with(binding) {
            customCarouselView.pageCount = viewModel.visibleItemList.currentList.size

            // Size name, fallback ratio and size multiplier for each banner type
            val (type, instanceToUse, width) = when (type) {
                Type.CHANNEL -> Triple(BANNER, 2.0, 2)
                Type.SIMPLE -> Triple(BANNERAPP, 2.4, 1)
            }

            // A matching configured size supplies the ratio, and the hard-coded ratio is used only
            // when the lookup returns null.
            val imgSize = Parser.getSizeByName(Config.getInstance().sizes, type)
            val imgInstance = imgSize?.ratio ?: instanceToUse

            if (viewModel.visibleItemList.currentList.isNotEmpty()) {
                with(bannerContainer) {
                    val px = Parser.getWindowSize(this@TbxUCBanner.context)
                    // Height is window width divided by the ratio, rounded and then multiplied.
                    // For a 1080 px window, SIMPLE at 2.4 gives 450 high and 1080 wide, while
                    // CHANNEL at 2.0 gives 540 × 2 = 1080 high and 2160 wide.
                    minimumHeight = (px.x / imgInstance).roundToInt() * width
                    minimumWidth = px.x * width
                }
            }

            mBinding?.customCarouselView?.setViewListener(
                carouselViewListener(
                    inflater,
                    itemsCarousel = viewModel.visibleItemList.currentList,
                    imgSize,
                    scaleType
                )
            )
        }
    }

    override fun onVisibleItemsChanged(items: ArrayList<TbxSCBannerItem>) {
        // Posting to the main looper makes the rebind run on the UI thread's queue, and mBinding
        // is read only when the post runs.
        Handler(Looper.getMainLooper()).post { mBinding?.let { bindContent(it) } }
    }

    enum class Type {
        SIMPLE,
        CHANNEL
    }

    private fun carouselViewListener(
        inflater: LayoutInflater,
        itemsCarousel: ArrayList<TbxSCBannerItem>,
        imgSize: Size?,
        scaleType: ImageView.ScaleType?
    ): ViewListener {
        // With zero or one page the indicator is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (itemsCarousel.size <= 1) carouselIndicator?.visibility =
            View.INVISIBLE else carouselIndicator?.visibility = View.VISIBLE

        // The carousel calls this for each page position, and the list captured here is the one
        // current at bind time.
        return ViewListener { position ->
            val onClickListener = View.OnClickListener {
                onClickListener?.invoke(itemsCarousel[position])
            }

            // If the binding has been cleared, no item view is built and null is returned for that
            // page.
            val view = mBinding?.customCarouselView?.let { carousel ->
                TbxUCBannerItemView.createView(
                    inflater,
                    carousel,
                    itemsCarousel[position],
                    imageSize = if (type == Type.SIMPLE)
                        Image.RatioType.BANNERAPP
                    else
                        Image.RatioType.BANNER,
                    scaleType = scaleType,
                    liveText = LocalizationManager.getLocale(context, R.string.banner_live),
                    liveNowText = LocalizationManager.getLocale(
                        context,
                        R.string.banner_live_now
                    ),
                    onClickListener = onClickListener
                )
            }

            // Only the first page takes focus, and only when the stored first component is the
            // banner.
            if (position == 0 && Preferences.getFirstComponent() == "banner")
                view?.requestFocus()

            view
        }
    }


    override fun getLayoutId() = R.layout.unity_component_banner

    /**
     * The constructor is private, so code outside the class creates banners through this builder,
     * and lifecycleOwner and scaleType can only be set in its constructor.
     */
    data class Builder(
        var context: Context,
        var lifecycleOwner: LifecycleOwner,
        var inflater: LayoutInflater,
        var type: Type = Type.SIMPLE,
        var scaleType: ImageView.ScaleType?,
        var items: ArrayList<TbxSCBannerItem> = arrayListOf(),
        var onClickListener: ((item: TbxSCBannerItem) -> Unit)? = null,
    ) {
        fun context(context: Context) = apply { this.context = context }

        fun inflater(inflater: LayoutInflater) = apply { this.inflater = inflater }

        fun type(type: Type) = apply { this.type = type }

        fun items(items: ArrayList<TbxSCBannerItem>) = apply { this.items = items }

        fun onClickListener(onClickListener: (item: TbxSCBannerItem) -> Unit) = apply {
            this.onClickListener = onClickListener
        }

        fun build() = TbxUCBanner(
            context,
            lifecycleOwner,
            inflater,
            type,
            scaleType,
            items,
            onClickListener
        )
    }
}
