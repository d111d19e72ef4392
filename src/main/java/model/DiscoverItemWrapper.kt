package model

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The "see more" entry at the end of a top-picks carousel: it stands for the whole [bucket]. */
class DiscoverItemWrapper(val bucket: DiscoverBucket) : DiscoverItem
