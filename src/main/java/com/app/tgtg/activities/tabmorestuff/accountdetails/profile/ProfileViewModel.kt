/*
 * Holds the user data that the profile screen observes; the activity fills it from the session
 * each time it starts.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.dao.UserSession
import com.app.tgtg.model.remote.UserData

class ProfileViewModel(val session: UserSession) : ViewModel() {
    val userData: MutableLiveData<UserData> by lazy { MutableLiveData<UserData>() }
}
