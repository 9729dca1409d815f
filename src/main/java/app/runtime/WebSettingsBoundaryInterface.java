/*
 * Declares a single setter that turns payment requests on or off in a web view's settings.
 */
package app.runtime;

/**
 * Settings of a web view that the platform's web engine exposes beyond the public API.
 */
public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
