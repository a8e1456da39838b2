package com.weldelix.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.weldelix.R

/**
 * Holds the navigation host (id nav_host_fragment) in the main container and shows one graph in
 * it: [graph], or the app's main graph when -1; [startDestination] replaces the graph's start
 * when given.
 */
class FragmentNavHost(private val graph: Int, private val startDestination: Int?) : Fragment() {

    constructor() : this(-1, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_nav_host_wui, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val host = NavHostFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val navController = host.navController
        val navGraph = navController.navInflater.inflate(if (graph == -1) R.navigation.nav_graph else graph)
        startDestination?.let { navGraph.startDestination = it }
        navController.graph = navGraph
    }
}
