/*
 * Callbacks a captcha flow reports to, including errors with codes.
 */
package app.input;

public interface CaptchaCallback {
    void onCaptchaSuccess();
    void onCaptchaLoaded();
    void onCaptchaCancelled();
    void onCaptchaDismissed();
    void onError(int code, String reason);
}
