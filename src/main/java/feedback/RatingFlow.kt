package feedback

/** The order rating flow's callbacks, as the rating sheet reports back to its host. */
object RatingFlow {
    interface RatingListener {
        /** [rated] is false when the sheet was closed without sending; [notFresh] when "not fresh" was the content reason. */
        fun onFinished(rated: Boolean, notFresh: Boolean)

        /** Positive path: the rating was sent; [topRating] is true for an overall score of 5. */
        fun onRated(topRating: Boolean)
    }
}
