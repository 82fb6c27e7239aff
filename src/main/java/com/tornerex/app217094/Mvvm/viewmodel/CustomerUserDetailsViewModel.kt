/*
 * Fetches the profile from the URL stored under Constants.getUserProfileApi on a new thread and
 * posts it to userDetails on the main thread. The request sits in a CompositeDisposable that
 * onCleared clears. A failed request posts nothing, so observers of userDetails are simply not
 * called for it.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the signed-in customer's profile from the store's profile route and posts it. The
 * argument names what is asked for (callers pass "profile").
 */
class CustomerUserDetailsViewModel : ViewModel() {
    val userDetails = MutableLiveData<CustomerUserDetailsModel>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()

    fun fetchUserDetails(s: String) {
        disposable.add(
            amsServices.getUserDetails(NewSharedPreference.getInstance().getString(Constants.getUserProfileApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>() {
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        // The callback runs on the main thread because of observeOn, which is why
                        // setting value directly is allowed here.
                        userDetails.value = t
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
