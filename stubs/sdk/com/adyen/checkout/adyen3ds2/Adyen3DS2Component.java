// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.adyen3ds2;

import com.adyen.checkout.components.base.BaseActionComponent;

/** The action component that runs the 3-D Secure 2 check. */
public class Adyen3DS2Component extends BaseActionComponent {
}
