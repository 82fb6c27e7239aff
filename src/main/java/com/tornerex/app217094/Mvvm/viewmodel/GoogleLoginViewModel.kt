package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Exposes one Google token login call through LiveData. Every call is added to one
 * CompositeDisposable, so overlapping calls all run and each success overwrites googleLoginResponse.
 */
class GoogleLoginViewModel : ViewModel() {

    val googleLoginResponse = MutableLiveData<CustomerGoogleLoginResponse>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()


    fun fetchGoogleLogin(grant_type: String,google_token: String,_clientType: String,_clientScret:String,_redirectUrl: String)
    {
        googleLogin(grant_type,google_token,_clientType,_clientScret,_redirectUrl)
    }

    private fun googleLogin(grant_type: String,google_token: String,_clientType: String,_clientScret:String,_redirectUrl: String)
    {
        val request = CustomerGoogleLogInRequest(grant_type,google_token,_clientType,_clientScret,_redirectUrl)
        // Set before subscribing, so observers see true while the request is in flight. Success
        // and failure both put it back to false.
        loading.value = true
        // The network call runs on a fresh thread and the results come back on the main thread.
        // Assigning LiveData with value from the callbacks depends on that, because value must be
        // set on the main thread.
        disposable.addAll(
            amsServices.changeGoogleLogin(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CustomerGoogleLoginResponse>() {
                override fun onSuccess(t: CustomerGoogleLoginResponse) {
                    // Exceptions thrown by observers during the LiveData assignment are caught
                    // here and only logged, so they never reach onError.
                    try {
                        googleLoginResponse.value = t
                        loading.value = false
                        Log.e("ChangePassApi", "hit")
                    } catch (e: Exception) {
                        Log.e("ChangePassApi", e.toString())
                    }
                }

                // Failure only clears loading and logs. Neither error nor googleLoginResponse is
                // touched.
                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("ChangePassApiFail", e.toString())
                }
            })
        )
    }
}
