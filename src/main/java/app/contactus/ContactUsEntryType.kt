package app.contactus

/** Why the contact form was opened: about one order, or a general question. */
enum class ContactUsEntryType {
    CONSUMER_ORDER,
    CONSUMER_GENERAL_QUESTION,
}
