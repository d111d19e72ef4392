/*
 * One onboarding page: animation asset name, title and body text.
 */
package app.listeners3

data class OnboardingItemData(var animationFile: String, var title: String, var body: String)
