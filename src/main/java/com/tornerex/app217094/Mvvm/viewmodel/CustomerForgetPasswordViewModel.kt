package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.tornerex.app217094.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Asks the store to mail a password-reset link and posts its answer. A failed call sets loading
 * to false, then defaultLoadError, so the screen's progress bar ends hidden.
 */
class CustomerForgetPasswordViewModel : ViewModel() {
    val forgetResponse = MutableLiveData<ForgetResonse>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * loading goes true here and is set back to false only in onError.
     */
    fun _recoverPassword(email: String) {
        loading.value = true
        disposable.add(
            amsServices.getCustomerForgetPassword(
                NewSharedPreference.getInstance().getString(Constants.customerForgetPasswordApi),
                CustomerForgetPaaawordRequestModel(email)
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ForgetResonse>() {
                    // Success leaves loading true, so the observer of forgetResponse has to end
                    // the progress itself.
                    override fun onSuccess(t: ForgetResonse) {
                        forgetResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        // The flag is never reset to false here. A later success leaves it true.
                        defaultLoadError.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
