/*
 * Sends a password change request and exposes the server's answer through LiveData, with a loading
 * flag beside it. fetchChngPassResponse passes its three strings unchanged to changePass. That
 * method packs them into a request body and posts it to the endpoint string stored in preferences.
 * The Single runs on a new thread and reports back on the main thread. Loading is reset on either
 * outcome, but only success posts a response.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.tornerex.app217094.Mvvm.model.response.CustomerChangePasswordResponse.CustomerChangePasswordResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerChangePasswordViewModel :ViewModel() {
    /**
     * Carries the full response object. Callers read the outcome from its contents, since onError
     * leaves this untouched.
     */
    val passwordResponse = MutableLiveData<CustomerChangePasswordResponse>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()


    fun fetchChngPassResponse(old_pass: String, new_pass: String,cnfrm_pass:String){
        changePass(old_pass,new_pass,cnfrm_pass)
    }


    /**
     * The new and confirmation values are sent as given, and no comparison between them is made
     * here.
     */
    private fun changePass(oldPassword: String, newPass: String,confirmPass : String) {

        // All three arguments are plain strings, so a swap in order would still compile and send
        // the wrong values.
        val body = CustomerChangePasswordRequest(oldPassword,newPass,confirmPass)
        loading.value = true;
        disposable.addAll(
            amsServices.changePassword(NewSharedPreference.getInstance().getString(Constants.getUserChangePasswordApi),body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerChangePasswordResponse>(){
                    override fun onSuccess(t: CustomerChangePasswordResponse) {
                        try {
                            // The response is posted before loading is touched, and loading turns
                            // false after success.
                            passwordResponse.value = t;
                            loading.value = false
                            Log.e("ChangePassApi", "hit")
                        }catch (e: Exception)
                        {
                            // Reached if an observer of passwordResponse or loading throws,
                            // because LiveData notifies active observers synchronously inside the
                            // setter.
                            Log.e("ChangePassApi",e.toString())
                        }

                    }

                    // passwordResponse is not updated, so observers get no signal beyond loading
                    // turning false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("ChangePassApiFail", e.toString())
                    }
                })
        )
    }
}
