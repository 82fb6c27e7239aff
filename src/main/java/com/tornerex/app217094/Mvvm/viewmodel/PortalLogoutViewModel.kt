/*
 * Sends a logout request whose body is the caller's JsonObject, and reports the outcome through
 * logoutResponse and loading. The public getPortalLogout only forwards to the private getLogout.
 * That method runs the call on a new thread, delivers the result on the main thread and keeps the
 * subscription in the ViewModel's CompositeDisposable.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalLogoutViewModel : ViewModel() {

    val logoutResponse = MutableLiveData<PortalLogoutResponse>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()


    fun getPortalLogout(object_: JsonObject)
    {
        // object_ is passed through to amsServices.portalLogout without changes.
        getLogout(object_)
    }

    private fun getLogout(object_: JsonObject)
    {
        // Set to true before the request. onSuccess and onError reset it to false.
        loading.value = true
        disposable.addAll(
            amsServices.portalLogout(object_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalLogoutResponse>() {
                    override fun onSuccess(t: PortalLogoutResponse) {
                        try {
                            // Here loading is set before logoutResponse, so an observer of
                            // logoutResponse already finds loading false when it runs.
                            loading.value = false
                            logoutResponse.value = t
                            Log.e("PortalLogoutApi", "hit")
                        } catch (e: Exception) {
                            // Because setValue calls observers synchronously, this catch also logs
                            // exceptions thrown by logoutResponse observers. By that point loading
                            // is already false.
                            Log.e("PortalLogoutApi", e.toString())
                        }
                    }

                    // A failed logout never sets logoutResponse, so its observers see no new
                    // value. Only loading and the log show the failure.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PortalLogoutApiFail", e.toString())
                    }
                })
        )
    }
}
