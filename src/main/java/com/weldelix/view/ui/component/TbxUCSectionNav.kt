/*
 * Builds a section-navigation view from a Component as a carousel, grid or header, depending on
 * the view type in its parameters. Each type inflates its own data-binding layout and sets a list
 * adapter on it. The component passed to getComponent is kept in _component, where click handlers
 * and getComponentID read it later. Item clicks end in a TYPE_LAUNCH_SECTION message sent to the
 * view's context, which must implement Handler.Callback. The update and error hooks do nothing.
 */
package com.weldelix.view.ui.component

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weldelix.config.Config
import com.weldelix.databinding.UcSectionNavCarouselBinding
import com.weldelix.databinding.UcSectionNavGridBinding
import com.weldelix.databinding.UcSectionNavHeaderBinding
import com.weldelix.event.OnLazyLoadComponent
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.model.SectionInfo
import com.weldelix.model.Component
import com.weldelix.model.ComponentParameters
import com.weldelix.model.ComponentParameters.ViewType
import com.weldelix.model.ComponentUpdate
import com.weldelix.model.Item
import com.weldelix.view.adapter.ICarouselItemListener
import com.weldelix.view.adapter.IUcSectionNavAdapterCallback
import com.weldelix.view.adapter.SectionNavCarouselListAdapter
import com.weldelix.view.adapter.SectionNavGridListAdapter
import com.weldelix.view.adapter.SectionNavHeaderListAdapter

class TbxUCSectionNav(private val _currentSectionUrl: String) : OnLazyLoadComponent {

	private var _component: Component? = null

	override fun canHandle(check: String): Boolean {

		// compareTo returning 0 means the strings are equal, so "SECTION_NAV" also matches.
		return "section_nav".compareTo(check, ignoreCase = true) == 0

	}

	override fun getComponent(view: View, component: Component, inflater: LayoutInflater, container: ViewGroup?, items: ArrayList<Item>?, eventListener: OnLoadToActivity?, sectionId: String?, isLandscape: Boolean?, isTablet: Boolean?): View {
		// A null items, sectionId, isLandscape or isTablet throws NullPointerException here,
		// before anything is built.
		return buildComponent(view, component, inflater, container, items!!, eventListener, sectionId!!, isLandscape!!, isTablet!!)
	}

	private fun buildComponent(v: View, component: Component, inflater: LayoutInflater, container: ViewGroup?, items: ArrayList<Item>, eventListener: OnLoadToActivity?, sectionId: String, isLandscape: Boolean, isTablet: Boolean): View {

		// Stored before building so that listeners firing after this method returns still reach
		// the component.
		_component = component

		//region Callback for the adapters
		val callback: IUcSectionNavAdapterCallback = object : IUcSectionNavAdapterCallback {
			// The grid and header adapters share this callback; an item with a null url does
			// nothing.
			override fun onClick(item: Item) {
				item.url?.let { redirectTo(v.context, it) }
			}
		}
		//endregion

		var finalView: View = View(v.context)

		// A component without parameters throws here.
		val paramsComponent: ComponentParameters = component.parameters!!
		val section: SectionInfo? = paramsComponent.sectionInfo
		// A null view type becomes UNKNOWN, which takes the else branch and returns an empty View.
		val viewType: ViewType = paramsComponent.viewType ?: ViewType.UNKNOWN

		when (viewType) {

			ViewType.CAROUSEL -> {

				val binding: UcSectionNavCarouselBinding = UcSectionNavCarouselBinding.inflate(inflater, container, false)
				binding.component = component

				if (component.parameters?.seeMore?.isButton == true)
					// The link shows only when seeMore.isButton is true and the linked URL is
					// non-blank, so a URL of "  " hides it.
					binding.showSeeMore = (_component!!.getSectionLinkedUrl() != null && _component!!.getSectionLinkedUrl()!!.isNotBlank())
				else binding.showSeeMore = false

				binding.UCCarouselSeeMore.setOnClickListener {
					// The URL is checked again at click time because _component may have been
					// replaced by a later build.
					if (_component!!.getSectionLinkedUrl() != null && _component!!.getSectionLinkedUrl()!!.isNotBlank()) {
						val msg: Message = Message()
						msg.arg1 = Config.TYPE_LAUNCH_SECTION
						msg.obj = _component!!.getSectionLinkedUrl()
						Handler(it.context as Handler.Callback).sendMessage(msg)
					}
				}

				val parameters = _component!!.parameters
				if (parameters != null) {
					binding.UCCarouselRow.adapter = SectionNavCarouselListAdapter(binding.UCCarouselRow.context, parameters, items,
						object : ICarouselItemListener {

							override fun onClickItem(item: Item) {
								// A non-blank sectionToGoId wins; otherwise url is used, and a
								// null url throws.
								redirectTo(v.context, if (item.sectionToGoId != null && item.sectionToGoId!!.isNotBlank()) item.sectionToGoId!! else item.url!!)
							}

							override fun onAddToCalendar(item: Item) {}
						})
				}
				binding.UCCarouselRow.setHasFixedSize(false)

				finalView = binding.root


			}

			ViewType.GRID -> {

				val binding: UcSectionNavGridBinding = UcSectionNavGridBinding.inflate(inflater, container, false)

				binding.title = component.getTitle()

				val sectNavElements: List<Pair<String, Item>>? = component.sectionNavItemsGroupedAndOrdered
				// When the grouped list is null, no adapter is set and the grid stays empty.
				if (sectNavElements != null) binding.rvScsngContent.adapter = SectionNavGridListAdapter(binding.rvScsngContent.context, sectNavElements, _component!!.parameters, callback)

				binding.rvScsngContent.setHasFixedSize(true)
				finalView = binding.root
			}

			ViewType.HEADER -> {

				val binding: UcSectionNavHeaderBinding = UcSectionNavHeaderBinding.inflate(inflater, container, false)

				// Given only when shown: the image's binding shows the view for an image.
				binding.image = section?.firstImage?.takeIf { paramsComponent.showImage }
				binding.title = section?.name

				binding.showImage = paramsComponent.showImage
				binding.showTitle = paramsComponent.showTitle

				// Without section info, the image view is hidden even when showImage is true.
				if (section == null)
					binding.ivScsnhImage.visibility = View.GONE

				// The header list reads component.items, not the items argument.
				binding.rvScsnhList.adapter = SectionNavHeaderListAdapter(binding.rvScsnhList.context, component.items, _currentSectionUrl, callback)

				finalView = binding.root
			}

			else -> {

			}
		}

		return finalView

	}

	private fun redirectTo(context: Context, path: String) {

		val msg = Message()
		msg.arg1 = Config.TYPE_LAUNCH_SECTION
		msg.obj = path
		// The cast throws ClassCastException if the context is not a Handler.Callback.
		// Handler(callback) binds to the calling thread's Looper, so the call must run on a thread
		// that has one.
		Handler(context as Handler.Callback).sendMessage(msg)

	}

	override fun getComponentID(): String? {
		// Returns null until getComponent has been called.
		return _component?.id
	}
	override fun errorLoadComponent(error: String) {
	}
	override fun forceUpdateView(componentUpdate: ComponentUpdate) {
	}
	override fun loadComponentItems(items: ArrayList<Item>) {
	}
}
