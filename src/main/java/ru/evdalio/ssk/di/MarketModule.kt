/*
 * Provides MarketCompanyApi, created from the shared Retrofit.
 */
package ru.evdalio.ssk.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import ru.evdalio.ujin20.feature.market.api.MarketCompanyApi

/** The market company card's API. */
@Module
@InstallIn(SingletonComponent::class)
object MarketModule {

    @Provides
    fun marketCompanyApi(retrofit: Retrofit): MarketCompanyApi = retrofit.create(MarketCompanyApi::class.java)
}
