/*
 * Submits a product review through AmsServices and publishes the reply in submitReviewResponse.
 * The endpoint is not fixed here: it is read from NewSharedPreference under the
 * Constants.getCustomerProductSubmitReviewApi key each time a review is sent. The request follows
 * the same pattern as the other view models: loading is set to true, the call runs on a new thread
 * and callbacks run on the main thread. The subscription is kept in a CompositeDisposable.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ReviewSubmitViewModel : ViewModel(){

    /**
     * Receives the server's reply to a successful review submission.
     */
    val submitReviewResponse = MutableLiveData<SubmitReviewSubmitResponse>()
    val forgetPasswordDataModel = MutableLiveData<PortalForgetPasswordResponse>()


    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    val loading      = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * Public entry point that forwards the five review fields unchanged to reviewSubmitData.
     */
    fun defaultData(product_id:String,rating:String,reviewer:String,reviewer_email:String,review:String){
        reviewSubmitData(product_id, rating, reviewer, reviewer_email, review)
    }

    private fun reviewSubmitData(product_id: String, rating: String, reviewer: String, reviewer_email: String, review: String) {

        // The rating is sent as a string, so any range or format checks happen outside this view
        // model.
        val data = ReviewSubmitModel(product_id,rating,reviewer,reviewer_email,review)

        // Set before the request so the screen can show progress at once.
        loading.value = true
        // The URL is looked up at call time, so it must already be stored in shared preferences
        // before a review is submitted.
        disposable.addAll(
                amsServices.reviewSubmit(NewSharedPreference.getInstance().getString(Constants.getCustomerProductSubmitReviewApi),data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SubmitReviewSubmitResponse>() {

                            // Setting value notifies observers synchronously on the main thread,
                            // and any exception they throw is caught and logged below.
                            override fun onSuccess(value: SubmitReviewSubmitResponse) {
                                try {
                                    submitReviewResponse.value= value
                                    loading.value        = true

                                } catch (e: Exception) {

                                    Log.e("check", e.toString())
                                }
                            }

                            // On failure loading becomes false and submitReviewResponse keeps its
                            // previous value, if there is one.
                            override fun onError(e: Throwable) {
                                loading.value        = false
                                Log.e("checks", e.toString())
                            }
                        }))

    }


}
