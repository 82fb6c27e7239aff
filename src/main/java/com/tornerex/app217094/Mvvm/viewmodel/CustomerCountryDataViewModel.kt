/*
 * Loads the country list, exposes it through LiveData and caches it in preferences as JSON under
 * "responseCountryData". fetchCountryData forwards to countryData. countryData turns loading on,
 * subscribes a Single for the stored country endpoint on a new thread and handles the result on
 * the main thread. Unlike the category view models, serialization shares one try block with the
 * LiveData updates, so either failure lands in the same catch.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCountryDataViewModel : ViewModel() {
    val countryResponse = MutableLiveData<List<CustomerCountryDataResponse>>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun fetchCountryData(value_: String) {
        countryData(value_)
    }

    private fun countryData(value: String) {
        loading.value = true;
        disposable.addAll(
            amsServices.getCountryData(NewSharedPreference.getInstance().getString(Constants.getCountryApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerCountryDataResponse>>() {
                    override fun onSuccess(t: List<CustomerCountryDataResponse>) {

                        try {
                            // Posted while loading is still true, so observers of countryResponse
                            // run before loading turns false.
                            countryResponse.value = t;
                            loading.value = false
                            // Keep the country list as JSON in the preferences
                            val gson = Gson()
                            val json = gson.toJson(t)
                            NewSharedPreference.getInstance()
                                .putString("responseCountryData", json)
                            Log.e("CountryApi", "hit")
                        } catch (e: Exception) {
                            Log.e("CountryApi", e.toString())
                        }

                    }

                    // The cached JSON and countryResponse stay as they were after a failed
                    // request.
                    override fun onError(e: Throwable) {
                        loading.value = false;
                        Log.e("CountryApiFail", e.toString())
                    }
                })
        )
    }
}
