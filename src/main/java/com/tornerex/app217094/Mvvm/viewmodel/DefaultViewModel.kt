/*
 * Runs the default-data request on a new thread and handles the result on the main thread. Success
 * writes three preference keys, the JSON cache and the two failure keys emptied, before setting
 * storeDataModel, then defaultLoadError false, then loading false. Failure writes the failure code
 * and text first, then sets defaultLoadError true and loading false. Because both paths set
 * loading last, an observer of loading finds the other values and the preference keys already
 * updated.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the store settings (GET default), caches them as JSON under "responseDefaultModel" and
 * posts them. A failed load stores its code ("HTTP 420") and text under Constants.defaultFailCode
 * and Constants.defaultFail.
 */
class DefaultViewModel : ViewModel() {
    val storeDataModel = MutableLiveData<DataStore>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun defaultData() {
        loading.value = true
        disposable.add(
            amsServices.getDefaultData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DataStore>() {
                    override fun onSuccess(t: DataStore) {
                        // Cached before posting: the store observer reads the cache, not the post.
                        NewSharedPreference.getInstance().putString("responseDefaultModel", Gson().toJson(t))
                        // Clearing both failure keys on success keeps an earlier failure's code
                        // and text from outliving a later successful load.
                        NewSharedPreference.getInstance().putString(Constants.defaultFailCode, "")
                        NewSharedPreference.getInstance().putString(Constants.defaultFail, "")
                        storeDataModel.value = t
                        defaultLoadError.value = false
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e("DefaultApiFail", e.toString())
                        // code is only filled for HTTP errors; for other failures, such as a lost
                        // connection, it keeps its initial value. text starts as the throwable's
                        // message, which becomes the string "null" when the message is null.
                        var code = ""
                        var text = e.message.toString()
                        if (e is HttpException) {
                            // The status is prefixed, so a 503 answer gives "HTTP 503".
                            code = "HTTP " + e.code()
                            // The store explains a refusal in its body's "message"
                            try {
                                // Any failure here is caught, whether there is no response, no
                                // error body, a body that is not JSON or no string "message", and
                                // text then keeps the throwable's message.
                                text = JsonParser.parseString(e.response()!!.errorBody()!!.string())
                                    .asJsonObject.get("message").asString
                            } catch (ex: Exception) {
                            }
                        }
                        NewSharedPreference.getInstance().putString(Constants.defaultFailCode, code)
                        NewSharedPreference.getInstance().putString(Constants.defaultFail, text)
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
