/*
 * Calls function with a counter from 1 up to times, once per Countdown next() callback, and
 * cancels the Countdown on the first callback after counter passes times. With
 * waitDelayToFirstPeriod false, count 1 runs at once from init, so with times 3 the callbacks run
 * 2, 3, then cancel.
 */
package com.valroto.cores.utils.encoders

import com.valroto.olympics.utils.Countdown

class RepeatTask (private var function: (counter: Int) -> Unit, private var times: Int, private var delayInMillis: Int, waitDelayToFirstPeriod: Boolean ){

    private var counter = 1

    private val timer =Countdown(object : Countdown.TimerResponses {
        override fun next() {
            if (counter <= times){
                function.invoke(counter)
                counter += 1
            }else{
                cancel()
            }

        }
    }, delayInMillis)

    init {
        if (!waitDelayToFirstPeriod){
            function.invoke(counter)
            counter += 1
        }
    }

    fun cancel(){
        timer.cancel()
    }

    fun start(){
        timer.start()
    }

    fun forceCounter (counter: Int){
        this.counter = counter
    }

}
