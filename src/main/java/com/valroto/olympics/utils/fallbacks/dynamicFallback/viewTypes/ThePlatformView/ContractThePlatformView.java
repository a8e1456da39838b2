/*
 * Defines the presenter and view pair for the platform fallback screen, where makeView pushes a
 * title, subtitle and camera flag into the view.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import android.content.Context;

public interface ContractThePlatformView {

    interface ContractPresenter {

        void makeView(String fallbackKey, ContractView view, Boolean isCameraError);
    }

    interface ContractView {

        void setTitleData(String title, String subtitle, Boolean isCameraError);

        void setCodeError(String code);

        Context getContext();
    }
}
