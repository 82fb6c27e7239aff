/*
 * Calls the logout route whose URL is stored under Constants.logoutApi on a new thread and hands
 * the result back on the main thread. Success posts the returned customer to logoutResponse;
 * failure sets defaultError and logs the throwable under the tag LogoutApiFail. loading is set to
 * true when the call starts, and any pending call is disposed when onCleared clears the
 * CompositeDisposable.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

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
 * Ends the customer's session on the store's logout route and posts the signed-out customer. The
 * argument names what is asked for (callers pass "logout").
 */
class CustomerUserLogoutViewModel : ViewModel() {
    val logoutResponse = MutableLiveData<CustomerUserDetailsModel>()
    val loading = MutableLiveData<Boolean>()
    val defaultError = MutableLiveData<Boolean>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()

    fun fetchLogoutData(s: String) {
        loading.value = true
        disposable.add(
            amsServices.getUserLogout(NewSharedPreference.getInstance().getString(Constants.logoutApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>() {
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        // Observers of logoutResponse receive the customer object the route
                        // returns.
                        logoutResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        // defaultError is only ever set to true, so observers tell a failure from
                        // a success by which LiveData changes.
                        defaultError.value = true
                        Log.e("LogoutApiFail", e.toString())
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
