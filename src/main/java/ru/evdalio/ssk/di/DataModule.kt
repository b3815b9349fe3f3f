/*
 * Provides six shared remote sources. Each is constructed with no arguments and then, in an also
 * block, given its Retrofit service, the coroutine context and AppData before Hilt hands it out.
 * Retrofit creates every service from its interface, so all of them share one base URL,
 * OkHttpClient and Gson converter. Since the fields are set only after construction, no
 * implementation can use them in its constructor. @Singleton means every consumer of an interface
 * gets the same instance, with its state.
 */
package ru.evdalio.ssk.di

import api.AutoScriptsApi
import api.DocumentsApi
import api.DocumentsRepository
import api.ParkingApi
import api.ParkingRepository
import app.pantry.data.DocumentsApiImpl
import app.pantry.data.PantryRepository
import app.pantry.data.ParkingApiImpl
import app.pantry.data.ProfileRepositoryImpl
import app.smarthome.api.AutoScriptsRepository
import app.smarthome.api.SmartHomeApiImpl
import appdata.AppData
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import domain.AutoScriptsRepositoryApi
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import network.DevicesApi
import network.MainApi
import pantry.PantryApiService
import pantry.PantryRepositoryApi
import profile.ProfileApi
import profile.ProfileRepository
import repository.SmartHomeApi
import retrofit2.Retrofit

/** The smart-home, auto-script, pantry, profile, parking and documents sources. */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun smartHomeApi(retrofit: Retrofit, context: CoroutineContext, appData: AppData): SmartHomeApi =
        SmartHomeApiImpl().also {
            // Only this source gets two services: its device calls and main calls are split
            // between DevicesApi and MainApi.
            it.devicesApi = retrofit.create(DevicesApi::class.java)
            it.mainApi = retrofit.create(MainApi::class.java)
            // This is Dispatchers.IO from NetworkModule, so the requests run off the main thread.
            it.coroutinesContext = context
            it.appData = appData
        }

    @Provides
    @Singleton
    fun autoScriptsRepository(retrofit: Retrofit, context: CoroutineContext, appData: AppData): AutoScriptsRepositoryApi =
        AutoScriptsRepository().also {
            it.autoScriptsApi = retrofit.create(AutoScriptsApi::class.java)
            it.coroutinesContext = context
            it.appData = appData
        }

    @Provides
    @Singleton
    fun pantryRepository(retrofit: Retrofit, context: CoroutineContext, appData: AppData): PantryRepositoryApi =
        PantryRepository().also {
            it.pantryApi = retrofit.create(PantryApiService::class.java)
            it.coroutinesContext = context
            it.appData = appData
        }

    @Provides
    @Singleton
    fun profileRepository(retrofit: Retrofit, context: CoroutineContext, appData: AppData): ProfileRepository =
        ProfileRepositoryImpl().also {
            it.profileApi = retrofit.create(ProfileApi::class.java)
            it.coroutinesContext = context
            it.appData = appData
        }

    @Provides
    @Singleton
    fun parkingRepository(retrofit: Retrofit, context: CoroutineContext, appData: AppData): ParkingRepository =
        ParkingApiImpl().also {
            it.parkingApi = retrofit.create(ParkingApi::class.java)
            it.coroutinesContext = context
            it.appData = appData
        }

    @Provides
    @Singleton
    fun documentsRepository(retrofit: Retrofit, context: CoroutineContext, appData: AppData): DocumentsRepository =
        DocumentsApiImpl().also {
            it.documentsApi = retrofit.create(DocumentsApi::class.java)
            it.coroutinesContext = context
            it.appData = appData
        }
}
