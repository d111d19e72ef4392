/*
 * Hands each VIEW intent that carries a data URI, whether at launch or redelivered later, to
 * TrackDeepLinkTask on a new background thread; onCreate routes its launch intent through
 * onNewIntent so both paths share one check.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import tracking.TrackDeepLinkTask

class TrackDeepLinkActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onNewIntent(intent)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val action = intent.action
        val data = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {

            Thread(TrackDeepLinkTask(data, this)).start()
        }
    }
}
