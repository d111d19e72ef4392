/*
 * Checks that VoucherRepository, built on the logged-in API service, gets an HTTP error coded
 * VOUCHER_NOT_FOUND for an unknown code and that the user's voucher list stays empty.
 */
package app.discover2

import app.error.ErrorInfo
import app.testing.LoggedInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class VoucherRepositoryTest {

    @Test
    fun unknownVoucherCodeIsRefused() = runBlocking {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val repository = VoucherRepository(standIn.api)
            try {
                repository.addVoucher("NO-SUCH-CODE")
                // fail throws an AssertionError, which the HttpException catch below does not
                // swallow.
                fail("an unknown code was accepted")
            } catch (e: HttpException) {
                assertEquals("VOUCHER_NOT_FOUND", ErrorInfo.asErrorInfo(e)?.code)
            }
            assertEquals(0, repository.getVouchers().size)
        }
    }
}
