package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Deletes the signed-in customer's account on the store (callers pass "delete") and posts the
 * removed customer.
 */
class CustomerDeleteAccountViewModel : ViewModel() {
    val deleteAccount = MutableLiveData<CustomerUserDetailsModel>()
    val deleteAccountError = MutableLiveData<Throwable>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()

    /**
     * There is no loading flag. The screen learns the outcome only from deleteAccount or
     * deleteAccountError.
     */
    fun fetchDeleteUser(s: String) {
        disposable.add(
            amsServices.getAccountDelete(s)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>() {
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        deleteAccount.value = t
                    }

                    override fun onError(e: Throwable) {
                        Log.e("DeleteAccountFail", e.toString())
                        // The Throwable itself is posted so the screen can read its message or,
                        // for an HTTP failure, its code.
                        deleteAccountError.value = e
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
