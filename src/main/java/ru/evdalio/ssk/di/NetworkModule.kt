/*
 * Builds the single Retrofit from which all modules create their services, and supplies
 * Dispatchers.IO as the coroutine context that every remote source receives.
 */
package ru.evdalio.ssk.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.evdalio.ssk.R

/** Retrofit on the backend's base URL: the `base_url` setting, or the system property `base.url`. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun retrofit(@ApplicationContext context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("base.url") ?: context.getString(R.string.base_url))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** The context every remote source runs its requests in. */
    @Provides
    fun coroutinesContext(): CoroutineContext = Dispatchers.IO
}
