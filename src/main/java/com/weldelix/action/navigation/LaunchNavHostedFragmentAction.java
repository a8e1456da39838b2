/*
 * Places a FragmentNavHost in the activity's main container and drives navigation through it. A
 * host is created only when the container does not already hold one, and it is added to the back
 * stack under "main".
 */
package com.weldelix.action.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import com.orhanobut.logger.Logger;
import com.weldelix.R;
import com.weldelix.view.ui.FragmentNavHost;

public class LaunchNavHostedFragmentAction {
    /**
     * If a host is already present, graph and startDestination are ignored and nothing changes.
     * Errors are logged and swallowed.
     */
    public static void showGraph(AppCompatActivity activity, int graph, int startDestination) {
        try {
            if (!(activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) instanceof FragmentNavHost)) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.contenedor, new FragmentNavHost(graph, startDestination), "nav_host")
                        .addToBackStack("main")
                        .commit();

            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Same as the overload above but passes no start destination, leaving the host to use the
     * graph's default.
     */
    public static void showGraph(AppCompatActivity activity, int graph) {
        try {
            if (!(activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) instanceof FragmentNavHost)) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.contenedor, new FragmentNavHost(graph, null), "nav_host")
                        .addToBackStack("main")
                        .commit();
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    public static void runNavAction(AppCompatActivity activity, int actionId, Bundle args) {
        // The host is created with graph -1 because only the action navigation below is needed
        // from it.
        if (!(activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) instanceof FragmentNavHost)) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contenedor, new FragmentNavHost(-1, null), "nav_host")
                    .addToBackStack("main")
                    .commit();
            // Forces the commit to run now so findNavController can locate nav_host_fragment in
            // the next step. A plain commit would still be pending at that point.
            activity.getSupportFragmentManager().executePendingTransactions();
        }

        // Any actionId below 0, such as -1, only ensures the host exists. Unlike showGraph,
        // exceptions here reach the caller.
        if (actionId > -1) {
            // A newly committed host has already been attached by executing pending transactions.
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(actionId, args);
        }
    }

    /**
     * Convenience overload that navigates with no arguments.
     */
    public static void runNavAction(AppCompatActivity activity, int actionId) {
        runNavAction(activity, actionId, null);
    }
}
