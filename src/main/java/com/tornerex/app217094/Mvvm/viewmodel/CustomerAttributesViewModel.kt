package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tornerex.app217094.Mvvm.model.CustomerExtraData
import com.tornerex.app217094.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the filter attributes (with their values) below the store's website link.
 */
class CustomerAttributesViewModel : ViewModel() {
    val attributesResponse = MutableLiveData<List<CustomerExtraData>>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    fun fetchAttributesData(path: String) {
        loading.value = true
        disposable.add(
            amsServices.getAttributes(path)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerExtraData>>() {
                    override fun onSuccess(value: List<CustomerExtraData>) {
                        loading.value = false
                        error.value = false
                        // Observers get a copy, so later changes to the service's list don't reach
                        // them.
                        attributesResponse.value = ArrayList(value)
                    }

                    // error stays true until a later success sets it back to false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        error.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes pending calls so no callback writes to the LiveData after the screen is
        // gone.
        disposable.clear()
    }
}
