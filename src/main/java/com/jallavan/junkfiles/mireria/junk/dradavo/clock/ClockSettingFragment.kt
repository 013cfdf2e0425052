/*
 * Shows the clock settings page with two switch rows, play sound and show date, plus a toolbar.
 * Each switch starts from its SettingsHolder preference, and taps go to ClockSettingClickListener
 * with index 0 or 1. ClockFragment reads the same two preferences: sound in loadSound, called on
 * resume, and date in onViewCreated. Changes made here therefore apply when the clock page next
 * resumes or rebuilds its view.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import app.notify.list.ViewClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import app.zenbebex.StoragePermissionFragment
import layouts.PrivacyInfoBinding
import clock.ClockSettingClickListener
import views.ViewFinder

class ClockSettingFragment : StoragePermissionFragment() {
    var binding: PrivacyInfoBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_clock_setting, container, false)
        // Any missing row or toolbar throws a NullPointerException that names its resource id, so
        // the layout must keep all three ids.
        val playSound = ViewFinder.findChildViewById(R.id.clock_setting_play_sound, rootView) as ClockSettingItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_setting_play_sound)
            )
        val showDate = ViewFinder.findChildViewById(R.id.clock_setting_show_date, rootView) as ClockSettingItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_setting_show_date)
            )
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as AppToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar)
            )
        val layout = rootView as LinearLayout
        binding = PrivacyInfoBinding(layout, playSound, showDate, toolbar, 11)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            (b.firstItem as ClockSettingItem).let { item ->
                val appContext = App.appContext
                // The initial state is set before the listener is attached, and because it is a
                // click listener, setting isChecked from code does not trigger it.
                item.switchMaterial.isChecked = SettingsHolder.prefs().isClockPlaySound()
                item.switchMaterial.setOnClickListener(
                    ClockSettingClickListener(
                        item,
                        0
                    )
                )
            }
            (b.secondItem as ClockSettingItem).let { item ->
                item.switchMaterial.isChecked = SettingsHolder.prefs().isClockShowDate()
                item.switchMaterial.setOnClickListener(
                    ClockSettingClickListener(
                        item,
                        1
                    )
                )
            }

            (b.toolbar as AppToolbar).backBtn.setOnClickListener(ViewClickListener(this, 1))
        }
    }
}
