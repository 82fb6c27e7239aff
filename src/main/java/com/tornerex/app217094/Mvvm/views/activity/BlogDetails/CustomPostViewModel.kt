/*
 * Loads one custom post through AmsServices and publishes it to observers as LiveData. Callers
 * invoke fetCustomPostData, which hands off to a private method. That method sets loading to true,
 * runs the request on a new background thread and delivers the result on the main thread. On
 * success, the post goes into customPostResponseModel and loading drops to false. On failure, only
 * loading drops and the error is logged. The subscription is held in a CompositeDisposable owned
 * by the view model.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogDetails

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomPostViewModel: ViewModel() {

    val customPostResponseModel = MutableLiveData<BlogListResponseModel>()
    val pagesDataResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    val loading = MutableLiveData<Boolean>()
    val errorLoading = MutableLiveData<Boolean>()

    fun fetCustomPostData(value_: String) {
        FetchCustomPostData(value_)
    }

    private fun FetchCustomPostData(value_: String) {
        // Set before subscribing so observers see the loading state ahead of any result; both the
        // success and error paths reset it to false.
        loading.value = true
        disposable.addAll(
            amsServices.getCustomPostData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BlogListResponseModel>() {
                    override fun onSuccess(t: BlogListResponseModel) {
                        try {
                            loading.value = false
                            customPostResponseModel.value = t
                            // The double !! throws if the post or its title is null. The catch
                            // below logs that, and by then the post has already been published.
                            Log.e("CustomPostResponse",customPostResponseModel.value!!.title!!.rendered.toString())

                        } catch (e: Exception) {
                            Log.e("CustomPostResponse1", e.toString())
                        }
                    }

                    // An error does not change customPostResponseModel, so observers keep whatever
                    // post they last received.
                    override fun onError(e: Throwable) {

                        loading.value = false
                        Log.e("CustomPostError", e.toString())
                    }
                })
        )
    }
}
