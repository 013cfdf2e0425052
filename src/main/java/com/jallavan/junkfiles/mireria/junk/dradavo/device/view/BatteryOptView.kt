/*
 * Draws a battery gauge whose colours and fill follow the charge level, with an animated overlay
 * while charging. The init block inflates the layout into this frame and binds five children, and
 * it throws if any one is missing. The level setter recolours the icon, progress bar and text. The
 * chargingStatus setter shows or hides the charging animation and picks one of two animation files
 * from the app's language setting or the device locale. lastChargingStatus records the last status
 * that was handled, so repeated updates do not restart the animation.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.playLottie
import battery.ChargingStatus
import app.compat.AppCleanScanBinding
import misc.MiscHolder as LanguageCodes
import settings.SettingsHolder
import views.ViewFinder
import java.util.Locale

class BatteryOptView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    /**
     * Assigned once in init, and read by both setters below; no setter can run before init has
     * finished.
     */
    private val binding: AppCleanScanBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the only child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_battery_view, this, false)
        addView(view)
        binding = run {
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.iv_pb_bg
            val ivPbBg = ViewFinder.findChildViewById(R.id.iv_pb_bg, view) as ImageView?
            if (ivPbBg != null) {
                missingId = R.id.lottie_view_charging
                val lottieViewCharging = ViewFinder.findChildViewById(R.id.lottie_view_charging, view) as LottieAnimationView?
                if (lottieViewCharging != null) {
                    missingId = R.id.progress_bar_battery
                    val progressBar = ViewFinder.findChildViewById(R.id.progress_bar_battery, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.tv_bat_level
                        val tvBatLevel = ViewFinder.findChildViewById(R.id.tv_bat_level, view) as TextView?
                        if (tvBatLevel != null) {
                            missingId = R.id.tv_bat_unit
                            val tvBatUnit = ViewFinder.findChildViewById(R.id.tv_bat_unit, view) as TextView?
                            if (tvBatUnit != null) {
                                return@run AppCleanScanBinding(
                                    view as FrameLayout, ivPbBg, lottieViewCharging,
                                    progressBar, tvBatLevel, tvBatUnit, 8
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Treated as a percentage; the setter restyles the view on every assignment, even when the
     * value has not changed.
     */
    var level = 0
        set(value) {
            field = value
            binding.progressBar.progress = value
            // Visibility is set back first because the 100 branch hides the bar; without this, a
            // later lower level would leave the bar hidden.
            binding.progressBar.visibility = VISIBLE
            // Branches are checked in order: values up to 35, negatives included, get the red
            // style; exactly 100 gets the full green icon with the bar hidden; everything else,
            // including 36 to 99 and anything over 100, gets the green bar style. So 35 is red, 36
            // is green with a bar, and 100 is green with no bar.
            when {
                value <= 35 -> {
                    binding.ivPbBg.setImageResource(R.drawable.ic_battery_red_bg)
                    binding.progressBar.progressDrawable = context.getDrawable(R.drawable.pro_scan_red_battery)
                    binding.tvBatLevel.text = value.toString()
                    binding.tvBatLevel.setTextColor(context.getColor(R.color.tv_red_battery))
                    binding.tvBatUnit.setTextColor(context.getColor(R.color.tv_red_battery))
                }

                // Here the bar's progress drawable is left unchanged, so only the icon and the
                // text show the full state.
                value == 100 -> {
                    binding.ivPbBg.setImageResource(R.drawable.ic_battery_green)
                    binding.progressBar.visibility = GONE
                    binding.tvBatLevel.text = value.toString()
                    binding.tvBatLevel.setTextColor(context.getColor(R.color.tv_green_battery))
                    binding.tvBatUnit.setTextColor(context.getColor(R.color.tv_green_battery))
                }

                else -> {
                    binding.ivPbBg.setImageResource(R.drawable.ic_battery_green_bg)
                    binding.progressBar.progressDrawable = context.getDrawable(R.drawable.pro_scan_green_battery)
                    binding.tvBatLevel.text = value.toString()
                    binding.tvBatLevel.setTextColor(context.getColor(R.color.tv_green_battery))
                    binding.tvBatUnit.setTextColor(context.getColor(R.color.tv_green_battery))
                }
            }
        }
    /**
     * The backing field is stored before the duplicate check, so the property always reads back
     * the last value assigned, even when no UI work is done.
     */
    var chargingStatus: ChargingStatus = ChargingStatus.NOT_CHARGING
        set(value) {
            field = value
            // Compares against the last status that was handled, not against the stored field, so
            // assigning CHARGING again does not restart the animation.
            if (lastChargingStatus == value) {
                return
            }
            // The three non-charging states are handled the same way: the animation is hidden and
            // cleared.
            when (value) {
                ChargingStatus.NOT_CHARGING -> {
                    binding.lottieViewCharging.run {
                        visibility = GONE
                        clearAnimation()
                    }
                }

                ChargingStatus.FULL_CHARGED -> {
                    binding.lottieViewCharging.run {
                        visibility = GONE
                        clearAnimation()
                    }
                }

                ChargingStatus.DISCHARGING -> {
                    binding.lottieViewCharging.run {
                        visibility = GONE
                        clearAnimation()
                    }
                }

                ChargingStatus.CHARGING -> {
                    binding.lottieViewCharging.run {
                        visibility = VISIBLE
                        val appContext = App.appContext
                        // Settings are initialised before the language code is read; an empty code
                        // falls back to the device locale below.
                        SettingsHolder.initialize()
                        val langCode = SettingsHolder.current().languageCode().toString()
                        if (langCode.isNotEmpty()) {
                            // Three entries from the shared language table select the alternate
                            // animation; the locale fallback checks the same three entries.
                            if (langCode == LanguageCodes.codeAt(18) || langCode == LanguageCodes.codeAt(26) || langCode == LanguageCodes.codeAt(36)) {
                                playLottie("bat_charging_ar.json", LottieDrawable.INFINITE)
                            } else {
                                playLottie("bat_charging.json", LottieDrawable.INFINITE)
                            }
                        } else {
                            // Locale.toString gives forms like en_US, and only the part before the
                            // first underscore is compared, so en_US is checked as en.
                            var language = Locale.getDefault().toString()
                            if (language.contains("_")) {
                                language = language.split("_")[0]
                            }
                            if (language.isNotEmpty() && (language == LanguageCodes.codeAt(18) || language == LanguageCodes.codeAt(26) || language == LanguageCodes.codeAt(36))) {
                                playLottie("bat_charging_ar.json", LottieDrawable.INFINITE)
                            } else {
                                playLottie("bat_charging.json", LottieDrawable.INFINITE)
                            }
                        }
                    }
                }

                // UNKNOWN changes nothing on screen but is still recorded below as the last
                // status.
                ChargingStatus.UNKNOWN -> {

                }
            }
            lastChargingStatus = value
        }

    /**
     * Starts as UNKNOWN, which differs from the NOT_CHARGING default, so the first assignment of
     * any status other than UNKNOWN runs its branch.
     */
    var lastChargingStatus = ChargingStatus.UNKNOWN

    /** The battery info page's call form for [level]. */
    @JvmName("applyLevel")
    fun setLevel(value: Int) {
        level = value
    }

    /** The battery info page's call form for [chargingStatus]. */
    @JvmName("applyChargingStatus")
    fun setChargingStatus(value: ChargingStatus) {
        chargingStatus = value
    }
}
