/*
 * Wraps a NavHostFragment as a child of this fragment and loads a navigation graph into it once
 * the view exists. The graph and start ids come from the constructor and are copied into fields.
 * They are saved in onSaveInstanceState and read back in onCreate, so a fragment re-created
 * through the empty constructor still loads the same graph. onViewCreated reuses the restored
 * child host if there is one, otherwise adds a new one synchronously, then inflates the graph,
 * applies the start override and hands the graph to the controller.
 */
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

    /**
     * The fragment manager re-creates fragments through a no-argument constructor; the -1 and null
     * given here are then replaced by the values saved in the bundle.
     */
    constructor() : this(-1, null)

    /**
     * Mutable copies, so onCreate can overwrite them from saved state.
     */
    private var graphId = graph
    private var startId = startDestination

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            graphId = it.getInt("graph", graphId)
            // getInt cannot signal a missing key, so containsKey keeps an absent start as null
            // instead of 0.
            if (it.containsKey("startDestination")) startId = it.getInt("startDestination")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("graph", graphId)
        // Written only when set, so a null start stays absent from the bundle.
        startId?.let { outState.putInt("startDestination", it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_nav_host_wui, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After re-creation the child fragment manager has already restored the host; reusing it
        // avoids adding a second host over it.
        val restored = savedInstanceState?.let { childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment }
        val host = restored ?: NavHostFragment()
        // commitNow attaches the new host before its navController is read just below, and that
        // read needs the host to have been created.
        if (restored == null) childFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val navController = host.navController
        val navGraph = navController.navInflater.inflate(if (graphId == -1) R.navigation.nav_graph else graphId)
        // The start is changed before the graph goes to the controller, because setting the graph
        // navigates to its start destination.
        startId?.let { navGraph.startDestination = it }
        navController.graph = navGraph
    }
}
