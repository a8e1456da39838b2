/*
 * Shows the results of one competition, the one held in smartSaveMemory.competition. The presenter
 * is built from that competition's id before super.onViewCreated runs, and the screen name is
 * built from its slug. Unlike the other results screens, initFragmentView keeps any existing
 * adapter and only decides whether to request data.
 */
package com.valroto.olympics.fragments.Results.Fragments

import android.os.Bundle
import android.view.View

import com.valroto.olympics.fragments.BaseResultsFragment
import com.valroto.olympics.fragments.Results.Presenters.BasePresenter
import com.valroto.olympics.fragments.Results.Presenters.CompetitionResultPresenter
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.admanager.UIAManager

class CompetitionResultsFragment : BaseResultsFragment(){

	private lateinit var presenter: CompetitionResultPresenter

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Reads smartSaveMemory.competition here, so a competition must already be stored before
		// this view is created.
		presenter = CompetitionResultPresenter(this, context!!, smartSaveMemory.competition.id)

		super.onViewCreated(view, savedInstanceState)
	}

	override fun getPresenter(): BasePresenter {
		return presenter
	}
	override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase {
		return SmartFallbackMessages.MessageCase.HOME_RESULTS
	}

	override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
			initloader()

			// Loads on a fresh start, or on a restore when nothing is held in the master list.
			if (savedInstanceState == null) {
				initRequest()
			} else if (presenter.isMasterListEmpty) {
				initRequest()
			}

		btn_result_today.setOnClickListener(getBubbleClickListener(btn_result_today, down_go_today))
		btn_update_news.setOnClickListener(getBubbleClickListener(btn_update_news, up_go_today))



	}

	//Analytics
	override fun getScreenName(): String {
		var nomenclature =  UIAManager.Section.COMPETITION_RESULTS.nomenclature
		// Puts the lowercased competition slug into the section name; the !! calls throw if no
		// competition or slug is stored.
		return UIAManager.replaceSection(nomenclature, smartSaveMemory.competition!!.competitionSlug!!.lowercase())
	}

}
