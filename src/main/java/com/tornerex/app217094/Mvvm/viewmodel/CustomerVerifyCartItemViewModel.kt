/*
 * Posts the given body to the URL stored under Constants.getVerifyCartItemApi on a new thread and
 * reports back on the main thread through three LiveData: loading, verifyCartResponse and error.
 * Requests are held in a CompositeDisposable cleared in onCleared.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Asks the store whether the cart's lines ({"line_items":[{product_id, variation_id?, quantity}]})
 * can be bought as they stand and posts its answer.
 */
class CustomerVerifyCartItemViewModel : ViewModel() {
    val verifyCartResponse = MutableLiveData<VerifyCartItem>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun verifyCartItem(body: JsonObject) {
        // loading goes true before the request and false in whichever callback runs, so a screen
        // can show progress for the request's whole lifetime.
        loading.value = true
        disposable.add(
            amsServices.verifyCartItem(
                NewSharedPreference.getInstance().getString(Constants.getVerifyCartItemApi),
                body
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<VerifyCartItem>() {
                    override fun onSuccess(t: VerifyCartItem) {
                        loading.value = false
                        verifyCartResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        // error only ever becomes true here, and verifyCartResponse keeps its last
                        // answer.
                        error.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
