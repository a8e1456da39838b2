/*
 * Builds a carousel of items in a RecyclerView for a section screen, using an article adapter or a
 * simple list adapter depending on the content type chosen at construction. getComponent stores
 * the component, section id and listener, then calls createView; bindContent reads the lateinit
 * _component, so it depends on getComponent having run first. bindContent chooses how "see more"
 * behaves, sets a linear or two-span grid layout, and either binds the component's own items or
 * asks the listener for them, which then arrive through loadComponentItems. Taps from either
 * adapter go to PlayerOrContentPageCoordinator.
 */
package com.weldelix.view.ui.component

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.adapter.CarouselArticleAdapter
import com.weldelix.adapter.CarouselDoubleAdapter
import com.weldelix.config.Config
import com.weldelix.databinding.UnityComponentCarouselBinding
import com.weldelix.event.OnLazyLoadComponent
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.extension.itemSeparatorWidth
import com.weldelix.model.Component
import com.weldelix.model.ComponentParameters
import com.weldelix.model.ComponentUpdate
import com.weldelix.model.Item
import com.weldelix.model.SectionLinked
import com.weldelix.section.widget.PlayerOrContentPageCoordinator
import com.weldelix.util.CalendarUtils
import com.weldelix.view.adapter.CarouselSimpleListAdapter
import com.weldelix.view.adapter.ICarouselItemListener
import java.util.Collections

class TbxUCCarousel : TbxUnityComponent<UnityComponentCarouselBinding>,
    OnLazyLoadComponent, ICarouselItemListener, CarouselDoubleAdapter.CarouselDoubleAdapterDelegate, CarouselArticleAdapter.CarouselArticleAdapterDelegate {

    /**
     * ARTICLE selects CarouselArticleAdapter with a linear layout; OTHER selects
     * CarouselSimpleListAdapter and lays out by the component's row type.
     */
    enum class ContentType {
        ARTICLE,
        OTHER
    }

    private var _activity: Activity
    private var _isVertical: Boolean
    private var _contentType: ContentType
    /**
     * Stays null with the one-argument constructor; both article adapter creations pass false in
     * that case.
     */
    private var _isHighlight: Boolean? = null
    private var _isSimpleToDouble: Boolean = false

    /**
     * Set in getComponent and passed back to the listener when items are requested lazily.
     */
    private lateinit var _sectionId: String
    private var _eventListener: OnLoadToActivity? = null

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
    ): View {
        _container = container
        _component = component
        _sectionId = sectionId
        _eventListener = eventListener
        return createView(inflater, container)
    }

    override fun canHandle(check: String): Boolean {
        return "carousel" == check
    }

    private lateinit var _component: Component

    override fun getComponentID(): String? {
        // The isInitialized check returns null before getComponent has run, instead of throwing on
        // an unset lateinit property.
        return if (this::_component.isInitialized) _component.id else null
    }

    /**
     * Receives the lazily requested items. Articles get a new adapter that replaces the empty one
     * bound in bindContent. Other types reuse _simpleAdapter, which exists only if the component
     * had parameters when loadItem ran; otherwise the items are dropped.
     */
    override fun loadComponentItems(items: ArrayList<Item>) {
        if (_contentType == ContentType.ARTICLE) {
            mBinding?.UCCarouselRow?.let { row ->
                mArticleRecyclerAdapter = CarouselArticleAdapter(
                    row.context, items, false, _isHighlight ?: false, this)
                row.adapter = mArticleRecyclerAdapter
            }
        } else {
            _simpleAdapter?.updateWithLazyLoadItems(items)
        }
        mBinding?.UCCarouselRow?.visibility = View.VISIBLE
        showLoading(false)
        // errorLoadComponent also hides the progress bar, and the "see more" button is hidden
        // because there is nothing to extend.
        if (items.size == 0) {
            mBinding?.showSeeMore = false
            errorLoadComponent("No se dispone de información.")
        }
    }

    override fun forceUpdateView(componentUpdate: ComponentUpdate) {}

    override fun getLayoutId(): Int {
        return R.layout.unity_component_carousel
    }

    override fun bindContent(binding: UnityComponentCarouselBinding) {

        binding.component = _component
        errorTxt = binding.UCCarouselError
        val parameters = _component.parameters
        val listItems = ArrayList<Item>()
        listItems.addAll(_component.items)

        // The first matching branch decides "see more". With no linked URL the button is hidden.
        // If the link type is missing or is not ITEM, or the URL is "/noticias", the button is
        // shown. A non-"/noticias" ITEM link instead gets a show-more tile appended to the list.
        when {
            _component.getSectionLinkedUrl() == null ->
                binding.showSeeMore = false

            _component.getSectionLinkedType() == null || _component.getSectionLinkedType() != SectionLinked.Type.ITEM
                    || _component.getSectionLinkedUrl() == "/noticias" -> {
                binding.showSeeMore = true
                binding.UCCarouselSeeMore.setOnClickListener {
                    // The clicked view's context is cast to Handler.Callback, so it must implement
                    // it or the click throws ClassCastException. The message carries
                    // TYPE_LAUNCH_SECTION in arg1 and the URL in obj.
                    val handler = Handler(it.context as Handler.Callback)
                    val message = Message()
                    message.arg1 = Config.TYPE_LAUNCH_SECTION
                    message.obj = _component.getSectionLinkedUrl()
                    handler.sendMessage(message)
                }
            }

            else -> {
                // Only the non-lazy path uses listItems, so this tile is not shown when items are
                // loaded lazily.
                listItems.add(Item.createShowMoreItem(_component.getSectionLinkedUrl()))
                binding.showSeeMore = false
            }
        }

        val carouselRow = binding.UCCarouselRow
        val rowType = _component.parameters?.rowType ?: ComponentParameters.RowType.UNKNOWN
        val viewType = _component.parameters?.viewType ?: ComponentParameters.ViewType.UNKNOWN

        if (_contentType != ContentType.ARTICLE) {
            // Double rows use a two-span grid that scrolls in the carousel's orientation. loadItem
            // replaces this manager with one that also has a span lookup.
            if (rowType.isDouble) {
                _staggeredGridLayoutManager =
                    GridLayoutManager(_activity, 2, if (_isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
                carouselRow.layoutManager = _staggeredGridLayoutManager
                carouselRow.setHasFixedSize(true)
            } else {
                carouselRow.setHasFixedSize(true)
                carouselRow.layoutManager = LinearLayoutManager(binding.root.context,
                    if (_isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            }
            if (!_isVertical){
                if (parameters?.rowType?.isSimple == true || parameters?.rowType?.isPoster == true) {
                    if (parameters?.viewType?.isHighlight == false)
                        _isSimpleToDouble = false
                }
            }
        } else {
            carouselRow.setHasFixedSize(true)
            carouselRow.layoutManager = LinearLayoutManager(binding.root.context,
                if (_isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        }
        // The lazy path shows the spinner, requests the items, and binds an empty list, so that an
        // adapter is already attached when loadComponentItems delivers them.
        if(_component.isLazyLoadItems){
            showLoading(true)
            //Los items se piden de forma diferida; se empieza con la lista vacía.
            _eventListener?.loadItemComponent(_sectionId, _component.id, "", true)
            loadItem(ArrayList(), parameters?.sectionLinked?.url)
        }else{
            loadItem(listItems, parameters?.sectionLinked?.url)
        }

    }

    /**
     * errorTxt is assigned in bindContent; before that, only the spinner is hidden.
     */
    override fun errorLoadComponent(error: String) {
        showLoading(false)
        errorTxt?.text = error
        errorTxt?.visibility = View.VISIBLE
    }

    /**
     * onClickItem and didSelectItem handle the same selection, so the simple, double and article
     * adapters all behave alike.
     */
    override fun onClickItem(item: Item) {
        PlayerOrContentPageCoordinator(item, _activity, _eventListener).handleItemSelected()
    }

    override fun onAddToCalendar(item: Item) {
        // Uses the static MainActivity context rather than _activity.
        CalendarUtils.addSportToCalendar(item, MainActivity.mainContext)
    }

    override fun didSelectItem(item: Item) {
        PlayerOrContentPageCoordinator(item, _activity, _eventListener).handleItemSelected()
    }

    override fun showLoading(bool: Boolean) {
        mBinding?.UCCarouselRowProgressBar?.setVisibility(if(bool) View.VISIBLE else View.GONE)
    }

    private var _container: ViewGroup? = null
    private var _simpleAdapter: CarouselSimpleListAdapter? = null
    private var _staggeredGridLayoutManager: GridLayoutManager? = null
    private var errorTxt: TextView? = null
    private var mArticleRecyclerAdapter: CarouselArticleAdapter? = null

    /**
     * Defaults to a horizontal OTHER carousel with _isHighlight left null.
     */
    constructor(_act: Activity) {
        this._activity = _act
        this._isVertical = false
        this._contentType = ContentType.OTHER
    }

    constructor(_act: Activity, isVertical: Boolean, isHighlight: Boolean, type: ContentType){
        this._activity = _act
        this._isVertical = isVertical
        this._isHighlight = isHighlight
        this._contentType = type
    }

    /**
     * Mutates the given list in place: highlight reordering swaps entries in the same list that
     * the adapter receives.
     */
    private fun loadItem(items: ArrayList<Item>, sectionLinked: String?) {
        if (_contentType == ContentType.ARTICLE) {
            loadArticles(items)
        }else{
            val carouselRow = mBinding?.UCCarouselRow ?: return
            val rowType = _component.parameters?.rowType ?: ComponentParameters.RowType.UNKNOWN
            val viewType = _component.parameters?.viewType ?: ComponentParameters.ViewType.UNKNOWN

            // For highlight views the first item must have a thumbnail. The first item that has
            // one is swapped to index 0. For example, [A, B, C] with only C having a thumbnail
            // becomes [C, B, A]. If no item has one, the order is unchanged.
            if (viewType.isHighlight && items.isNotEmpty() && !items.first().hasThumbImage()){
                for (i in items.indices){
                    if (items[i].hasThumbImage()){
                        Collections.swap(items, 0, i)
                        break
                    }
                }

            }

            //--Agregando al adapter.
            _component.parameters?.let {
                // With null parameters no adapter is created, _simpleAdapter keeps its earlier
                // value, and the row keeps whatever adapter it had.
                _simpleAdapter = CarouselSimpleListAdapter(_container, carouselRow.context, it, items, this)
                carouselRow.adapter = _simpleAdapter
            }

            if (rowType.isDouble) {
                _staggeredGridLayoutManager =
                    GridLayoutManager(_activity, 2, if (_isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
                carouselRow.layoutManager = _staggeredGridLayoutManager
                if(_staggeredGridLayoutManager != null){
                    // Thumb, poster and show-more items, and position 0 of a highlighted
                    // component, fill both spans; all other items fill one. For example, a
                    // highlighted component with three plain items gets spans 2, 1, 1. An empty or
                    // missing adapter list gives 1.
                    _staggeredGridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            _simpleAdapter?._items?.let { items ->
                                if(items.isNotEmpty()){
                                    return  if (items[position].thumb || items[position].poster || items[position].showMore ||
                                        (position == 0 && _component.isHighlight())) { 2 } else 1
                                }
                            }
                            return 1
                        }

                    }
                }
                // Both branches apply the same 16 separator width.
                carouselRow.itemSeparatorWidth(16)
            } else {
                carouselRow.itemSeparatorWidth(16)
            }
        }
    }

    private fun loadArticles(articleList: ArrayList<Item>) {
        val carouselRow = mBinding?.UCCarouselRow
        if (carouselRow != null) {
            // A boolean resource decides whether a vertical divider is drawn between articles.
            if(_activity.resources.getBoolean(R.bool.show_vertical_carousel_items_decoration)){
                val divider = DividerItemDecoration(carouselRow.context, RecyclerView.VERTICAL)
                carouselRow.addItemDecoration(divider)
            }

            // loadComponentItems replaces this adapter later when items are loaded lazily.
            mArticleRecyclerAdapter = CarouselArticleAdapter(
                carouselRow.context, articleList, false, _isHighlight ?: false, this)
            carouselRow.adapter = mArticleRecyclerAdapter
        }
    }

}
