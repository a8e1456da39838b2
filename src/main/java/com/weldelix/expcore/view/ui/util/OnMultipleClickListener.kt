/*
 * Groups clicks into bursts and reports each burst's size. Every click increments _clickAmount and
 * restarts one shared 500 ms CountDownTimer, so three clicks 200 ms apart give onMultipleClick(v,
 * 3) 500 ms after the third, then the count resets to zero.
 */
package com.weldelix.expcore.view.ui.util

import android.os.CountDownTimer
import android.view.View

abstract class OnMultipleClickListener : View.OnClickListener {

    companion object {
        private const val CLICK_CHECK_TIME_DELTA = 100L
        private const val CLICK_TIME_DELTA = 500L
    }

    private var _clickAmount = 0
    private var _timer: CountDownTimer? = null

    override fun onClick(v: View) {
        _clickAmount++
        waitToNextClick(v)
    }

    abstract fun onMultipleClick(v: View?, amount: Int)

    private fun waitToNextClick(v: View?) {
        if (_timer == null) {
            _timer = object: CountDownTimer(CLICK_TIME_DELTA, CLICK_CHECK_TIME_DELTA) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // v is the view from the first click, captured when the timer was built.
                    onMultipleClick(v, _clickAmount)
                    _clickAmount = 0
                }
            }.also { it.start() }
        } else {
            _timer?.cancel()
            _timer?.start()
        }
    }
}
