/*
 * Resends a stored subscription invoice to the backend until it is accepted or the attempts run
 * out. The constructor reads the invoice once and builds a RepeatTask only if an invoice exists;
 * that task posts the invoice through RetrofitHelper. start then runs the task, and it does
 * nothing when no invoice was stored.
 */
package com.valroto.cores.billing.invoice

import android.content.Context
import android.util.Log

import com.valroto.cores.utils.encoders.RepeatTask
import com.valroto.olympics.utils.Countdown
import com.valroto.olympics.utils.d2c.ResponseAddSubscriptionDecode
import com.valroto.olympics.utils.segment.SegmentApi
import com.valroto.olympics.utils.segment.SegmentKeys
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.foxplay.UserData
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

import okhttp3.ResponseBody

import java.util.HashMap

class InvoiceHandler(private var context: Context) {

    private var repeater: RepeatTask? = null

    init {

        val milliseconds: Int = Countdown.getMinuteToMilliseconds(1)

        val invoice = InvoiceDataBase.getInvoice(context)

        if (invoice != null) {

            val d2c = ConfigurationDB.getConfig(context).d2c

            // The attempt count comes from the d2c config's sync_attempts_per_day, falling back to
            // 3 when d2c is null. The interval is one minute as converted by Countdown.
            repeater = RepeatTask({ time: Int ->

                RetrofitHelper.sendInvoice(context, invoice, object : RetrofitSubscriber<ResponseBody>() {
                    // A failed request only logs a pending-subscription event carrying the current
                    // user's country and does not cancel the repeater.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val attr  : MutableMap<String, String> = HashMap()
                        attr["event_p1"] = "Purcharse"
                        val currentUser = UserData.getCurrentUserData(context).currentUser
                        attr["event_p2"] = currentUser.country_desc

                        SegmentApi.getApi(context).logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_pending_subscription, attr)

                        Log.e("AddSubscription", e.message ?: e.toString())
                    }

                    override fun onNext(response: ResponseBody?) {
                        super.onNext(response)

                        ResponseAddSubscriptionDecode().decode(response!!, object : ResponseAddSubscriptionDecode.CallbackResponseDecode {
                            // Cancelling the repeater stops further sends now, and clearing the
                            // stored invoice keeps a later InvoiceHandler from sending it again.
                            override fun onSuccess() {
                                repeater?.cancel()

                                InvoiceDataBase.clearDB(context)

                            }

                            // A decode error is only logged; the repeater is not cancelled and the
                            // invoice stays stored.
                            override fun onError(throwable: Throwable, errorEV: String?) {
                                Log.e("AddSubscription", throwable.message)
                            }

                        })

                    }
                })

            }, d2c?.sync_attempts_per_day ?: 3, milliseconds, false)
        }

    }

    fun start() {
        repeater?.start()
    }

}
