/*
 * Declares the portal account endpoints: email, Google and Facebook sign-up, sign-in, password
 * reset, logout, token exchange and the user's app list. Every path is fixed and relative, so
 * requests go to the base URL of whichever Retrofit instance creates this interface. Each body is
 * a model or JsonObject that the converter serializes. The login and user-app paths are each
 * declared twice with different result types, so a caller can read the same reply into either
 * model. Results are RxJava Singles that emit one response or an error.
 */
package com.tornerex.app217094.Mvvm.services

import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestAppListModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignInModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PortalAmsApi {

    @POST("signup")
    fun requestPortal(
        @Body
        requestBannerModel: RequestSignUpModel,
    ): Single<SignUpResponse>

    @POST("google")
    fun requestGoogleSignupPortal(
        @Body
        requestBannerModel: RequestPortalGoogleSignUpModel,
    ): Single<SignUpResponse>

    @POST("facebook")
    fun requestFaceBookSignupPortal(
        @Body
        requestBannerModel: RequestPortalFaceBookSignUpModel,
    ): Single<SignUpResponse>

    /**
     * This posts the app-list request model to token and reads the reply with the same model as
     * requestAppListPortal.
     */
    @POST("token")
    fun requestAppGoogleListPortal(
        @Body
        requestAppListModel: RequestAppListModel,
    ): Single<PortalAppListResponseModel>


    /**
     * The logout body is a caller-built JsonObject, so its keys are not checked at compile time.
     */
    @POST("logout")
    fun portalLogout(
        @Body
        logout: JsonObject,
    ): Single<PortalLogoutResponse>


    /**
     * This shares the login path with requestSignInPortal; only the result type differs, so the
     * same reply is parsed as CheckSignUpResponse here.
     */
    @POST("login")
    fun checkrequestSignInPortal
                (
        @Body
        requestSignInModel: RequestSignInModel,
    ): Single<CheckSignUpResponse>


    @POST("login")
    fun requestSignInPortal
                (
        @Body
        requestSignInModel: RequestSignInModel,
    ): Single<SignUpResponse>

    @POST("forgot-password")
    fun requestPortalForgetPassword
                (
        @Body
        requestPortalForgetPasswordModel: RequestPortalForgetPasswordModel,
    ): Single<PortalForgetPasswordResponse>


    @POST("user-app")
    fun requestAppListPortal(
        @Body
        requestAppListModel: RequestAppListModel,
    ): Single<PortalAppListResponseModel>

    /**
     * Same path and body as requestAppListPortal, but the reply is parsed as
     * PortalAppListCheckResponseModel.
     */
    @POST("user-app")
    fun requestcheckAppListPortal(
        @Body
        requestAppListModel: RequestAppListModel,
    ): Single<PortalAppListCheckResponseModel>

}
