package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.ContactUsEntryData
import app.db.dao.UserSession
import app.discover2.UserRepository
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import data.OrderRepository
import kotlinx.coroutines.launch
import repository.ContactUsRepository

/**
 * The contact form: what it is about (the "entryData" extra), sending the message, and the
 * answer (a possible automatic refund).
 */
class ContactUsViewModel(
    private val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    private val contactUsRepository: ContactUsRepository,
    private val userSession: UserSession,
    val userRepository: UserRepository,
) : ViewModel() {

    /** Set once the ticket is handled (sent, or the refund screen closed it). */
    var isCompleted: Boolean = false

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableResult = MutableLiveData<Result<ConsumerSupportResponse>>()
    /** The server's answer to the sent ticket, or the failure. */
    val result: LiveData<Result<ConsumerSupportResponse>> get() = mutableResult

    val entryData: ContactUsEntryData
        get() = savedStateHandle.get<ContactUsEntryData>("entryData") ?: ContactUsEntryData()

    fun getUser(): UserData = userSession.currentUserData()

    fun send(message: String) {
        val entry = entryData
        mutableLoading.value = true
        viewModelScope.launch {
            mutableResult.value = try {
                Result.success(contactUsRepository.sendConsumerSupport(
                    ConsumerSupportRequest(orderId = entry.order?.orderId, topic = entry.entryType.name, message = message)))
            } catch (e: Exception) {
                Result.failure(e)
            }
            mutableLoading.value = false
        }
    }
}
