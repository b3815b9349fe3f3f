/*
 * Provides the pass-access and camera Retrofit services, unscoped, so each injection creates a
 * fresh proxy from the shared Retrofit.
 */
package ru.evdalio.ssk.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.CameraApi
import ru.evdalio.ujin20.feature.myPass.accessFinger.PassAccessApi

/** The pass-access and camera APIs. */
@Module
@InstallIn(SingletonComponent::class)
object PassCameraModule {

    @Provides
    fun passAccessApi(retrofit: Retrofit): PassAccessApi = retrofit.create(PassAccessApi::class.java)

    /**
     * CameraCardViewModel receives this CameraApi through its injected constructor.
     */
    @Provides
    fun cameraApi(retrofit: Retrofit): CameraApi = retrofit.create(CameraApi::class.java)
}
