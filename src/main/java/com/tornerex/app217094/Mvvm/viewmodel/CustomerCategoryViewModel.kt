/*
 * Fetches the product category list, posts it to LiveData and caches it in preferences, in the
 * same one-shot Single flow as the blog category view model. The request string is the stored
 * category endpoint with "?category=" appended. A successful run writes the flag "isSucess" as "1"
 * and then stores the JSON under "productCategoryResponse". An error only resets loading and logs.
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

class CustomerCategoryViewModel : ViewModel() {
    /**
     * Keeps the latest list delivered. Nothing here clears it on error, so a failed reload leaves
     * the previous list in place.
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
        loading.value = true;

        disposable.addAll(

            amsServices.getCustomerMenuCatData(
                NewSharedPreference.getInstance()
                    .getString(Constants.customerGetAllCategoryApi) + "?category="
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerCategoryResponseModel>>() {
                    override fun onSuccess(value: List<CustomerCategoryResponseModel>) {
                        try {
                            // Loading is set back to false once data arrives.
                            loading.value = false
                            customerCategoryRespnse.value = value;
                            // Mark success and keep the response as JSON in the preferences
                            try {
                                val gson = Gson()
                                // The flag is written before serialization. If toJson throws, the
                                // flag is already "1" while the stored JSON under the response key
                                // stays as it was.
                                NewSharedPreference.getInstance().putString("isSucess","1")
                                val json = gson.toJson(value)
                                NewSharedPreference.getInstance()
                                    .putString("productCategoryResponse", json)
                            }catch (e:Exception){
                                Log.e("check1", e.toString())
                            }

                        } catch (e: Exception) {
                            Log.e("check2", e.toString())

                        }
                    }

                    // Only loading and the log change here. customerCategoryRespnse keeps its
                    // earlier value.
                    override fun onError(e: Throwable) {
                        loading.value = false;
                        Log.e("check3", e.toString())
                    }
                })
        );
    }
}
