/*
 * Builds the voucher and contact-us repositories from the ApiService, one new instance per call;
 * only the voucher repository also takes the user session.
 */
package app.modules;

import app.api.ApiService;
import app.db.dao.UserSession;
import app.discover2.VoucherRepository;
import repository.ContactUsRepository;

/**
 * The singleton component's module for vouchers and support (refunds).
 */
public final class CheckoutModule {
	public CheckoutModule() {}

	public VoucherRepository provideVoucherRepository(ApiService apiService, UserSession userSession) {
		return new VoucherRepository(apiService, userSession);
	}

	public ContactUsRepository provideContactUsRepository(ApiService apiService) {
		return new ContactUsRepository(apiService);
	}
}
