/*
 * Loads a portal app list through one of two endpoints, chosen by a type string, and also runs a
 * search that reuses the plain list endpoint. Each path builds a RequestAppListModel, sets loading
 * to true, runs the request on a new thread and delivers the result on the main thread into its
 * own LiveData. All paths share a single loading flag and a single CompositeDisposable. Because of
 * that, when requests overlap, the first one to finish sets loading to false while the others are
 * still running.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestAppListModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalAppListViewModel : ViewModel() {


    val portalAppListResponseModel = MutableLiveData<PortalAppListResponseModel>()
    val portalcheckAppListResponseModel = MutableLiveData<PortalAppListCheckResponseModel>()
    val portalAppListSearchResponseModel = MutableLiveData<PortalAppListResponseModel>()
    val forgetPasswordDataModel = MutableLiveData<PortalForgetPasswordResponse>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

   fun fetchPortalAppList(_limit: Int, _page: Int, _portalSearc: String,type: String)
   {
      // Only the exact string "1" takes the sign-in list path. Any other value, including an empty
      // string, calls checkTokenData. For example, type "1" fills portalAppListResponseModel, and
      // type "2" fills portalcheckAppListResponseModel.
      if (type.equals("1"))
       {
           fetchSignInData(_limit,_page,_portalSearc)
       }else{
           checkTokenData(_limit,_page,_portalSearc)
       }
   }

    /**
     * This calls the same endpoint as type "1". The result goes to
     * portalAppListSearchResponseModel instead, so search results never overwrite the main list
     * observers.
     */
    fun fetchPortalAppListSearch(_limit: Int, _page: Int, _portalSearc: String)
    {
        fetchSearchData(_limit,_page,_portalSearc)
    }


    private fun fetchSignInData(_limit: Int, _page: Int, _portalSearc: String)
    {
        // Arguments go into the request in the order limit, page, search text, and all three paths
        // use the same model.
        val model = RequestAppListModel(_limit,_page,_portalSearc)
        loading.value = true
        // Keeping the subscription in the composite ties it to this ViewModel. A repeated call
        // adds another subscription and does not replace the first.
        disposable.addAll(
            amsServices.portalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListResponseModel>(){
                    // loading is set back to false on success, as it is on failure, so observers
                    // can hide a spinner on either outcome.
                    override fun onSuccess(value: PortalAppListResponseModel) {
                        // The steps run in order inside the try. If an observer throws while
                        // portalAppListResponseModel is being set, the exception is only logged
                        // and loading stays true.
                        try {
                            // setValue notifies observers synchronously, so list observers run
                            // while loading still reads true.
                            portalAppListResponseModel.value = value
                            loading.value = false
                            Log.e("AppsListData", value.toString())
                            Log.e("AppsListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("AppsListApi", e.toString())
                        }
                    }

                    // On failure only loading is cleared. portalAppListResponseModel keeps its
                    // previous value and nothing is logged.
                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                })
        )
    }

    /**
     * Same flow as fetchSignInData, but it calls checkportalAppList and publishes a
     * PortalAppListCheckResponseModel to its own LiveData.
     */
    private fun checkTokenData(_limit: Int, _page: Int, _portalSearc: String)
    {
        val model = RequestAppListModel(_limit,_page,_portalSearc)
        loading.value = true
        disposable.addAll(
            amsServices.checkportalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListCheckResponseModel>(){
                    override fun onSuccess(value: PortalAppListCheckResponseModel) {
                        try {
                            portalcheckAppListResponseModel.value = value
                            loading.value = false
                            Log.e("AppsListData", value.toString())
                            Log.e("AppsListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("AppsListApi", e.toString())
                        }
                    }

                    // A failed check leaves portalcheckAppListResponseModel unchanged and clears
                    // only loading.
                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                })
        )
    }


    private fun fetchSearchData(_limit: Int, _page: Int, _portalSearc: String)
    {
        val model = RequestAppListModel(_limit,_page,_portalSearc)
        loading.value = true
        disposable.addAll(
            amsServices.portalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListResponseModel>(){
                    override fun onSuccess(value: PortalAppListResponseModel) {
                        try {

                            // The preference is written before the LiveData is set, so an observer
                            // that reads "SearchLoadStatus" during the callback already sees "1".
                            NewSharedPreference.getInstance().putString("SearchLoadStatus","1")
                            portalAppListSearchResponseModel.value = value
                            loading.value = false
                            Log.e("check", portalAppListSearchResponseModel.toString())

                        } catch (e: Exception) {
                            Log.e("check", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Failure writes the same "1", so the flag marks the search as finished
                        // whether it succeeded or failed.
                        NewSharedPreference.getInstance().putString("SearchLoadStatus","1")
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })
        )
    }



}
