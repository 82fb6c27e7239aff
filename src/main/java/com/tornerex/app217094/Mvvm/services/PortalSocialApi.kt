/*
 * Declares a single Retrofit endpoint that posts a Google log-in request to the relative path
 * token and returns the parsed login response as an RxJava Single.
 */
package com.tornerex.app217094.Mvvm.services

import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PortalSocialApi {
    @POST("token")
    fun googleLogin(
        @Body
        requestChngPass: CustomerGoogleLogInRequest,
    ): Single<CustomerGoogleLoginResponse>
}
