/*
 * Runs match-by-code lookups off the caller's thread on a single-thread executor, delegating them
 * to the injected MultisportsNetwork. Injection happens in init, so retrofit is set before
 * getMatchByCode can run.
 */
package com.valroto.multisports.network

import android.util.Log

import com.valroto.multisports.network.json.Match
import com.valroto.olympics.masters.MasterBaseApplication

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Inject

class RepositoryMatches {

    @Inject
    lateinit var retrofit: MultisportsNetwork

    private var executor: Executor

    init {
        executor = Executors.newSingleThreadExecutor()
        MasterBaseApplication.getInstance().multisportsComponent.inject(this)
    }

    fun getMatchByCode(matchCode: String, callback: Callback<Match>) {
        // Queued lookups run one at a time, in the order they were submitted.
        executor.execute({
            Log.d("STATS_TV",matchCode)
            retrofit.getMatchByCode(matchCode,callback)
        })
    }
}
