/*
 * Contract for a side panel that can be shown and hidden and that receives lifecycle callbacks.
 */
package com.valroto.tv.utils.sides.cores

interface SideInterface  {

    fun showSide()
    fun hideSide()

    fun onResume()
    fun onStart()
    fun onStop()
    fun onPause()
    fun onDestroy()

}
