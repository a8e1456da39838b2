/*
 * Holds one shared personalization profile loaded from the server and exposes the lists of keys it
 * contains. getPersonalizationFromServer starts the request on a background executor, and the
 * subscriber's onNext stores the result in the shared field. The accessors read that field through
 * a chain of nullable fields: sport (futbol, americano, baseball), then team or competition, then
 * light fans or fanatic. They return null until a response has arrived or whenever any level is
 * missing. Each Custom accessor returns exactly the light-fans list of the same branch.
 */
package com.valroto.olympics.utils.notification.center.keys

import com.valroto.olympics.utils.notification.center.keys.models.BasePersonalization
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import java.util.concurrent.Executors

object PersonalizationManager {

    /**
     * Stays null until the first onNext arrives. A later response replaces it, and a null response
     * clears it.
     */
    var personalization : BasePersonalization? = null

    //Async call to get the personalization profiles from the server
    fun getPersonalizationFromServer(){
        // Each call builds its own single-thread executor and returns immediately, before the
        // profile is available.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            RetrofitHelper.getPersonalizationProfiles(object : RetrofitSubscriber<BasePersonalization?>(){
                override fun onNext(t: BasePersonalization?) {
                    // Runs the base subscriber's handling before the value is stored.
                    super.onNext(t)
                    personalization = t
                }
            })
        }
    }

    //Futbol
    fun futbolTeamLightFans() : List<String>?{
        // Returns null if no profile is loaded or any nested level is absent; otherwise returns
        // the stored list itself.
        return personalization?.personalization?.futbol?.team?.light_fans
    }
    fun futbolTeamFanatic() : List<String>?{
        return personalization?.personalization?.futbol?.team?.fanatic
    }
    /**
     * Returns the light-fans list, the same result as futbolTeamLightFans.
     */
    fun futbolTeamCustom() : List<String>?{
        return futbolTeamLightFans()
    }

    fun futbolCompetitionLightFans() : List<String>?{
        return personalization?.personalization?.futbol?.competition?.light_fans
    }
    fun futbolCompetitionFanatic() : List<String>?{
        return personalization?.personalization?.futbol?.competition?.fanatic
    }
    fun futbolCompetitionCustom() : List<String>?{
        return futbolCompetitionLightFans()
    }

    //Americano
    fun americanoTeamLightFans() : List<String>?{
        return personalization?.personalization?.americano?.team?.light_fans
    }
    fun americanoTeamFanatic() : List<String>?{
        return personalization?.personalization?.americano?.team?.fanatic
    }
    fun americanoTeamCustom() : List<String>?{
        return americanoTeamLightFans()
    }

    fun americanoCompetitionLightFans() : List<String>?{
        return personalization?.personalization?.americano?.competition?.light_fans
    }
    fun americanoCompetitionFanatic() : List<String>?{
        return personalization?.personalization?.americano?.competition?.fanatic
    }
    fun americanoCompetitionCustom() : List<String>?{
        return americanoCompetitionLightFans()
    }

    //Baseball
    fun baseballTeamLightFans() : List<String>?{
        return personalization?.personalization?.baseball?.team?.light_fans
    }
    fun baseballTeamFanatic() : List<String>?{
        return personalization?.personalization?.baseball?.team?.fanatic
    }
    fun baseballTeamCustom() : List<String>?{
        return baseballTeamLightFans()
    }

    fun baseballCompetitionLightFans() : List<String>?{
        return personalization?.personalization?.baseball?.competition?.light_fans
    }
    fun baseballCompetitionFanatic() : List<String>?{
        return personalization?.personalization?.baseball?.competition?.fanatic
    }
    fun baseballCompetitionCustom() : List<String>?{
        return baseballCompetitionLightFans()
    }

}
