/*
 * Builds a banner section component around a TbxUCBanner. getComponent stores the component id,
 * items, listener, inflater and container, builds the banner from the items and creates its view,
 * hiding it when there are no items. forceUpdateView later either toggles visibility or pushes a
 * rebuilt item list into the existing banner. Item clicks are mapped back to the original Item by
 * id and routed to entitlements, the player, a detail page, an external URL or a section.
 */
package com.weldelix.view.ui.component

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.weldelix.config.Config
import com.weldelix.event.OnLazyLoadComponent
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.extension.shouldNavigateToEmbeddedPlayer
import com.weldelix.expcore.extension.shouldNavigateToPlayer
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem
import com.weldelix.model.CTAItem
import com.weldelix.model.Component
import com.weldelix.model.ComponentUpdate
import com.weldelix.model.Entitlement
import com.weldelix.model.Item
import com.weldelix.util.Parser

class Banner(var context: Context, lifecycleOwner: LifecycleOwner) : OnLazyLoadComponent {

    private var id: String? = null
    private var isVisible = false

    private var view: View? = null
    private var parentView: ViewGroup? = null

    private var itemList: ArrayList<Item> = arrayListOf()

    private var eventListener: OnLoadToActivity? = null

    private var inflater: LayoutInflater? = null
    var lifecycleOwner: LifecycleOwner = lifecycleOwner

    private var tbxUCBanner: TbxUCBanner? = null

    override fun getComponentID(): String {
        // Concatenation turns an unset id into the text "null" instead of a null return.
        return "" + id
    }

    override fun loadComponentItems(items: ArrayList<Item>) {}

    override fun errorLoadComponent(error: String) {}

    override fun canHandle(check: String): Boolean {
        // Only the exact, case-sensitive type "banner" is accepted.
        return "banner" == check
    }

    override fun getComponent(
        v: View,
        component: Component,
        inflater: LayoutInflater,
        container: ViewGroup?,
        items: ArrayList<Item>,
        eventListener: OnLoadToActivity?,
        sectionId: String,
        isLandscape: Boolean,
        isTablet: Boolean
    ): View? {
        id = component.id
        this.itemList = items
        this.eventListener = eventListener
        this.inflater = inflater
        this.parentView = container

        // Must follow the assignments above, because the builder reads inflater and itemList; with
        // a null inflater, tbxUCBanner stays null and so does the returned view.
        createTbxUCBanner(context)

        view = tbxUCBanner?.createView(this.parentView, lifecycleOwner)

        this.isVisible = true
        // An empty list hides the view, but isVisible is still set to true.
        if (this.itemList.isEmpty()) {
            view?.visibility = View.GONE
        }
        return view
    }

    @Synchronized
    override fun forceUpdateView(componentUpdate: ComponentUpdate) {

        // Does nothing until getComponent has produced a view.
        if (view != null) {

            // A component-level update only changes visibility; any other update rebuilds from the
            // stored itemList, not from data in componentUpdate.
            if (componentUpdate.isComponent) {
                view!!.visibility =
                    if (componentUpdate.isEventShow) View.VISIBLE else View.GONE
                this.isVisible = componentUpdate.isEventShow

            } else {

                // Actualizamos nuestro componente
                updateTbxUCBanner()
            }
        }
    }

    private fun createTbxUCBanner(context: Context) {
        // Without an inflater nothing is built and tbxUCBanner keeps its previous value.
        inflater?.let {

            val newList = arrayListOf<TbxSCBannerItem>()

            // Each Item becomes one banner item that uses only its first image; showPlay is true
            // when either player check passes.
            itemList.forEach { item ->

                val newItem = TbxSCBannerItem.Builder()
                    .id(item.id)
                    .life(item.life)
                    .schedule(item.schedule)
                    .flight(item.flight)
                    .title(item.title)
                    .network(item.network)
                    .showPlay(item.shouldNavigateToPlayer() ||item.shouldNavigateToEmbeddedPlayer())
                    .image(item.images.firstOrNull())
                    .isLive(item.live)
                    .build()

                newList.add(newItem)
            }

            val builder = TbxUCBanner.Builder(
                context,
                lifecycleOwner,
                it,
                scaleType = ImageView.ScaleType.FIT_CENTER,
            )

            builder.items(newList)
            // Clicked banner items are matched to the source Item by id; the first match wins and
            // unmatched clicks are ignored.
            builder.onClickListener { item ->
                val banner = itemList.firstOrNull { i -> i.id == item.id }
                if (banner != null) {
                    processOnItemClick(banner, it)
                }
            }
            tbxUCBanner = builder.build()
        }
    }

    /**
     * Repeats the mapping in createTbxUCBanner; both must change together so that updates render
     * the same way.
     */
    private fun updateTbxUCBanner() {
        val newList = arrayListOf<TbxSCBannerItem>()

        itemList.forEach { item ->

            val newItem = TbxSCBannerItem.Builder()
                .id(item.id)
                .life(item.life)
                .schedule(item.schedule)
                .flight(item.flight)
                .title(item.title)
                .network(item.network)
                .showPlay(item.shouldNavigateToPlayer() ||item.shouldNavigateToEmbeddedPlayer() )
                .image(item.images.firstOrNull())
                .isLive(item.live)
                .build()

            newList.add(newItem)
        }

        tbxUCBanner?.updateItemList(newList)
    }


    /**
     * Checks run in priority order: playable item, then playable related content, then content
     * type. An item matching none of them does nothing.
     */
    private fun processOnItemClick(item: Item, inflater: LayoutInflater) {
        if (item.shouldNavigateToPlayer() || item.shouldNavigateToEmbeddedPlayer()) {

            // The last flag is true only when live is exactly true and the item has catch-up.
            eventListener?.getEntitlements(
                CTAItem(
                    item, Parser.isEmbbed(item),
                    null, null, null, false,
                    item.live == true && item.hasCatchUp()
                )
            )

        } else if (item.relatedContent != null && (item.relatedContent.shouldNavigateToPlayer() || item.relatedContent.shouldNavigateToEmbeddedPlayer())) {

            eventListener?.openPlayer(item.relatedContent)

        } else if (item.contentType != null) {

            var isFicha = false
            // The inflater's context must implement Handler.Callback, or this cast throws
            // ClassCastException.
            val handler = Handler(inflater.context as Handler.Callback)
            val message = Message()

            // A non-empty relatedContentId opens the detail page and suppresses the other actions.
            // For example, an item with both a relatedContentId and an externalUrl sends only the
            // detail-page message.
            if (item.relatedContentId != null && item.relatedContentId != "") {
                isFicha = true
                message.arg1 = Config.TYPE_FICHA_LAUNCH
                message.obj = item.relatedContentId
                handler.sendMessage(message)
            }

            // The external URL is launched only when no detail page was sent.
            if (!item.externalUrl.isNullOrEmpty() && !isFicha) {

                eventListener?.launchEntitlement(
                    Entitlement(
                        item.title,
                        item.externalUrl
                    ), null, item.network?.network
                )
            }

            // The section is only launched when neither the detail page nor the external url was opened
            if (item.sectionUrl != null && !isFicha && item.externalUrl.isNullOrEmpty()) {
                // This path uses the banner view's context instead of the inflater's, so it needs
                // a non-null view whose context implements Handler.Callback.
                val handler = Handler(this.view!!.context as Handler.Callback)
                val message = Message()
                message.arg1 = Config.TYPE_LAUNCH_SECTION
                message.obj = item.sectionUrl
                handler.sendMessage(message)
            }
        }
    }
}
