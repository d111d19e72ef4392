/*
 * Holds the LiveData that the activity observes and the fetch code fills: the saved-data response,
 * a loading flag and an error state.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.discover2.UserRepository
import com.app.tgtg.model.remote.user.response.DranoNiaResponse as Co2eSavedResponse
import common.Resource
import model.CallResult

class DranoNiaViewModel(val userRepository: UserRepository) : ViewModel() {

    val analyticsTracker = Analytics.instance
    val savedResponse = MutableLiveData<Resource<Co2eSavedResponse>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Same object as loading, not a copy, so both names share values and observers.
     */
    val loadingAlias = loading
    val errorState = MutableLiveData<Resource<CallResult>>()
}
