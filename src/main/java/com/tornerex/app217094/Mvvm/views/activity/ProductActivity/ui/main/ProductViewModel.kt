/*
 * Fetches one list of products from AmsServices.getProductFromBotttomList for the given path and
 * publishes it through LiveData. Each fetch sets loading to true. On success it sets loading and
 * defaultLoadError to false before posting the list. On failure it logs the error, sets loading to
 * false and defaultLoadError to true, and keeps the last list. Subscriptions are held in a
 * CompositeDisposable that is cleared with the view model.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The products of a post-type screen: the store's custom-post route followed by the given path
 * (the product post type's rest_base and its query), published to portalAppListResponseModel.
 */
class ProductViewModel : ViewModel() {

    val portalAppListResponseModel = MutableLiveData<List<ProductResonseModel>>()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    fun fetchSearchPortalAppList(s: String) {
        // The request runs on a new thread and results come back on the main thread, so the
        // callbacks can set value directly rather than postValue.
        loading.value = true
        disposable.add(
            amsServices.getProductFromBotttomList(s)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                    override fun onSuccess(value: List<ProductResonseModel>) {
                        loading.value = false
                        defaultLoadError.value = false
                        portalAppListResponseModel.value = value
                    }

                    override fun onError(e: Throwable) {
                        Log.e("BottomProductList", e.toString())
                        loading.value = false
                        defaultLoadError.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending request, so no callback writes to the LiveData after the view model
        // is gone.
        disposable.clear()
    }
}
