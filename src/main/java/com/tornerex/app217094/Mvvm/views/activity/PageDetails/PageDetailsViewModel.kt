/*
 * Loads page data from AmsServices for the page-details screens and publishes it through LiveData.
 * Each public fetch goes to its own private loader: one calls getPageData and the other
 * getPageData_. Both set loading to true, run the request on a new thread and deliver the result
 * on the main thread. Each result replaces the list in pagesDataResponseModel and turns loading
 * off, whether the call succeeds or fails. Every subscription is added to one CompositeDisposable.
 */
package com.tornerex.app217094.Mvvm.views.activity.PageDetails

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PageDetailsViewModel : ViewModel() {
    /**
     * Holds the latest list from whichever fetch finished last; the two endpoints share this
     * field, so a later response overwrites an earlier one.
     */
    val pagesDataResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    /**
     * Set to true when a fetch starts and back to false in both onSuccess and onError, so
     * observers can show and hide a loader.
     */
    val loading = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Boolean>()

    fun fetchPageData(value_: String) {
        FetchPageData(value_)
    }

    fun fetchPageData_(value_: String) {
        FetchPageData_(value_)
    }


    private fun FetchPageData_(value_: String) {
        //Loader
        loading.value = true

        // Schedulers.newThread starts a fresh thread for each call, and observeOn moves the
        // callbacks to the main thread, which LiveData.setValue requires.
        disposable.addAll(
            amsServices.getPageData_(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            // The list is published before loading is cleared, so observers see
                            // the data first and then the loader turning off.
                            pagesDataResponseModel.value = t
                            loading.value = false
                            Log.e("PageApi", "hit")
                        } catch (e: Exception) {
                            Log.e("PageApi1", "error")
                        }
                    }

                    // Only the loader is reset on failure; pagesDataResponseModel keeps whatever
                    // list it held before.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PageApiFail", "fail")
                    }
                })
        )
    }

    private fun FetchPageData(value_: String) {
        //Loader
        loading.value = true

        disposable.addAll(
            amsServices.getPageData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            // Here loading is cleared before the data is set, the reverse of the
                            // order in FetchPageData_.
                            loading.value = false
                            pagesDataResponseModel.value = t
                            // Logs the first page's rendered title; an empty list or a null title
                            // throws, but the catch below absorbs it after the list and loading
                            // flag are already updated.
                            Log.e("PagesReponse", pagesDataResponseModel.value!![0].title!!.rendered.toString())
                        } catch (e: Exception) {
                            Log.e("PagesReponse1", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PagesReponseError", e.toString())
                    }
                })
        )
    }
}
