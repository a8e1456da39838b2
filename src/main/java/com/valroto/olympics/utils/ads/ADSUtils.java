package com.valroto.olympics.utils.ads;

import android.content.Context;

import com.valroto.olympics.utils.services.foxplay.UserData;

/**
 * Decide si se muestran las campañas publicitarias segun el usuario actual
 */
public class ADSUtils {

    /**
     * Indica si se muestra el banner.
     *
     * @param context Contexto de la vista donde de se llamo el metodo.
     * @return the boolean
     */
    public static  boolean showBanner(Context context){
        return !isUserStream(context);
    }

    /**
     * Indica si se muestra el interstitial.
     *
     * @param context Contexto de la vista donde de se llamo el metodo.
     * @return the boolean
     */
    public static  boolean showInterstitial(Context context){
        return !isUserStream(context);
    }

    /**
     * Indica si se muestran los pre-rolls.
     *
     * @param context Contexto de la vista donde de se llamo el metodo.
     * @return the boolean
     */
    public static  boolean showPreRolls(Context context){
        return !isUserStream(context);
    }


    /**
     * Returns false when no user exists, so anonymous users always get ads.
     */
    private static boolean isUserStream(Context context){

        UserData userData =  null;

        //si usuario esta logueado
        if(UserData.getCurrentUserData(context).userExist()){
            // obtenemos datos de usuario
            userData = UserData.getCurrentUserData(context);
        }

        if(userData != null){
            return userData.isStreaming();
        }

        return false;
    }
}
