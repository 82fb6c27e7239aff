/*
 * Runs one orders request per call on a new thread and handles its answer on the main thread,
 * where loading, errorLoading and myOrdersResponse are set for the screen to observe. The
 * first-page and scroll entry points share load and differ only in whether the page replaces or
 * extends the posted list. Every request is held in one CompositeDisposable that onCleared clears,
 * so an answer still pending then is dropped and never reaches the LiveData.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.tornerex.app217094.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the signed-in customer's orders from a complete page URL; a scroll load adds its page to
 * the orders already loaded.
 */
class CustomerMyOrdersViewModel : ViewModel() {
    val myOrdersResponse = MutableLiveData<List<CustomerMyOrdersModel>>()
    val loading = MutableLiveData<Boolean>()
    val errorLoading = MutableLiveData<Boolean>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    fun fetchMyOrders(url: String) = load(url, false)

    fun fetchMyOrdersScroll(url: String) = load(url, true)

    private fun load(url: String, append: Boolean) {
        loading.value = true
        disposable.add(
            amsServices.getMyOrders(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerMyOrdersModel>>() {
                    override fun onSuccess(value: List<CustomerMyOrdersModel>) {
                        loading.value = false
                        // On a scroll load the page is added to what is already posted: 10 orders
                        // loaded plus a page of 10 posts 20, and with nothing posted yet orEmpty
                        // makes the result just the page. A first-page load replaces the list.
                        myOrdersResponse.value = if (append) myOrdersResponse.value.orEmpty() + value else value
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        // errorLoading is only ever set to true here, and the posted list is left
                        // as it was.
                        errorLoading.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
