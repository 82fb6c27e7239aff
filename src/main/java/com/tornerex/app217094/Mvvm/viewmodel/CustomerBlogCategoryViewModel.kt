/*
 * Fetches the blog category list and exposes it through LiveData, with a loading flag beside it.
 * categoryLoadData forwards to a private fetch. That fetch sets loading to true and subscribes a
 * Single on a new thread, then handles its one outcome on the main thread. On success the list is
 * posted and written to preferences as JSON under "blogCategoryResponse". On error only loading
 * and the log change. Every subscription is kept in the view model's CompositeDisposable.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerBlogCategoryViewModel : ViewModel() {
    /**
     * Holds the whole list from each successful request. If two calls overlap, the response that
     * arrives last is what observers end with.
     */
    val customerCategoryRespnse = MutableLiveData<List<CustomerCategoryResponseModel>>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun categoryLoadData() {
        fetchCategoryMenuData();
    }


    private fun fetchCategoryMenuData() {
        // Set before subscribing, so observers see true even when the Single reports an error at
        // once.
        loading.value = true;

        disposable.addAll(

            amsServices.getCustomerBlogCatData(
                NewSharedPreference.getInstance()
                    .getString(Constants.getAllBlogCategoryApi)
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerCategoryResponseModel>>() {
                    override fun onSuccess(value: List<CustomerCategoryResponseModel>) {
                        try {
                            // Loading is set back to false after success, as it is in onError.
                            loading.value = false
                            customerCategoryRespnse.value = value;
                            // Keep the response as JSON in the preferences
                            try {
                                val gson = Gson()
                                val json = gson.toJson(value)
                                NewSharedPreference.getInstance()
                                    .putString("blogCategoryResponse",json)
                            }catch (e:Exception){
                                Log.e("check1", e.toString())
                            }

                        } catch (e: Exception) {
                            Log.e("check2", e.toString())

                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false;
                        Log.e("check3", e.toString())
                    }
                })
        );
    }
}
