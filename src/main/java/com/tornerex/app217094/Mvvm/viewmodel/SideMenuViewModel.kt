/*
 * Routes three side-menu requests through one generic load. Each request passes its own Single,
 * the preference key its answer is cached under and the LiveData it posts to. load runs the
 * request on a new thread and, on the main thread, caches the list as Gson JSON, posts it, then
 * clears defaultLoadError and loading. The three requests share loading and defaultLoadError, so
 * with several in flight the first to finish clears loading and the last to finish decides
 * defaultLoadError. All of them are held in one CompositeDisposable that onCleared clears.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the side menu: the store's menus, its categories and its pages. Each answer is cached as a
 * JSON array ("_menuData", "_menuCategoryData", "_menuIncludeData") and posted. The LiveData are
 * fields with getter functions beside them, since callers use both forms.
 */
class SideMenuViewModel : ViewModel() {
    @JvmField val customeSideMenuResponseModel = MutableLiveData<List<CustomerSideMenuRespnse>>()
    @JvmField val customerSideMenuCategoryRespnse = MutableLiveData<List<CustomerSideMenuCategoryRespnse>>()
    @JvmField val customerSideMenuIncludeRespnse = MutableLiveData<List<CustomerSideMenuIncludeRespnse>>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val defaultLoadError = MutableLiveData<Boolean>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()

    fun getCustomeSideMenuResponseModel() = customeSideMenuResponseModel
    fun getCustomerSideMenuCategoryRespnse() = customerSideMenuCategoryRespnse
    fun getCustomerSideMenuIncludeRespnse() = customerSideMenuIncludeRespnse
    fun getLoading() = loading
    fun getDefaultLoadError() = defaultLoadError

    /** menuValue is the query after "?", e.g. "menu_name=a, b". */
    fun menuLoadData(menuValue: String) =
        load(amsServices.getSideMenuData(menuValue), "_menuData", customeSideMenuResponseModel)

    /** s is appended to the all-categories route. */
    fun sideMenuCatgeGoryData(s: String) = load(
        amsServices.getSideMenuCatData(NewSharedPreference.getInstance().getString(Constants.customerGetAllCategoryApi) + s),
        "_menuCategoryData", customerSideMenuCategoryRespnse
    )

    /** query is the include filter, e.g. "include[]=a&include[]=b&". */
    fun sideMenuIncludeData(query: String) =
        load(amsServices.getSideMenuPagesData(query), "_menuIncludeData", customerSideMenuIncludeRespnse)

    /**
     * Generic in the element type, so each caller's Single and LiveData must agree on T. The cache
     * key is the only thing that keeps the three answers apart in the preferences.
     */
    private fun <T> load(call: Single<List<T>>, cacheKey: String, result: MutableLiveData<List<T>>) {
        loading.value = true
        disposable.add(
            call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<T>>() {
                    override fun onSuccess(t: List<T>) {
                        // The cache is written before the post. A failure leaves the key holding
                        // the previous successful answer.
                        NewSharedPreference.getInstance().putString(cacheKey, Gson().toJson(t))
                        result.value = t
                        defaultLoadError.value = false
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        defaultLoadError.value = true
                        loading.value = false
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
