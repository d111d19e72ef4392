/*
 * Inflates the notification_settings_view layout and binds its back toolbar, two SwitchCompat
 * toggles and the push notifications label to typed fields. inflate passes no parent and delegates
 * to bind. bind checks each id in order and throws a NullPointerException naming the first absent
 * view. The toolbar is an included layout wrapped in its own ToolbarBackBinding.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBackBinding;

public final class NotificationSettingsViewBinding {
    public final LinearLayout root;
    public final ToolbarBackBinding toolbar;
    public final SwitchCompat newsletterSwitch;
    public final TextView tvPushNotifications;
    public final SwitchCompat notificationsSwitch;

    private NotificationSettingsViewBinding(LinearLayout root, ToolbarBackBinding toolbar, SwitchCompat newsletterSwitch, TextView tvPushNotifications, SwitchCompat notificationsSwitch) {
        this.root = root;
        this.toolbar = toolbar;
        this.newsletterSwitch = newsletterSwitch;
        this.tvPushNotifications = tvPushNotifications;
        this.notificationsSwitch = notificationsSwitch;
    }

    public static NotificationSettingsViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.notification_settings_view, null, false));
    }

    /**
     * Lookups run toolbar, newsletterSwitch, tvPushNotifications, notificationsSwitch; if several
     * views are absent, only the first in this order is reported.
     */
    private static NotificationSettingsViewBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        id = R.id.newsletterSwitch;
        SwitchCompat newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
        if (newsletterSwitch == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPushNotifications;
        TextView tvPushNotifications = ViewBindings.findChildViewById(rootView, id);
        if (tvPushNotifications == null) {
            throw missing(rootView, id);
        }
        id = R.id.notificationsSwitch;
        SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
        if (notificationsSwitch == null) {
            throw missing(rootView, id);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new NotificationSettingsViewBinding((LinearLayout) rootView, toolbar, newsletterSwitch, tvPushNotifications, notificationsSwitch);
    }

    /**
     * Builds the exception rather than throwing it, so bind writes throw missing(...) and the
     * compiler sees that path end there.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
