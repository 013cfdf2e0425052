package com.jallavan.junkfiles.mireria.junk.dradavo.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.mireria.scan.FragmentBackCallback
import app.notify.list.ViewClickListener
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * The reminder settings page: the toolbar notification switch. Back, from the toolbar or the
 * system, returns to the main screen.
 */
class ReminderSettingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reminder_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back_btn).setOnClickListener(ViewClickListener(this, 10))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FragmentBackCallback(19, this))
    }
}
