/*
 * Shows every result on the home results screen by plugging a ResultsPresenter into
 * BaseResultsFragment. onViewCreated first settles the date and result type, then builds the
 * presenter before calling super, so the presenter is set when the base class's view setup runs.
 * initFragmentView throws away any adapter left from an earlier view and then asks for data only
 * when there is no saved state or the presenter has nothing loaded.
 */
package com.valroto.olympics.fragments.Results.Fragments

import android.os.Bundle
import android.view.View

import com.valroto.olympics.fragments.BaseResultsFragment
import com.valroto.olympics.fragments.Results.Presenters.BasePresenter
import com.valroto.olympics.fragments.Results.Presenters.ResultsPresenter
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.services.Tools

class AllResultsFragment : BaseResultsFragment(){

	private lateinit var presenter: ResultsPresenter

	private var currentDate : String = ""
	private var result_type: ResultType = ResultType.all

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		if (savedInstanceState == null) {
			currentDate = Tools.getScheduleToday()
			// If the "master_result_type" argument is missing or is not a ResultType, this falls
			// back to ResultType.all; arguments!! still throws when the fragment has no arguments
			// bundle.
			result_type = if(arguments!!.getSerializable("master_result_type") is ResultType)
				arguments!!.getSerializable("master_result_type") as ResultType
			else
				ResultType.all

		} else {
			// A restored bundle must hold both keys: the !! and the cast throw otherwise.
			currentDate = savedInstanceState.getString("master_current_date")!!
			result_type = savedInstanceState.getSerializable("master_result_type") as ResultType
		}

		presenter = ResultsPresenter(this, context!!, "")

		super.onViewCreated(view, savedInstanceState)
	}

	override fun getPresenter(): BasePresenter {
		return presenter
	}
	override  fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase{
		return SmartFallbackMessages.MessageCase.HOME_RESULTS
	}


	override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
		initloader()
		// Clearing and dropping the old adapter makes the list rebuild from scratch, and
		// needDecoration is reset along with it.
		if(adapter != null){
			adapter!!.clearDataSet()
			adapter = null
			needDecoration = false
		}

		// A fresh start always loads; a restore reloads only when the presenter's master list is
		// empty.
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
		return UIAManager.Section.HOME_RESULTS.nomenclature
	}

}
