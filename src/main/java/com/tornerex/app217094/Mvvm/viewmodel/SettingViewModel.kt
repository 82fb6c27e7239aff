/*
 * Fetches the settings list from the URL stored under Constants.getCustomerSettingApi on a new
 * thread and handles it on the main thread. Success stores the list's Gson JSON first, then posts
 * the list and clears defaultLoadError and loading, in that order. Failure only sets the two
 * flags, so the cached JSON and the list posted by any earlier success stay in place.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the store's settings list (label/value pairs), caches it as JSON under
 * "responseSettingData" and posts it.
 */
class SettingViewModel : ViewModel() {
    val customerSettingModel = MutableLiveData<List<SettingResponse>>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchSetingData() {
        loading.value = true
        disposable.add(
            amsServices.getSettingData(NewSharedPreference.getInstance().getString(Constants.getCustomerSettingApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<SettingResponse>>() {
                    override fun onSuccess(t: List<SettingResponse>) {
                        // The cache is written before the post, so anything the post triggers that
                        // reads "responseSettingData" sees this list and not an older one.
                        NewSharedPreference.getInstance().putString("responseSettingData", Gson().toJson(t))
                        customerSettingModel.value = t
                        defaultLoadError.value = false
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        defaultLoadError.value = true
                        loading.value = false
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
