/*
 * Binds DetailsFragment as the implementation whenever ContractDetail.contractView is requested,
 * so the presenter receives that fragment as its view.
 */
package com.valroto.tv.DetailsPrePlayback.DependencyInjection;

import com.valroto.tv.DetailsPrePlayback.ContractDetail;
import com.valroto.tv.DetailsPrePlayback.DetailsFragment;

import dagger.Binds;

@dagger.Module
public abstract class DetailViewModule {
    @Binds
    abstract ContractDetail.contractView provideDetailView (DetailsFragment detailsFragment);
}
