package callbacks

import app.contactus.ContactUsEntryData

/** What the help-desk answer screen's buttons open (AnswerViewModel.callback). */
interface AnswerCallback {
    fun openOrderList()
    fun openContactUs(entryData: ContactUsEntryData)
    fun openPrivacy()
    fun openCareerPage(path: String, requestCode: Int)
    fun openStoreSignup()
}
