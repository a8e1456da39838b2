/*
 * Shows results for the user's favourite teams and competitions, or an empty-list fallback when
 * the user has none. initFragmentView resets any old adapter and then checks the presenter's teams
 * and competitions. When there are no teams and the competitions are null or empty, it shows the
 * fallback and returns early, so the bubble and add-favourites listeners are never set. Otherwise
 * it uses the same load rule as the other results screens. showOnBoarding can be called from
 * outside and only acts once the presenter exists.
 */
package com.valroto.olympics.fragments.Results.Fragments

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.valroto.olympics.R
import com.valroto.olympics.activies.FavoritesAddActivity
import com.valroto.olympics.activies.OnboardingFirstActivity
import com.valroto.olympics.fragments.BaseResultsFragment
import com.valroto.olympics.fragments.Results.Presenters.BasePresenter
import com.valroto.olympics.fragments.Results.Presenters.FavoriteResultsPresenter
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.bindView

class FavoritesResultsFragment : BaseResultsFragment() {

	private lateinit var presenter: FavoriteResultsPresenter

	override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase {
		return SmartFallbackMessages.MessageCase.FAVORITES_LIST
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		presenter = FavoriteResultsPresenter(this, context!!, "")

		super.onViewCreated(view, savedInstanceState)
	}

	override fun getPresenter(): BasePresenter {
		return presenter
	}

	override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
		initloader()

		if(adapter != null){
			adapter!!.clearDataSet()
			adapter = null
			needDecoration = false
		}

		// Having no teams alone is not enough for the fallback; competitions must also be null or
		// empty.
		if (presenter.teams == null || presenter.teams!!.isEmpty()) {
			if (presenter.competitions == null) {
				emptylist()
				return
			} else if (presenter.competitions!!.isEmpty()) {
				emptylist()
				return
			} else if (savedInstanceState == null) {
				initRequest()
			} else if (presenter.isMasterListEmpty) {
				initRequest()
			}
		} else if (savedInstanceState == null) {
			initRequest()
		} else if (presenter.isMasterListEmpty) {
			initRequest()
		}

		btn_result_today.setOnClickListener(getBubbleClickListener(btn_result_today, down_go_today))
		btn_update_news.setOnClickListener(getBubbleClickListener(btn_update_news, up_go_today))

		// The add-favourites button, which has the id fallback_addfavs, opens
		// FavoritesAddActivity.
		btn_add_favs.setOnClickListener {
			startActivity(Intent(activity, FavoritesAddActivity::class.java))
		}

	}

	//Analytics
	override fun getScreenName(): String {
		return UIAManager.Section.HOME_RESULTS.nomenclature
	}

	val btn_add_favs: AppCompatButton by bindView(R.id.fallback_addfavs)

	fun showOnBoarding(){
		// The presenter is lateinit and is only set in onViewCreated, so without this check an
		// earlier call would throw; with it, such a call does nothing.
		if(this::presenter.isInitialized) {
			if(presenter.isNeededOnBoarding)
				startActivity(Intent(activity, OnboardingFirstActivity::class.java))
		}
	}

}
