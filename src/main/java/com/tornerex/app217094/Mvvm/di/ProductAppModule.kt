package com.tornerex.app217094.Mvvm.di

import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

/** The paging view models' API service, on the same base address and headers as ApiModule's. */
@Module
@InstallIn(SingletonComponent::class)
object ProductAppModule {
    /**
     * This provider is unscoped, so it runs again for each injection and shares the injected
     * OkHttpClient.
     */
    @Provides
    fun provideApiServiceForPagging(client: OkHttpClient): ApiServiceForPagging =
        ApiModule.retrofit(ApiModule.baseUrl(), client).create(ApiServiceForPagging::class.java)
}
