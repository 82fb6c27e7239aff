/*
 * Hilt module that builds the Retrofit services. One OkHttp client stamps every request with the
 * stored AMS client pair, a JSON accept header, the device type and the app version. The portal
 * service layers a bearer token on top of that client. All three services share the base address
 * from baseUrl() and the Gson and RxJava2 setup from retrofit(). No provider is scoped, so each
 * injection builds a new client and a new Retrofit instance.
 */
package com.example.mvvmsamplebypraroop.di

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.tornerex.app217094.Mvvm.services.AmsApi
import com.tornerex.app217094.Mvvm.services.PortalAmsApi
import com.tornerex.app217094.Mvvm.services.PortalSocialApi
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit services. Bindings are unscoped: ApiComponent is unscoped and every AmsServices
 * builds its own component. All base addresses follow one setting, [baseUrl].
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    /**
     * Header values are read from preferences on each request rather than when the client is
     * built, so a client pair or version stored later applies to calls from services that already
     * exist; orEmpty turns a missing value into an empty header.
     */
    @Provides
    fun provideClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val pref = NewSharedPreference.getInstance()
            // header() replaces any header of the same name already on the request, so these
            // values win over ones set on a service method.
            chain.proceed(
                chain.request().newBuilder()
                    .header("AmsClientID", pref.getString(Constants.AMS_CLIENT_ID).orEmpty())
                    .header("AmsClientSecret", pref.getString(Constants.AMS_CLIENT_SECRET).orEmpty())
                    .header("Accept", "application/json")
                    .header("X-App-Device-Type", "Android")
                    .header("X-App-Ver", pref.getString(Constants.VERSIONNAME).orEmpty())
                    .header("X-App-Code-Ver", Constants.APP_CODE_VERSION)
                    .build()
            )
        }
        .build()

    @Provides
    fun provideAmsApi(client: OkHttpClient): AmsApi = retrofit(baseUrl(), client).create(AmsApi::class.java)

    /** Portal calls also carry the portal session the portal sign-in answered (Constants.PORTAL_TOKEN). */
    @Provides
    fun providePortalAmsApi(client: OkHttpClient): PortalAmsApi =
        retrofit(baseUrl(), client.newBuilder().addInterceptor { chain ->
            val token = NewSharedPreference.getInstance().getString(Constants.PORTAL_TOKEN).orEmpty()
            // With no stored token, the request goes out without an Authorization header.
            // newBuilder() keeps the shared client's interceptors, so portal calls carry the AMS
            // headers too.
            chain.proceed(if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()).create(PortalAmsApi::class.java)

    /**
     * This service uses the plain client, so its calls carry no portal token.
     */
    @Provides
    fun providePortalSocialApi(client: OkHttpClient): PortalSocialApi =
        retrofit(baseUrl(), client).create(PortalSocialApi::class.java)

    /**
     * baseUrl() is read each time a service is provided, so a changed setting only reaches
     * services built after the change; an empty stored value falls back to the resource string.
     */
    companion object {
        /** Preference key of the base address; a run sets it before the app starts. */
        const val BASE_URL_KEY = "api_base_url"

        /** The store API's base address: the stored setting, else R.string.api_base_url. */
        fun baseUrl(): String = NewSharedPreference.getInstance().getString(BASE_URL_KEY)
            .ifEmpty { NewSharedPreference.getInstance().context.getString(R.string.api_base_url) }

        // Retrofit rejects a base address with a path that does not end in "/", so both the stored
        // setting and the resource must end that way.
        fun retrofit(base: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
