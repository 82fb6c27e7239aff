/*
 * Declares coroutine product fetches where the caller supplies the full URL and every header on
 * each call, including client ID, client secret and app version values. Returning Response means
 * HTTP error statuses do not throw, so the caller must check the body. Network failures still
 * throw from the suspend call.
 */
package com.tornerex.app217094.Mvvm.services

import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface ProductListService {
    @GET
    suspend fun getProduct(
        @Url article: String,
        @Header("Content-Type") contentType: String,
        @Header("AmsClientID") clientid: String,
        @Header("AmsClientSecret") clientSecret: String,
        @Header("Accept") accept: String,
        @Header("X-App-Device-Type") deviceType: String,
        @Header("X-App-Ver") appVersion: String,
        @Header("X-App-Code-Ver") codeVersion: String,
    ): Response<List<ProductResonseModel>>

    /**
     * Same parameters, headers and result as getProduct, so only the URL passed makes this a
     * search.
     */
    @GET
    suspend fun getProductSearch(
        @Url article: String,
        @Header("Content-Type") contentType: String,
        @Header("AmsClientID") clientid: String,
        @Header("AmsClientSecret") clientSecret: String,
        @Header("Accept") accept: String,
        @Header("X-App-Device-Type") deviceType: String,
        @Header("X-App-Ver") appVersion: String,
        @Header("X-App-Code-Ver") codeVersion: String,
    ): Response<List<ProductResonseModel>>
}
