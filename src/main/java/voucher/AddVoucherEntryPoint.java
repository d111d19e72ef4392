/*
 * Contract the add-voucher component is cast to before the listener injects it.
 */
package voucher;

public interface AddVoucherEntryPoint {
    void injectAddVoucherActivity();
}
