/*
 * Base banner section that gives its items to a TbxSCBannerViewModel and reacts to changes in the
 * view model's visible list, which is observed from construction until destroy is called. Each
 * change first passes the whole current visible list to the abstract onVisibleItemsChanged, then
 * forwards an added or removed item to its hook. updateItemList swaps the items and rebinds only
 * once a view exists.
 */
package com.weldelix.expcore.view.ui.sectionComponents

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.melvaria.tbxcore.viewmodel.helpers.ListLiveData
import com.weldelix.expcore.viewmodel.sectionComponents.TbxSCBannerViewModel

abstract class TbxSCBanner<B : ViewDataBinding> constructor(
    var context: Context,
    var lifecycleOwner: LifecycleOwner,
    items: ArrayList<TbxSCBannerItem>
) : TbxSectionComponent<B>() {

    var viewModel: TbxSCBannerViewModel = TbxSCBannerViewModel()

    init {
        viewModel.itemList = items
        viewModel.visibleItemList.observe(lifecycleOwner,
            Observer<Pair<ListLiveData.Action, TbxSCBannerItem?>> { pair ->
                onVisibleItemsChanged(viewModel.visibleItemList.currentList)
                // Any other action, and an ADD or REMOVE that carries a null item, triggers only
                // the full-list callback above.
                when (pair.first) {
                    ListLiveData.Action.ADD -> pair.second?.let { onVisibleItemAdded(it) }
                    ListLiveData.Action.REMOVE -> pair.second?.let { onVisibleItemRemoved(it) }
                    else -> {}
                }
            })
    }

    fun destroy() {
        viewModel.visibleItemList.removeObservers(lifecycleOwner)
    }

    fun updateItemList(items: ArrayList<TbxSCBannerItem>) {
        viewModel.itemList = items
        // mBinding is null until createView has run, so before that the new list is only stored
        // and is shown at the first bind.
        mBinding?.let {
            bindContent(it)
        }
    }

    abstract fun onVisibleItemsChanged(items: ArrayList<TbxSCBannerItem>)

    fun onVisibleItemAdded(item: TbxSCBannerItem) {}

    fun onVisibleItemRemoved(item: TbxSCBannerItem) {}
}
