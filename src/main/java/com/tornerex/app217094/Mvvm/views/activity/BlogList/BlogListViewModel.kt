/*
 * Holds the screen state for blog, taxonomy, page and search lists. Each public fetch method
 * forwards its string to a private method, which sets loading, starts an AmsServices Single on a
 * new thread and handles the result on the main thread. Most results are pushed into
 * MutableLiveData fields for observers, and some successes also write a flag or a JSON copy to
 * NewSharedPreference. Every subscription is added to one CompositeDisposable. The blog list,
 * scroll and related requests all feed blogListResponseModel, so a value there does not say which
 * request produced it.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogList

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.BottomSearchListData
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.Pages.PagesData
import com.tornerex.app217094.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class BlogListViewModel : ViewModel() {
    /**
     * Shared by FetchBlogList, FetchBlogListScroll and RelatedBlogList. On an HttpException whose
     * body parses, it receives a one-element list holding the server's error model in place of
     * posts.
     */
    val blogListResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    /**
     * Set only by FetchTaxonomyList, although it holds the same model type as the blog list.
     */
    val taxonomyResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    val searchListResponseModel = MutableLiveData<List<BottomSearchListData>>()
    /**
     * Filled by FetchTaxonomyCategoryList, which also stores the same list as JSON under the
     * "taxonomyData" preference key.
     */
    val taxonomyTagsResponseModel = MutableLiveData<List<CategoriesTaxonomy>>()
    /**
     * Written by both page fetches, so whichever response arrives last is what observers see,
     * whatever endpoint it came from.
     */
    val pagesDataResponseModel= MutableLiveData<List<PagesData>>()
    /**
     * Collects every subscription started by the private fetch methods.
     */
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    /**
     * Set true before each request starts. It goes false only in error handlers and never on
     * success.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Raised only by the blog list and scroll fetches, for a non-HTTP failure or an HTTP error
     * body that cannot be parsed. Nothing here sets it back to false.
     */
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchTaxonomyList(value_: String){
        FetchTaxonomyList(value_)
    }
    /**
     * Routes to FetchPagesList1, which calls getPagesListList, while fetchPagesList1 below routes
     * to FetchPagesList and getPagesListList1. Both publish to pagesDataResponseModel.
     */
    fun fetchPagesList(value_: String){
        FetchPagesList1(value_)
    }
    fun fetchPagesList1(value_: String){
        FetchPagesList(value_)
    }

    fun fetchSearchList(value_: String){
        FetchSearchListData(value_)
    }


    fun fetchTaxonomyCategoryList(value_: String){
        FetchTaxonomyCategoryList(value_)
    }
    fun fetchBlogList(value_: String){
        FetchBlogList(value_)
    }
    /**
     * Runs the same request and handling as fetchBlogList, and updates the same LiveData.
     */
    fun fetchBlogListScroll(value_: String){
        FetchBlogListScroll(value_)
    }
    /**
     * Results also land in blogListResponseModel, replacing whatever the main list last published.
     */
    fun fetchRelatedBlogList(value_: String){
        RelatedBlogList(value_)
    }
    fun fetchBlogData(value_: String){
        FetchBlogData(value_)
    }


    /**
     * Calls getBlogData and only logs the outcome: no LiveData is updated, and loading stays true
     * after either result.
     */
    private fun FetchBlogData(value_: String){
        loading.value = true
        // subscribeOn moves the network call to a fresh thread, and observeOn brings the callbacks
        // back to the main thread, where MutableLiveData.value may be set.
        disposable.addAll(amsServices.getBlogData(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(response: List<BlogListResponseModel>) {
                    Log.e("BlogApi","hit")
                }
                override fun onError(e: Throwable) {
                    Log.e("BlogApi","fail")

                }})
            )


    }

    private fun FetchTaxonomyList(value_: String){
        loading.value = true
        disposable.addAll(amsServices.getTaxonomyList(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(response: List<BlogListResponseModel>) {
                    // The catch covers the preference write and the LiveData update; if either
                    // throws, the error is logged and nothing further is published.
                    try {
                        loading.value = true
                        // Stores "1" under "isStatus" before publishing; both page fetches write
                        // the same flag.
                        NewSharedPreference.getInstance().putString("isStatus","1")
                        taxonomyResponseModel.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TaxonomyResponse1",e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    // On failure only loading is cleared, and taxonomyResponseModel keeps its
                    // previous value.
                    loading.value = false
                    Log.e("TaxonomyResponseError",e.toString())
                }

            })
        )

    }
    private fun FetchPagesList(value_: String){
        loading.value = true
        // getPagesListList1 is reached through the public fetchPagesList1.
        disposable.addAll(amsServices.getPagesListList1(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<PagesData>>() {
                override fun onSuccess(response: List<PagesData>) {
                    try {
                        loading.value = true
                        NewSharedPreference.getInstance().putString("isStatus","1")
                        pagesDataResponseModel.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TaxonomyResponse1",e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("TaxonomyResponseError",e.toString())
                }

            })
        )

    }
    private fun FetchPagesList1(value_: String){
        loading.value = true
        disposable.addAll(amsServices.getPagesListList(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<PagesData>>() {
                override fun onSuccess(response: List<PagesData>) {
                    try {
                        loading.value = true
                        NewSharedPreference.getInstance().putString("isStatus","1")
                        pagesDataResponseModel.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TaxonomyResponse1",e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("TaxonomyResponseError",e.toString())
                }

            })
        )

    }
    private fun FetchSearchListData(value_: String){
        loading.value = true
        disposable.addAll(amsServices.getBottomSearchList(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<BottomSearchListData>>() {
                override fun onSuccess(response: List<BottomSearchListData>) {
                    try {
                        loading.value = true
                        // Unlike the taxonomy and page fetches, this success writes no preference
                        // flag.
                        searchListResponseModel.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TaxonomyResponse1",e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("TaxonomyResponseError",e.toString())
                }

            })
        )

    }

    private fun FetchTaxonomyCategoryList(value_: String){
        loading.value = true
        disposable.addAll(amsServices.getTaxonomyCategoryList(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<List<CategoriesTaxonomy>>() {
                override fun onSuccess(response: List<CategoriesTaxonomy>) {
                    try {
                        // The list is serialised with Gson and saved under "taxonomyData" before
                        // the LiveData update, so the cached copy is written before any observer
                        // runs.
                        val gson = Gson()
                        val responseModel = gson.toJson(response)
                        NewSharedPreference.getInstance().putString("taxonomyData",responseModel)
                        loading.value = true
                        taxonomyTagsResponseModel.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TaxonomyResponse1",e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = true
                    Log.e("TaxonomyResponseError",e.toString())
                }

            })
        )

    }

    /**
     * Loads the main blog list; FetchBlogListScroll repeats this body line for line.
     */
    private fun FetchBlogList(value: String) {
        loading.value = true
        disposable.addAll(
            amsServices.getBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(blogListModel: List<BlogListResponseModel>) {

                        try{
                            // The preference key comes from Constants.isLoadStatus(), not the
                            // literal "isStatus" key that the taxonomy and page fetches use.
                            NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                            loading.value = true
                            blogListResponseModel.value = blogListModel
                            Log.e("BlogListApi", "hit")
                        } catch ( e: Exception) {
                            Log.e("BlogListApi",e.toString())
                        }

                    }

                    // An HttpException with a readable body is published as data; a network failure
                    // or an unreadable body sets defaultLoadError and clears loading.
                    override fun onError(e: Throwable) {
                        // The outer try swallows anything thrown while handling the error,
                        // including from an observer, and logs nothing.
                        try{
                            Log.e("String",e.toString())

                            if (e is HttpException) {
                                // When there is no error body, body?.string() yields null and the
                                // parse below throws. The same happens when the body is not
                                // BlogListResponseModel JSON, and in both cases the catch raises
                                // defaultLoadError.
                                val body = e.response()?.errorBody()
                                val gson = Gson()
                                val adapter = gson.getAdapter(BlogListResponseModel::class.java)
                                try {
                                    // The error body carries a BlogListResponseModel with the server's message
                                    val errorResponseModel: BlogListResponseModel = adapter.fromJson(body?.string())
                                    Log.d("test", " code = " + errorResponseModel.message)

                                    // Wrapped as a one-item list so it travels through the same
                                    // LiveData as a successful response; observers receive it in
                                    // place of posts.
                                    val Response= listOf(errorResponseModel)
                                    blogListResponseModel.value= Response
                                } catch (ex: Exception) {
                                    Log.d("test", " Error in parsing")
                                    defaultLoadError.value = true
                                    loading.value = false
                                    // Returning here skips the loading = true below, so loading
                                    // stays false when parsing fails.
                                    return
                                }
                                loading.value = true
                            } else {
                                // Non-HTTP failures, such as an IOException from a dropped
                                // connection, take this branch.
                                defaultLoadError.value = true
                                loading.value = false
                            }
                        }catch (e: Exception){}

                    }

                })
        )
    }


    /**
     * Same as FetchBlogList, including the HttpException parsing, and also publishes into
     * blogListResponseModel.
     */
    private fun FetchBlogListScroll(value: String) {
        loading.value = true
        disposable.addAll(
            amsServices.getBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(blogListModel: List<BlogListResponseModel>) {

                        try{
                            NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                            loading.value = true
                            blogListResponseModel.value = blogListModel
                            Log.e("BlogListApi", "hit")
                        } catch ( e: Exception) {
                            Log.e("BlogListApi",e.toString())
                        }

                    }

                    override fun onError(e: Throwable) {
                        try{
                            Log.e("String",e.toString())

                            if (e is HttpException) {
                                val body = e.response()?.errorBody()
                                val gson = Gson()
                                val adapter = gson.getAdapter(BlogListResponseModel::class.java)
                                try {
                                    // The error body carries a BlogListResponseModel with the server's message
                                    val errorResponseModel: BlogListResponseModel = adapter.fromJson(body?.string())
                                    Log.d("test", " code = " + errorResponseModel.message)

                                    val Response= listOf(errorResponseModel)
                                    blogListResponseModel.value= Response
                                } catch (ex: Exception) {
                                    Log.d("test", " Error in parsing")
                                    defaultLoadError.value = true
                                    loading.value = false
                                    return
                                }
                                loading.value = true
                            } else {
                                defaultLoadError.value = true
                                loading.value = false
                            }
                        }catch (e: Exception){}

                    }

                })
        )
    }

    /**
     * Calls getRelatedBlogList. Unlike the main list, it writes no load-status preference, and on
     * any error it only clears loading and logs, leaving defaultLoadError alone.
     */
    private fun RelatedBlogList(value: String) {
        loading.value = true
        disposable.addAll(
            amsServices.getRelatedBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(blogListModel: List<BlogListResponseModel>) {

                        try{

                            loading.value = true
                            blogListResponseModel.value = blogListModel
                            Log.e("RelatedBlogApi", "hit")
                        } catch ( e: Exception) {
                            Log.e("RelatedBlogApi",e.toString())
                        }

                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("RelatedBlogApi",e.toString())


                    }

                })
        )
    }


}
