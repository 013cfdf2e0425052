/*
 * Shows a battery detail screen. onCreateView inflates fragment_device_info once and packs its
 * checked child views into a MainScreenBinding kept in binding. onViewCreated then fills that
 * binding with charge state, level, capacity, health, technology, voltage and temperature.
 * onViewCreated also registers batteryReceiver for battery-changed and power connect/disconnect
 * broadcasts and gives it a SpeedTestHolder over the binding; onDestroyView unregisters it, so the
 * two calls must stay paired. updateTemperature and updateVoltage re-read battery state into the
 * binding and skip their text writes when binding is null, while updateBatteryInfo takes a binding
 * as its argument.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.y_2
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.BatteryOptView
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.ElectricCurrentRunningView
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.TempRunningView
import com.jallavan.junkfiles.mireria.junk.dradavo.receiver.PowerBatteryReceiver
import app.zenbebex.StoragePermissionFragment
import app.speedtest2.SpeedTestHolder
import app.dialogs.BackDialogFragment
import battery.ChargingStatus
import app.view.binding.MainScreenBinding
import app.device.ui.BatteryHealth
import app.device.ui.BatteryUtils
import app.device.ui.DeviceClickListener
import app.device.ui.DeviceInfoLazy
import app.device.ui.TemperatureUpdater
import analytics.AnalyticsLogger
import analytics.BatteryUtil
import analytics.NavigationHelper
import analytics.SystemUtils
import settings.SettingsHolder
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import java.util.Timer

/**
 * binding is the state shared by the lifecycle callbacks and the public update methods, and it
 * holds views only between onCreateView and onDestroyView.
 */
class DeviceInfoFragment : StoragePermissionFragment() {
    /**
     * Built on the first showBatteryDialog call from DeviceInfoLazy(this, 0). The cast throws if
     * that produces anything other than a BackDialogFragment.
     */
    private val batteryDialogLazy = lazy {
        DeviceInfoLazy(this, 0).invoke() as BackDialogFragment
    }
    /**
     * One receiver instance for the fragment's lifetime. It is registered in onViewCreated and
     * unregistered in onDestroyView, so a view recreated after onDestroyView registers it again.
     */
    private val batteryReceiver = PowerBatteryReceiver()
    /**
     * Internal, so it is visible across the module. It is null before the first onCreateView and
     * after onDestroyView, and onCreateView skips inflation while it is still set.
     */
    internal var binding: MainScreenBinding? = null

    companion object {
        /**
         * Static, so a caller holding only a MainScreenBinding can refresh the time panel. It
         * re-checks charging state on every call and switches the labels and the footer visibility
         * together.
         */
        fun updateBatteryInfo(mainScreenBinding: MainScreenBinding) {
            // Both branches write the same two %02d fields from different c_2 results; %02d pads
            // single digits, so 5 becomes "05".
            if (BatteryUtils.isCharging()) {
                val mainViews = mainScreenBinding.flContent as y_2
                val tvLeftHour = mainViews.d as TextView
                tvLeftHour.text =
                    String.format("%02d", c_2.k().b().c)
                (mainViews.e as TextView).text =
                    String.format("%02d", c_2.k().b().b)
                (mainViews.f as TextView).setText(R.string.estimated_charging_battery)
                // The plugged extra follows BatteryManager: 1 is AC, 2 is USB and 4 is wireless. A
                // null intent gives a null status, and any other value such as -1 or 0 keeps the
                // unknown string.
                val batteryExtra = BatteryUtils.createBatteryIntent()
                val acStatus = batteryExtra?.getIntExtra("plugged", -1)
                var acTypeId = R.string.battery_opt_unknow
                when (acStatus) {
                    1 -> acTypeId = R.string.ac
                    2 -> acTypeId = R.string.usb
                    4 -> acTypeId = R.string.wifi
                }
                (mainScreenBinding.scanningIcon as TextView).text =
                    SettingsHolder.getAppContext().getString(acTypeId)
                (mainScreenBinding.footerPanel as LinearLayout).visibility = View.VISIBLE
            } else {
                // When not charging, the footer panel is hidden, so the charger type written by
                // the other branch is not left on screen.
                val mainViews = mainScreenBinding.flContent as y_2
                val tvLeftHour = mainViews.d as TextView
                tvLeftHour.text =
                    String.format("%02d", c_2.k().c().c)
                (mainViews.e as TextView).text =
                    String.format("%02d", c_2.k().c().b)
                (mainViews.f as TextView).setText(R.string.estimated_battery_time)
                (mainScreenBinding.footerPanel as LinearLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Built on first access. Confirming the dialog finishes the host activity, and nothing happens
     * when activity is null.
     */
    private val mBackDialog: BackDialogFragment by lazy {
        BackDialogFragment().apply {
            confirmBack = {
                activity?.finish()
            }
        }
    }

    /**
     * Cancelled in onDestroyView when non-null.
     */
    private var timer: Timer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation runs only while binding is null, so a binding kept from an earlier call is
        // returned unchanged.
        if (binding == null) {
            // attachToRoot is false because the framework adds the returned view to container
            // itself.
            val view = inflater.inflate(R.layout.fragment_device_info, container, false)
            // Each lookup throws a NullPointerException naming the missing resource, so a layout
            // lacking any of these ids fails here at inflation.
            val avgCurrent = ViewBindings.findChildViewById<TextView>(view, R.id.avg_current)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.avg_current))
                )
            val avgTemp = ViewBindings.findChildViewById<TextView>(view, R.id.avg_temp)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.avg_temp))
                )
            val batteryChargeStatusView =
                ViewBindings.findChildViewById<DeviceInfoItem1>(view, R.id.battery_charge_status_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.battery_charge_status_view))
                    )
            val batteryHealthStatusView =
                ViewBindings.findChildViewById<DeviceInfoItem1>(view, R.id.battery_health_status_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.battery_health_status_view))
                    )
            val batteryInfo = ViewBindings.findChildViewById<View>(view, R.id.battery_info)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.battery_info))
                )
            // bat_opt_view, ll_time and the tv_left_* views are looked up inside battery_info
            // rather than the root, so they must be its descendants.
            val batOptView =
                ViewBindings.findChildViewById<BatteryOptView>(batteryInfo, R.id.bat_opt_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                        R.id.bat_opt_view))
                    )
            // The result is not kept; like the other lookups without a val, this one only makes
            // inflation fail when the view is absent.
            ViewBindings.findChildViewById<LinearLayout>(batteryInfo, R.id.ll_time)
                ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                    R.id.ll_time))
                )
            val tvLeftHour =
                ViewBindings.findChildViewById<TextView>(batteryInfo, R.id.tv_left_hour)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                        R.id.tv_left_hour))
                    )
            ViewBindings.findChildViewById<TextView>(batteryInfo, R.id.tv_left_hour_unit)
                ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                    R.id.tv_left_hour_unit))
                )
            val tvLeftMin =
                ViewBindings.findChildViewById<TextView>(batteryInfo, R.id.tv_left_min)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                        R.id.tv_left_min))
                    )
            val tvLeftTips =
                ViewBindings.findChildViewById<TextView>(batteryInfo, R.id.tv_left_tips)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(batteryInfo.resources.getResourceName(
                        R.id.tv_left_tips))
                    )
            // The cast requires battery_info to be a LinearLayout in the layout, or it throws
            // ClassCastException.
            val batteryInfo2 = y_2(batteryInfo as LinearLayout,
                batOptView,
                tvLeftHour,
                tvLeftMin,
                tvLeftTips,
                13)
            val batteryPowerView =
                ViewBindings.findChildViewById<DeviceInfoItem1>(view, R.id.battery_power_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.battery_power_view))
                    )
            val batteryTypeView =
                ViewBindings.findChildViewById<DeviceInfoItem1>(view, R.id.battery_type_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.battery_type_view))
                    )
            val currentTemp = ViewBindings.findChildViewById<TextView>(view, R.id.current_temp)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.current_temp))
                )
            val eleCurRunning =
                ViewBindings.findChildViewById<ElectricCurrentRunningView>(view, R.id.ele_cur_running)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.ele_cur_running))
                    )
            val eleCurrent = ViewBindings.findChildViewById<TextView>(view, R.id.ele_current)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.ele_current))
                )
            val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.fl_btn))
                )
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.iv_bg))
                )
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_average)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.ll_average))
                )
            val llCharging = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_charging)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.ll_charging))
                )
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_real_temp)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.ll_real_temp))
                )
            val lottieView =
                ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieView)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.lottieView))
                    )
            val tempRunning =
                ViewBindings.findChildViewById<TempRunningView>(view, R.id.temp_running)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.temp_running))
                    )
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.toolbar))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_average)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_average))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_avg_temp)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_avg_temp))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_charging_type)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_charging_type))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_clean))
                )
            val tvPowerSource = ViewBindings.findChildViewById<TextView>(view, R.id.tv_power_source)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_power_source))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_real_temp)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_real_temp))
                )
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_real_time)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.tv_real_time))
                )
            // The root must be a RelativeLayout for this cast. Argument order must match
            // MainScreenBinding's constructor, because many parameters share the DeviceInfoItem1
            // or TextView type and a swap would still compile.
            binding =
                MainScreenBinding(view as RelativeLayout,
                    avgCurrent,
                    avgTemp,
                    batteryChargeStatusView,
                    batteryHealthStatusView,
                    batteryInfo2,
                    batteryPowerView,
                    batteryTypeView,
                    currentTemp,
                    eleCurRunning,
                    eleCurrent,
                    flBtn,
                    llCharging,
                    lottieView,
                    tempRunning,
                    toolbar,
                    tvPowerSource
                )
        }
        return binding?.root
    }

    /**
     * Registers the receiver, fills every panel once, wires the clicks, the animation and back
     * handling, then starts the temperature updater.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        val receiver = batteryReceiver
        // Registration is skipped when no context is attached.
        if (context != null) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast sent on battery state changes; the two
            // power actions fire on plugging and unplugging.
            val filter: IntentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            SystemUtils.registerReceiverCompat(context, receiver, filter)
        }
        AnalyticsLogger.logEvent("BAT_MID_PAGE");
        binding?.let { binding ->
            updateBatteryInfo(binding)
            val mainViews = binding.flContent as y_2
            val batteryOptView1 = mainViews.c as BatteryOptView
            val batteryUtil = BatteryUtil
            batteryOptView1.setLevel(batteryUtil.getBatteryLevel())
            // Uses the same charging test as updateBatteryInfo, so the icon and the time panel
            // agree when first drawn.
            val chargingStatus = if (BatteryUtils.isCharging()) {
                ChargingStatus.CHARGING
            } else {
                ChargingStatus.NOT_CHARGING
            }
            val view = mainViews.c as BatteryOptView
            view.setChargingStatus(chargingStatus)
            val batteryOptView = mainViews.c as BatteryOptView
            val  batteryUtil1 = BatteryUtil
            batteryOptView.setLevel(batteryUtil1.getBatteryLevel())
            updateVoltage()
            // The receiver gets a holder built over the current binding and this fragment,
            // replacing any holder set for an earlier view.
            val speedTestHolder = SpeedTestHolder(binding, this)
            batteryReceiver.holder = speedTestHolder

            val mainScreenBinding = binding
            // Fills four items: capacity, health from getBatteryHealth, technology from a fresh
            // battery-changed intent, and voltage in millivolts. The createBatteryIntent results
            // are force-unwrapped, so a null intent throws here.
            mainScreenBinding?.let { m ->
                val mContext = context
                // Capacity stays 0.0 if reflection fails, and the item then reads "0.0mAh".
                var d = 0.0
                try {
                    // PowerProfile is an internal platform class, so it is reached by reflection
                    // through its Context constructor and getBatteryCapacity. A missing class, a
                    // missing method or a non-Double result throws and is caught below.
                    val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
                    val con = Context::class.java
                    val constructor = powerProfileClass.getConstructor(con)
                    val mPowerProfile = constructor.newInstance(mContext)
                    val getBatteryCapacity = powerProfileClass.getMethod("getBatteryCapacity")
                    d = getBatteryCapacity.invoke(mPowerProfile) as Double
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ((m.leftPanel as DeviceInfoItem1).contentTv).text = "$d" + "mAh"
                ((m.contentLayout as DeviceInfoItem1).contentTv).text = getBatteryHealthString(
                    requireContext(),
                    getBatteryHealth(
                        BatteryUtils.createBatteryIntent()!!
                    )
                )
                ((m.frameLayout as DeviceInfoItem1).contentTv).text = getBatteryTechString(
                    SystemUtils.registerReceiverCompat(
                        SettingsHolder.getAppContext(),
                        null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                )
                ((m.relativeLayout as DeviceInfoItem1).contentTv).text =
                    "${BatteryUtils.createBatteryIntent()!!.getIntExtra("voltage", 0)}mV"
            }
        }
        // Fills the temperature once before the background updater starts.
        updateTemperature()
        if (this.context != null) {
            // Hands TemperatureUpdater to CoroutineLauncher with lifecycleScope and
            // Dispatchers.IO. The context check keeps it from starting when detached.
            CoroutineLauncher.launch(lifecycleScope,
                Dispatchers.IO,
                0,
                TemperatureUpdater(this, null),
                2)
        }
        // Both clicks go through DeviceClickListener with a different integer selector: 1 for the
        // frame and 0 for the toolbar back button.
        binding?.frame?.setOnClickListener(DeviceClickListener(this, 1))
        binding?.toolbar?.let { toolbar ->
            toolbar.backBtn.setOnClickListener(DeviceClickListener(this, 0))
            toolbar.setColorResId(R.color.bl_6)
        }
        (binding?.lottieView as LottieAnimationView?)?.let {
            // Plays btn_anim.json with -1 as the last argument, then makes the view visible.
            NavigationHelper.playAnimation(it, "btn_anim.json", -1)
            it.visibility = View.VISIBLE
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. The
        // lazy is read at once, so DeviceInfoLazy(this, 2) runs on every onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            lazy(DeviceInfoLazy(this, 2)).value as OnBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Maps BatteryManager health codes 2 to 7 to the enum. A missing extra reads 0 and, like 1 or
     * any other code, falls to UNKNOWN.
     */
    private fun getBatteryHealth(batteryHealthIntent: Intent): BatteryHealth {
        return when (batteryHealthIntent.getIntExtra("health", 0)) {
            2 -> {
                BatteryHealth.GOOD
            }
            3 -> {
                BatteryHealth.OVERHEAT
            }
            4 -> {
                BatteryHealth.DEAD
            }
            5 -> {
                BatteryHealth.OVER_VOLTAGE
            }
            6 -> {
                BatteryHealth.UNSPECIFIED_FAILURE
            }
            7 -> {
                BatteryHealth.COLD
            }
            else -> {
                BatteryHealth.UNKNOWN
            }
        }
    }

    /**
     * Maps each BatteryHealth to a string resource; only UNSPECIFIED_FAILURE is reformatted.
     */
    private fun getBatteryHealthString(context: Context, health: BatteryHealth): String {
        return when (health) {
            BatteryHealth.COLD -> context.getString(R.string.battery_health_cold)
            BatteryHealth.DEAD -> context.getString(R.string.battery_health_dead)
            BatteryHealth.GOOD -> context.getString(R.string.battery_health_good)
            BatteryHealth.OVERHEAT -> context.getString(R.string.battery_health_dead)
            BatteryHealth.OVER_VOLTAGE -> context.getString(R.string.battery_health_good)
            BatteryHealth.UNKNOWN -> context.getString(R.string.battery_health_unknown)
            BatteryHealth.UNSPECIFIED_FAILURE -> {
                val failureText = context.getString(R.string.battery_health_unspecified_failure)
                // Capitalize the first letter of every word
                if (failureText.length > 0) {
                    // Splits on single spaces and rebuilds each word with an upper-case first
                    // character, adding a space after every word. For example, "not known" becomes
                    // "Not Known " with a trailing space.
                    val words = failureText.split(" ")
                    val size = words.size
                    val buffer = StringBuffer()
                    for (i in 0 until size) {
                        val word = words[i]
                        buffer.append(Character.toUpperCase(word[0]))
                        buffer.append(word.substring(1))
                        buffer.append(" ")
                    }
                    buffer.toString()
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Logs BAT_MID_RT and shows the lazily built dialog through parentFragmentManager, so the
     * fragment must be attached.
     */
    fun showBatteryDialog() {
        AnalyticsLogger.logEvent("BAT_MID_RT")
        batteryDialogLazy.value.showSafely(parentFragmentManager)
    }

    /**
     * The temperature extra is in tenths of a degree Celsius, and integer division truncates: 317
     * gives 31. A missing intent or extra gives 0, and any exception also yields 0.
     */
    fun updateTemperature() {
        val temp = try {
            val intent = SystemUtils.registerReceiverCompat(
                SettingsHolder.getApplication(),
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            (intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // All three displays receive the value from BatteryUtils.celsiusToFahrenheit for this
        // reading.
        val tempCel = temp.toFloat()
        binding?.let {
            it.wifiNameText.text =
                "${BatteryUtils.celsiusToFahrenheit(tempCel)}"
            it.subtitleText.text =
                "${BatteryUtils.celsiusToFahrenheit(tempCel)}"
            val tempValue = BatteryUtils.celsiusToFahrenheit(tempCel)
            val tempRunningView = it.cpuInfoIcon as TempRunningView
            // Invalidates only when the value changes, so an unchanged reading causes no redraw.
            if (tempRunningView.progressAnim != tempValue) {
                tempRunningView.progressAnim = tempValue
                tempRunningView.invalidate()
            }
        }
    }

    /**
     * Re-reads voltage in millivolts into the item onViewCreated filled. It does nothing when
     * binding is null or relativeLayout is not a DeviceInfoItem1, and it throws if
     * createBatteryIntent returns null.
     */
    fun updateVoltage() {
        (binding?.relativeLayout as? DeviceInfoItem1)?.let {tempvoltage ->
            tempvoltage.contentTv.let {
                val batteryExtra = BatteryUtils.createBatteryIntent()
                it.text = "${batteryExtra!!.getIntExtra("voltage", 0)}mV"
            }
        }
    }

    /**
     * Returns "Unknown" for a null intent, a missing extra or an empty string.
     */
    private fun getBatteryTechString(bis: Intent?): String {
        val retTech = bis?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
        return if (retTech.isNullOrEmpty()) {
            "Unknown"
        } else retTech
    }

    /**
     * Clearing binding makes the next onCreateView inflate a fresh view. The receiver registered
     * in onViewCreated is then unregistered, and the final event records the charge state at exit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        timer?.cancel()
        val context = context
        val receiver = batteryReceiver
        context?.unregisterReceiver(receiver)
        if (BatteryUtils.isCharging()) {
            AnalyticsLogger.logEvent("BAT_CHARGE_PAGE");
        } else {
            AnalyticsLogger.logEvent("BAT_UNCHARGE_PAGE");
        }

    }
}
