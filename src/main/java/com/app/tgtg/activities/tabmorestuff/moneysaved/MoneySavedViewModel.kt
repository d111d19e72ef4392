/*
 * Loads the user's money-saved data and exposes it through LiveData. A success goes to
 * moneySavedState, while errors and logouts go to events, and isLoading brackets the request.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import common.Resource
import app.discover2.RepoResult
import app.discover2.UserRepository
import model.CallResult
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MoneySavedViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    val analytics = Analytics.instance
    val moneySavedState = MutableLiveData<Resource<MoneySavedResponse>>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * This is the same object as isLoading, so observers of either one see the values set in
     * loadData.
     */
    val loadingState = isLoading
    val events = MutableLiveData<Resource<CallResult>>()

    fun loadData() {
        isLoading.postValue(true)
        viewModelScope.launch {
            // The when handles all three RepoResult cases. Only success writes moneySavedState, so
            // after an error any earlier state stays in place.
            when(val result = userRepository.getUserWastedMagicBags()) {
                is RepoResult.RepoSuccess -> {
                    moneySavedState.postValue(Resource.success(result.data))
                }
                is RepoResult.RepoError -> {
                    events.postValue(Resource.error())
                }
                is RepoResult.RepoLogout -> {
                    events.postValue(Resource.logout())
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here. This line runs after whichever branch was taken.
            isLoading.value = false
        }
    }
}
