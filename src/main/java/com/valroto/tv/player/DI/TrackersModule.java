/*
 * Dagger module that supplies player tracking objects: a ValnoraExo2 built from the context and
 * master metadata, and a HelperAnalytics with no dependencies. Neither binding is scoped, so each
 * injection builds a new instance.
 */
package com.valroto.tv.player.DI;

import android.content.Context;

import com.valroto.playerv2.Helpers.HelperAnalytics;
import com.valroto.playerv2.ValnoraExo2;
import com.valroto.playerv2.data.MasterMetaData;

import dagger.Provides;

@dagger.Module
public class TrackersModule {
    @Provides
    public ValnoraExo2 valnoraExo2(Context context, MasterMetaData metaData){
        return new ValnoraExo2(context,metaData);
    }

    @Provides
    HelperAnalytics helperAnalytics(){
        return new HelperAnalytics();
    }
}
