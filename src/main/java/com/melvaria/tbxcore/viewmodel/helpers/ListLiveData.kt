/*
 * A LiveData of (action, item) pairs backed by a private list: setValue applies each action to the
 * list and emits only when the list changed. isSameItem decides which items count as equal for
 * duplicates and removals.
 */
package com.melvaria.tbxcore.viewmodel.helpers

import androidx.lifecycle.MutableLiveData

class ListLiveData<T>: MutableLiveData<Pair<ListLiveData.Action, T?>> {
    private val completeList = arrayListOf<T>()
    var isSameItem: (T, T) -> Boolean

    constructor(isSameItem: (T, T) -> Boolean): super() {
        this.isSameItem = isSameItem
    }

    override fun setValue(t: Pair<Action, T?>?) {
        // A null value empties the list and emits CLEAR with a null item.
        if (t == null) {
            completeList.clear()
            super.setValue(Pair(Action.CLEAR, null))
        } else {
            when(t.first) {
                Action.CLEAR -> {
                    completeList.clear()
                    super.setValue(t)
                }
                Action.ADD -> {
                    // Duplicates are dropped silently: if isSameItem(old, new) holds for any
                    // stored item, nothing is added or emitted; a null item is ignored as well.
                    var itemRepeated: T? = null
                    t.second?.let { item ->
                        for(oldItem in completeList) {
                            if (isSameItem(oldItem, item)) {
                                itemRepeated = oldItem
                                break
                            }
                        }
                        if (itemRepeated == null) {
                            completeList.add(item)
                            super.setValue(t)
                        }
                    }
                }
                Action.REMOVE -> {
                    if (completeList.isNotEmpty()) {
                        t.second?.let { item ->
                            val itemRemoved = completeList.indexOfFirst { isSameItem(it, item) }
                            if (itemRemoved > -1 && itemRemoved < completeList.size) {
                                completeList.removeAt(itemRemoved)
                                super.setValue(t)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setValue(action: Action, item: T?) {
        setValue(Pair(action, item))
    }

    fun clearList() {
        setValue(Pair(Action.CLEAR, null))
    }

    /**
     * The getter returns the backing list itself; the setter replaces its contents without
     * emitting any event.
     */
    var currentList: ArrayList<T>
        get() { return completeList }

        set(value) {
            completeList.clear()
            for (item in value) {
                completeList.add(item)
            }
        }

    enum class Action {
        ADD,
        REMOVE,
        CLEAR;
    }
}
