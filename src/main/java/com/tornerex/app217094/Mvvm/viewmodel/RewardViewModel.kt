package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the store's points-and-rewards settings and posts them; the observers cache them.
 */
class RewardViewModel : ViewModel() {
    val _rewardRedeem = MutableLiveData<RewardRedeem>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun _reedemRewardData() {
        loading.value = true
        disposable.add(
            spellService.getRedeemData(NewSharedPreference.getInstance().getString(Constants.customerRewardsSettingApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardRedeem>() {
                    override fun onSuccess(t: RewardRedeem) {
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

    override fun onCleared() {
        disposable.clear()
    }
}
