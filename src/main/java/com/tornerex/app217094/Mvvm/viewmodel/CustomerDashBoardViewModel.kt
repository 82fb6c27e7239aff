package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the store's dashboard sections from the dashBoardApi route, publishes them and caches them
 * as JSON under "responseDashBoardData", where the pages screen and the web-view home read them.
 */
class CustomerDashBoardViewModel : ViewModel() {
    val dashBoardResponse = MutableLiveData<List<DashboardResponseModel>>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchDashBoardData() {
        loading.value = true
        disposable.add(
            amsServices.getDashboardData(
                NewSharedPreference.getInstance().getString(Constants.dashBoardApi)
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<DashboardResponseModel>>() {
                    override fun onSuccess(value: List<DashboardResponseModel>) {
                        // The cache is written before the list is posted, so observers that read
                        // "responseDashBoardData" find this answer.
                        NewSharedPreference.getInstance()
                            .putString("responseDashBoardData", Gson().toJson(value))
                        // loading goes false before the list is posted, so the list's observers
                        // run with the progress already off.
                        loading.value = false
                        dashBoardResponse.value = value
                    }

                    // Only the flags change here. dashBoardResponse and the cached JSON keep the
                    // last good answer.
                    override fun onError(e: Throwable) {
                        Log.e("DashBoardApiFail", e.toString())
                        loading.value = false
                        // Nothing here sets this back to false, so once a load fails observers see
                        // true for the life of this model.
                        defaultLoadError.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
