/*
 * Hilt-injected holder for the add voucher screen's saved state, where the activity reads its
 * initial code, and for a voucher repository; it adds no logic of its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.discover2.VoucherRepository

@HiltViewModel
class AddVoucherViewModel @Inject constructor(
    var savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository
): ViewModel()
