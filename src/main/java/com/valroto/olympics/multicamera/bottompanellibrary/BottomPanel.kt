/*
 * Inflates the bottom_sheet layout, adds it to the given CoordinatorLayout and shows the given
 * adapter's rows in a vertical list that snaps one row into place. All wiring happens during
 * construction through the init block, so the panel can be used as soon as it exists. When
 * scrolling stops, the position of the snapped row goes to the listener, and the sheet reports
 * when it becomes collapsed or expanded. The listener may be null at construction and set later
 * with setScrollListener; events raised before then are dropped. The public methods change sheet
 * state, fade the title, toggle the whole sheet's visibility and show or hide a mask over the
 * content.
 */
package com.valroto.olympics.multicamera.bottompanellibrary

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import com.valroto.olympics.R
import com.valroto.olympics.utils.views.localizables.SmartTextView

//Creates the bottom_sheet view and adds it to the given parent view

class BottomPanel(
        private val context: Context,
        private val parentView: CoordinatorLayout,
        private val mAdapter: RecyclerView.Adapter<*>,
        private var listener: ListenPositionScrolled?) {

    /**
     * Holds the inflated sheet; assigned once in viewGenerator and read by the visibility and mask
     * methods.
     */
    private var rootView: ViewGroup? = null
    /**
     * Assigned in viewGenerator during init, so expand, collapse and state work as soon as
     * construction ends.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var myRecyclerRows: RecyclerView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var titleTextView: SmartTextView? = null

    interface ListenPositionScrolled {

        fun onChange(position: Int)

        fun onCollapse()

        fun onExpand()
    }

    /**
     * Must stay below the field declarations: Kotlin runs initializers in order, so moving it
     * above would let the "= null" initializers overwrite what viewGenerator assigns.
     */
    init {
        viewGenerator()
    }

    constructor(context: Context, parentView: CoordinatorLayout, mAdapter: RecyclerView.Adapter<*>)
            : this(context, parentView, mAdapter, null)

    private fun viewGenerator() {

        val inflater = LayoutInflater.from(context)
        // Inflating against parentView gives the root CoordinatorLayout layout params from the
        // XML, which BottomSheetBehavior.from needs; attachToRoot is false because the view is
        // added explicitly below.
        rootView = inflater.inflate(R.layout.bottom_sheet, parentView, false) as ViewGroup

        parentView.addView(rootView)

        myRecyclerRows = rootView!!.findViewById(R.id.myRecycler) as RecyclerView

        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        myRecyclerRows!!.layoutManager = mLayoutManager
        myRecyclerRows!!.adapter = mAdapter

        val snapCustomHelper = LinearSnapHelper()
        // The snap helper settles the nearest row into the centre after a scroll, so findSnapView
        // below returns that centred row.
        snapCustomHelper.attachToRecyclerView(myRecyclerRows)

        titleTextView = rootView?.findViewById(R.id.title_row)

        myRecyclerRows!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reports only once scrolling has fully stopped, and only with items present,
                // since an empty list gives no snap view for the !! below; e.g. stopping with row
                // 3 centred calls onChange(3).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.itemCount > 0) {
                    val centerView = snapCustomHelper.findSnapView(mLayoutManager)
                    val pos = mLayoutManager!!.getPosition(centerView!!)
                    listener?.onChange(pos)
                }

            }
        })

        // from() throws unless rootView's layout params carry a BottomSheetBehavior, which comes
        // from the inflated layout.
        bottomSheetBehavior = BottomSheetBehavior.from(rootView as View)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed and expanded states are forwarded; dragging, settling and
                // other states are ignored.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    listener?.onCollapse()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    listener?.onExpand()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    /**
     * The title is an Int resource id handed to the title view's setLocalizable, not text.
     */
    fun setTitle(title: Int) {
        titleTextView?.setLocalizable(title)
    }

    fun showTitle() {
        // A 300 ms fade from transparent to opaque, after which the title stays visible.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 300
        titleTextView?.startAnimation(anim)
        titleTextView?.visibility = View.VISIBLE
    }

    fun hideTitle() {
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 300
        titleTextView?.startAnimation(anim)
        // INVISIBLE rather than GONE keeps the title's space in the layout, so the list below does
        // not shift.
        titleTextView?.visibility = View.INVISIBLE
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setScrollListener(listener: ListenPositionScrolled) {
        this.listener = listener
    }

    fun expand() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Takes a View visibility constant and applies it to the whole sheet, not only its content.
     */
    fun setVisibility(visibility: Int) {
        rootView?.visibility = visibility
    }

    /**
     * Returns the BottomSheetBehavior state constant, such as STATE_EXPANDED or STATE_COLLAPSED.
     */
    val state: Int
        get() = bottomSheetBehavior.state


    fun disableContent() {
        // maskBox is looked up on each call; disableContent shows it and enableContent removes it
        // with GONE.
        val view = rootView?.findViewById<View>(R.id.maskBox)
        view?.visibility = View.VISIBLE
    }

    fun enableContent() {
        val view = rootView?.findViewById<View>(R.id.maskBox)
        view?.visibility = View.GONE
    }

}
