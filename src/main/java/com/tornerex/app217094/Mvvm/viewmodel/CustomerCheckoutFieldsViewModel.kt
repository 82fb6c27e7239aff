/*
 * Requests the checkout field definitions once per call and publishes them through LiveData, with
 * a loading flag. getCheckoutFields hands off to a private method. That method subscribes a Single
 * built from the endpoint string stored in preferences, runs it on a new thread and handles the
 * result on the main thread. Success posts the fields object. Failure resets loading and logs,
 * leaving any earlier value in place.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CustomCheckout.CustomerCheckoutFields
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCheckoutFieldsViewModel :ViewModel() {
    /**
     * Holds one response object for the whole field set, replaced on each successful call.
     */
    val checkoutFieldsResponse = MutableLiveData<CustomerCheckoutFields>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()




    fun getCheckoutFields(value_ :String){
        getCheckoutFieldsLists(value_)
    }


    private fun getCheckoutFieldsLists(value: String) {
        loading.value = true;
        // addAll receives a single Disposable here, so it acts like add and ties this subscription
        // to the composite.
        disposable.addAll(
            amsServices.getCheckoutFields(NewSharedPreference.getInstance().getString(Constants.getCheckOutFieldApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCheckoutFields>(){
                    override fun onSuccess(t: CustomerCheckoutFields) {
                        try {
                            // Loading is set back to false after success, as it is in
                            // onError.
                            loading.value = false
                            // Posted after loading is false, so a loading observer hides progress
                            // before the fields observer runs.
                            checkoutFieldsResponse.value = t;
                            Log.e("CheckoutFieldsApi", "hit")
                        }catch (e: Exception)
                        {
                            Log.e("CheckoutFieldsApi", e.toString())
                        }

                    }

                    // checkoutFieldsResponse is not touched, so observers keep whatever value they
                    // last received.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CheckoutFieldsApiFail", e.toString())
                    }
                })
        )
    }
}
