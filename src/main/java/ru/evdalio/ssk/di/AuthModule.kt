/*
 * Provides one shared auth remote source and one shared schema source. Each is built from the
 * shared Retrofit, which creates its service interface, and from the injected coroutine context.
 */
package ru.evdalio.ssk.di

import api.SchemaApi
import app.schema.data.SchemaFetchRepository
import appdata.AppData
import auth.api.AuthRemoteSource
import authapi.AuthApi
import authapi.AuthRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import retrofit2.Retrofit
import schema.SchemaDataSource

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Provides
    @Singleton
    fun authRemoteDataSource(retrofit: Retrofit, context: CoroutineContext, appData: AppData): AuthRemoteDataSource =
        AuthRemoteSource(context, retrofit.create(AuthApi::class.java)).also { it.appData = appData }

    @Provides
    @Singleton
    fun schemaDataSource(retrofit: Retrofit, context: CoroutineContext): SchemaDataSource =
        SchemaFetchRepository(context, retrofit.create(SchemaApi::class.java))
}
