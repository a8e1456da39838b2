package com.weldelix.expcore.managers

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.unity.bootstrap.CloudPay
import com.weldelix.expcore.repository.CloudPayRepository
import com.weldelix.expcore.util.DateUtils

/**
 * Process-wide holder of the payment configuration and the client data fetched with it.
 * setNewConfig always stores the config. Only when that config is enabled and has a key does it
 * load client info, keep it on success, and possibly clear the show-subscription-after-login flag.
 * clean drops the stored data.
 */
object CloudPayManager {

    var data: ClientBootstrapResp? = null
    private var mSyncTimestamp:Long = 0L
    private var mConfig:CloudPay? = null
    val configKey: String?
        get() {
            return mConfig?.key
        }

    val enabled: Boolean
        get(){
            return mConfig?.enabled ?: false
        }

    /**
     * True when the stored token expiry lies in the past. When there is no data, the value checked
     * is null.
     */
    val isDataExpired: Boolean
        get() = DateUtils.isFromPast(data?.user?.tokenExpirationDate)

    val isPendingSuscriptions: Boolean
        get(){
            val subscriber = data?.subscriber
            val isSubscribed = (subscriber?.subscription?.active) == true
            return !isSubscribed
        }

    suspend fun setNewConfig(config: CloudPay?){
        mConfig = config
        val key = configKey

        if(!enabled || key == null) return

        val response = CloudPayRepository.getCloudPayClientInfo()
        if(response.type === NetworkResponse.ResponseType.SUCCESS) {
            data = response.responseData

            if(ConfigurationManager.isShowSubscriptionAfterLogin) {
                // This only ever turns the flag off: it stays true only while no active
                // subscription is found.
                ConfigurationManager.isShowSubscriptionAfterLogin = isPendingSuscriptions
            }
        }
    }

    fun clean(){
        data = null
        mSyncTimestamp = 0
    }
}
