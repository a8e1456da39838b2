/*
 * Inflates a single banner page and fills its data binding with the item, ratio type, scale type
 * and live labels. The root view gets the click listener. The network label is shown only when the
 * item's first network has a non-blank name and the app package is not one of the listed ones.
 */
package com.weldelix.view.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.melvaria.tbxcore.model.Image
import com.weldelix.databinding.UnityComponentBannerItemBinding
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem
import com.weldelix.util.Functions

object TbxUCBannerItemView {
    @JvmStatic
    fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: TbxSCBannerItem,
        lifecycleOwner: LifecycleOwner? = null,
        imageSize: Image.RatioType,
        scaleType: ImageView.ScaleType?,
        liveNowText: String?,
        liveText: String?,
        onClickListener: View.OnClickListener?
    ): View {
        // Passing false keeps the view detached, because the parent is used only for layout
        // parameters and the carousel adds the returned view itself.
        val binding = UnityComponentBannerItemBinding.inflate(inflater, parent, false).apply {
            this.lifecycleOwner = lifecycleOwner
            this.item = item
            this.ratioType = imageSize
            this.scaleType = scaleType
            this.liveText = liveText
            this.liveNowText = liveNowText
            root.setOnClickListener(onClickListener)
            // The network is shown when the first one has a name, except in these apps
            showNetwork = !item.networkList?.firstOrNull()?.name.isNullOrBlank()
                    && !(Functions.getPackageName() == "com.play.aeBrasil" || Functions.getPackageName() == "com.play.aelatam"
                    || Functions.getPackageName() == "com.play.historyBrasil"
                    || Functions.getPackageName() == "com.play.historyLatam"
                    || Functions.getPackageName() == "com.play.lifeTimelatam"
                    || Functions.getPackageName() == "com.play.lifeTimeBrasil"
                    || Functions.getPackageName() == "com.go.cableonda"
                    || Functions.getPackageName() == "com.play.inti")
        }
        // The caller receives the root view, and the binding is not kept anywhere.
        return binding.root
    }
}
