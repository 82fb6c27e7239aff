/*
 * Wraps PortalAmsApi for sign-up: construction runs Dagger injection to fill api, and portalSignUp
 * then forwards the request model and returns the API's Single unchanged.
 */
package com.tornerex.app217094.Mvvm.services

import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.example.mvvmsamplebypraroop.di.DaggerApiComponent

import io.reactivex.Single

import javax.inject.Inject

class PortalAmsServices {

    @Inject
    lateinit var api: PortalAmsApi

    init {
        // This runs in the constructor, so api is set before any method can use it; each new
        // instance creates its own component.
        DaggerApiComponent.create().injects(this)
    }

    fun portalSignUp(submitOtpModel: RequestSignUpModel): Single<SignUpResponse> {
        return api.requestPortal(submitOtpModel)
    }

}
