/*
 * Hosts the location picker. It sets the layout and status bar colour, then places a
 * LocationPickerController fragment in the frame on first creation.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import androidx.fragment.app.commit
import app.activities.HiltActivity as BaseActivity
import app.locationpicker.ui.LocationPickerController
import com.app.tgtg.R
import util.ViewUtils

class LocationPickerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_picker_activity_new)
        ViewUtils.setStatusBarColor(window, this, R.color.white)
        onContentReady()
        // On recreation, the fragment manager restores the existing fragment, so adding a new one
        // only when there is no saved state avoids a duplicate controller.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.frame_layout, LocationPickerController())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
