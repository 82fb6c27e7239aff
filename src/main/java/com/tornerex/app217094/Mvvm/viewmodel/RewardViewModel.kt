/*
 * Holds two independent store calls, each run on a new thread with its callbacks on the main
 * thread. The rewards-settings fetch, whose URL is stored under
 * Constants.customerRewardsSettingApi, posts to _rewardRedeem; the discount query posts to
 * _rewardDiscount. Both calls share loading and defaultLoadError, so a screen watching those flags
 * cannot tell which call they refer to, and when both are in flight the first to finish sets
 * loading false. All requests sit in one CompositeDisposable that onCleared clears.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the store's points-and-rewards settings and posts them; the observers cache them. It
 * also asks the store what the customer's points take off a cart.
 */
class RewardViewModel : ViewModel() {
    val _rewardRedeem = MutableLiveData<RewardRedeem>()
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()
    val _rewardDiscount = MutableLiveData<List<RewardRedeemResponseModel>>()

    fun _reedemRewardData() {
        loading.value = true
        disposable.add(
            amsServices.getRedeemData(NewSharedPreference.getInstance().getString(Constants.customerRewardsSettingApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardRedeem>() {
                    override fun onSuccess(t: RewardRedeem) {
                        // The settings are posted before the flags change, so an observer reacting
                        // to loading false already finds _rewardRedeem set.
                        _rewardRedeem.value = t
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

    /** body: {"points": n, "line_items": [...]}; the store prices the lines and caps the discount. */
    fun reedeemReward(body: JsonObject) {
        loading.value = true
        disposable.add(
            amsServices.reedeemReward(NewSharedPreference.getInstance().getString(Constants.getEffectiveDiscountApi), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RewardRedeemResponseModel>>() {
                    override fun onSuccess(t: List<RewardRedeemResponseModel>) {
                        // The answer replaces the previous discount list rather than adding to it.
                        _rewardDiscount.value = t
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
