/*
 * Places an order for a signed-in customer or a guest and publishes the server's reply through one
 * shared LiveData. The two public methods log the request JSON under different tags and forward it
 * unchanged to matching private methods. Those methods differ only in the service call, the stored
 * endpoint key and the log tags. Each starts a Single on a new thread, handles its one outcome on
 * the main thread and adds the subscription to the same CompositeDisposable. Observers of
 * createOrderResponse cannot tell from this field alone which path produced a reply.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCreateOrderViewModel : ViewModel() {
    /**
     * Shared by both order paths. If both run at once, the reply that arrives last is what
     * observers end with.
     */
    val createOrderResponse = MutableLiveData<CustomerCreateOrderResponse>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    /**
     * The JsonObject is sent as it is; its fields are built by the caller.
     */
    fun getCreateOrder(obj: JsonObject) {
        Log.e("isGuest1", obj.toString())
        getCreateOrderData(obj)
    }

    fun getCreateGuestOrder(obj: JsonObject) {
        Log.e("isGuest2", obj.toString())
        getCreateGuestOrderData(obj)
    }


    private fun getCreateOrderData(obj_ :JsonObject) {
        // Set on the main thread before subscribing, as LiveData's setter requires.
        loading.value = true;
        disposable.addAll(
            amsServices.getCreateOrder(NewSharedPreference.getInstance().getString(Constants.getCreateOrderApi),obj_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCreateOrderResponse>(){
                    override fun onSuccess(t: CustomerCreateOrderResponse) {
                        try {
                            loading.value = true
                            // Posting the reply notifies active observers synchronously, so an
                            // exception thrown by one ends in the catch below.
                            createOrderResponse.value = t
                            Log.e("CreateOrderApi", "hit")
                        }catch (e: Exception)
                        {
                            Log.e("CreateOrderApi", e.toString())
                        }
                      }
                    // createOrderResponse is not touched on failure, so it still holds any earlier
                    // reply from either path.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CreateOrderApiFail", e.toString())
                    }
                })
        )
    }


    /**
     * Same flow as getCreateOrderData, but it goes through the guest service call and the endpoint
     * stored under Constants.getCreateGuestOrderApi.
     */
    private fun getCreateGuestOrderData(obj_: JsonObject) {
        loading.value = true;
        disposable.addAll(
            amsServices.getCreateGuestOrder(NewSharedPreference.getInstance().getString(Constants.getCreateGuestOrderApi),obj_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCreateOrderResponse>(){
                    override fun onSuccess(t: CustomerCreateOrderResponse) {
                        try {
                            loading.value = true
                            // Writes into the same LiveData as the signed-in path, replacing
                            // whatever reply it held.
                            createOrderResponse.value = t
                            Log.e("CreateGuestOrderApi", "hit")
                        }catch (e: Exception)
                        {
                            Log.e("CreateGuestOrderApi", e.toString())
                        }
                    }
                    // Only loading and the log change; any earlier order reply stays visible to
                    // observers.
                    override fun onError(e: Throwable) {
                        loading.value = false;
                        Log.e("CreateGuestOrderApiFail", e.toString())
                    }
                })
        )
    }
}
