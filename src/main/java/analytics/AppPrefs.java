/*
 * Holds the app's stored flags, counters, timestamps and strings as one delegate object per value
 * and exposes them through typed getters and setters. An accessor either passes this object and a
 * KProperty to its field's delegate, or forwards to another accessor that does. The KProperty
 * comes from delegatedProperties at a fixed index or from a static field of its own. Many values
 * have several accessors under different names that reach the same delegate with the same index,
 * so a write under one name is what the others read. The prefs field stays null until PrefsLoader
 * assigns it, and getPrefs returns it as it stands.
 */
package analytics;

import android.content.SharedPreferences;
import androidx.work.t_2;
import kotlin.reflect.KProperty;
import prefs.BooleanPreferenceDelegate;
import store.StringPreferenceDelegate;
import util.PropertyRefs;

/**
 * Implements PrefStore through getPrefs. Every delegate call below receives this instance as its
 * first argument. Getters unbox the returned object with a cast to Boolean, String or Number,
 * while the float getters return the delegate's result as it comes.
 */
public final class AppPrefs implements PrefStore {
    // Property references handed to the delegates; getters and setters pick theirs by index.
    public static final KProperty[] delegatedProperties = {
            PropertyRefs.propertyRef("isPrivacyPolicyEnable", "isPrivacyPolicyEnable()Z"),
            PropertyRefs.propertyRef("isFirstEnterSplash", "isFirstEnterSplash()Z"),
            PropertyRefs.propertyRef("isFirstInSplash", "isFirstInSplash()Z"),
            PropertyRefs.propertyRef("showHomeChargingTips", "getShowHomeChargingTips()Z"),
            PropertyRefs.propertyRef("isChargingTipsLocked", "isChargingTipsLocked()Z"),
            PropertyRefs.propertyRef("isFirstLoadAd", "isFirstLoadAd()Z"),
            PropertyRefs.propertyRef("hasBatteryOpt", "getHasBatteryOpt()Z"),
            PropertyRefs.propertyRef("batteryOptTime", "getBatteryOptTime()J"),
            PropertyRefs.propertyRef("mireRiaTime", "getMireRiaTime()J"),
            PropertyRefs.propertyRef("mireRiaItemTime", "getMireRiaItemTime()J"),
            PropertyRefs.propertyRef("boostRedItemTime", "getBoostRedItemTime()J"),
            PropertyRefs.propertyRef("batteryRedItemTime", "getBatteryRedItemTime()J"),
            PropertyRefs.propertyRef("batterySaverTime", "getBatterySaverTime()J"),
            PropertyRefs.propertyRef("virusTime", "getVirusTime()J"),
            PropertyRefs.propertyRef("notificationTime", "getNotificationTime()J"),
            PropertyRefs.propertyRef("chargingIconTime", "getChargingIconTime()J"),
            PropertyRefs.propertyRef("batteryChargingTime", "getBatteryChargingTime()J"),
            PropertyRefs.propertyRef("chargingNotification", "getChargingNotification()J"),
            PropertyRefs.propertyRef("cpuCoolerTime", "getCpuCoolerTime()J"),
            PropertyRefs.propertyRef("hasBraviRo", "getHasBraviRo()Z"),
            PropertyRefs.propertyRef("braviRoTime", "getBraviRoTime()J"),
            PropertyRefs.propertyRef("similarTime", "getSimilarTime()J"),
            PropertyRefs.propertyRef("imageCompressionTime", "getImageCompressionTime()J"),
            PropertyRefs.propertyRef("vdoCompressionTime", "getVdoCompressionTime()J"),
            PropertyRefs.propertyRef("appMgrTime", "getAppMgrTime()J"),
            PropertyRefs.propertyRef("speedTestTime", "getSpeedTestTime()J"),
            PropertyRefs.propertyRef("clockTime", "getClockTime()J"),
            PropertyRefs.propertyRef("screenShotTime", "getScreenShotTime()J"),
            PropertyRefs.propertyRef("notifyTime", "getNotifyTime()J"),
            PropertyRefs.propertyRef("isNotifyCollectEnable", "isNotifyCollectEnable()Z"),
            PropertyRefs.propertyRef("isFirstUseNotifyCollect", "isFirstUseNotifyCollect()Z"),
            PropertyRefs.propertyRef("isCanHighPowerExitPowerSaveNotification", "isCanHighPowerExitPowerSaveNotification()Z"),
            PropertyRefs.propertyRef("isCanLowPowerEnterPowerSaveNotification", "isCanLowPowerEnterPowerSaveNotification()Z"),
            PropertyRefs.propertyRef("isInPowerSave", "isInPowerSave()Z"),
            PropertyRefs.propertyRef("isRating", "isRating()Z"),
            PropertyRefs.propertyRef("hasAddPowerSaveWidget", "getHasAddPowerSaveWidget()Z"),
            PropertyRefs.propertyRef("enterBraviRoScanCount", "getEnterBraviRoScanCount()I"),
            PropertyRefs.propertyRef("enterBatterySaverScanCount", "getEnterBatterySaverScanCount()I"),
            PropertyRefs.propertyRef("isNeedShowLowPower", "isNeedShowLowPower()Z"),
            PropertyRefs.propertyRef("admobClickCount", "getAdmobClickCount()I"),
            PropertyRefs.propertyRef("admobClickTime", "getAdmobClickTime()J"),
            PropertyRefs.propertyRef("latestChargeReportTimestamp", "getLatestChargeReportTimestamp()J"),
            PropertyRefs.propertyRef("isNeedShowUpwardGuidance", "isNeedShowUpwardGuidance()Z"),
            PropertyRefs.propertyRef("isNeedShowWallpaperGuidance", "isNeedShowWallpaperGuidance()Z"),
            PropertyRefs.propertyRef("isShowWallpaperGuidance", "isShowWallpaperGuidance()Z"),
            PropertyRefs.propertyRef("isShowNotificationGuidance", "isShowNotificationGuidance()Z"),
            PropertyRefs.propertyRef("isNotificationGuidanceShowing", "isNotificationGuidanceShowing()Z"),
            PropertyRefs.propertyRef("isFirstClickStart", "isFirstClickStart()Z"),
            PropertyRefs.propertyRef("userIntoCount", "getUserIntoCount()I"),
            PropertyRefs.propertyRef("chargingPower", "getChargingPower()I"),
            PropertyRefs.propertyRef("chargingStartTime", "getChargingStartTime()J"),
            PropertyRefs.propertyRef("chargingLog", "getChargingLog()Z"),
            PropertyRefs.propertyRef("isFirstIntoMain", "isFirstIntoMain()Z"),
            PropertyRefs.propertyRef("mainEnterTime", "getMainEnterTime()J"),
            PropertyRefs.propertyRef("photoGuide", "getPhotoGuide()Z"),
            PropertyRefs.propertyRef("isChargingWidget", "isChargingWidget()Z"),
            PropertyRefs.propertyRef("chargingWidgetKey", "getChargingWidgetKey()Ljava/lang/String;"),
            PropertyRefs.propertyRef("chargingWidgetIndex", "getChargingWidgetIndex()I"),
            PropertyRefs.propertyRef("chargingSwitch", "getChargingSwitch()Z"),
            PropertyRefs.propertyRef("showUsb", "getShowUsb()Z"),
            PropertyRefs.propertyRef("firstInstallStartStatus", "getFirstInstallStartStatus()Z"),
            PropertyRefs.propertyRef("checkedSound", "getCheckedSound()I"),
            PropertyRefs.propertyRef("isCanPlayChargingSound", "isCanPlayChargingSound()Z"),
            PropertyRefs.propertyRef("language", "getLanguage()Ljava/lang/String;"),
            PropertyRefs.propertyRef("languageName", "getLanguageName()Ljava/lang/String;"),
            PropertyRefs.propertyRef("powerSaveMode", "getPowerSaveMode()I"),
            PropertyRefs.propertyRef("uninstallReminderNotificationEnable", "getUninstallReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("notifyReminderNotificationEnable", "getNotifyReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("overheatReminderNotificationEnable", "getOverheatReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("chargingReminderNotificationEnable", "getChargingReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("timeLeftReminderNotificationEnable", "getTimeLeftReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("lowPowerLevelReminderNotificationEnable", "getLowPowerLevelReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("installReminderNotificationEnable", "getInstallReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("cleanupReminderNotificationEnable", "getCleanupReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("virusReminderNotificationEnable", "getVirusReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("speedupReminderNotificationEnable", "getSpeedupReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("chargingReportReminderNotificationEnable", "getChargingReportReminderNotificationEnable()Z"),
            PropertyRefs.propertyRef("dialogQuitShowTime", "getDialogQuitShowTime()J"),
            PropertyRefs.propertyRef("perDayFirstVirusScanTimestamp", "getPerDayFirstVirusScanTimestamp()J"),
            PropertyRefs.propertyRef("junkNotificationPopTime", "getJunkNotificationPopTime()J"),
            PropertyRefs.propertyRef("junkUsedTime", "getJunkUsedTime()J"),
            PropertyRefs.propertyRef("isFirstShowJunkTips", "isFirstShowJunkTips()Z"),
            PropertyRefs.propertyRef("virusNotificationPopTime", "getVirusNotificationPopTime()J"),
            PropertyRefs.propertyRef("virusUsedTime", "getVirusUsedTime()J"),
            PropertyRefs.propertyRef("isFirstInVirus", "isFirstInVirus()Z"),
            PropertyRefs.propertyRef("isVirusScanAgree", "isVirusScanAgree()Z"),
            PropertyRefs.propertyRef("needSendMireRiaNotificationFirstInstall", "getNeedSendMireRiaNotificationFirstInstall()Z"),
            PropertyRefs.propertyRef("chargeNotificationTimestamp", "getChargeNotificationTimestamp()J"),
            PropertyRefs.propertyRef("ramNotificationTimestamp", "getRamNotificationTimestamp()J"),
            PropertyRefs.propertyRef("ramNotificationClickTimestamp", "getRamNotificationClickTimestamp()J"),
            PropertyRefs.propertyRef("ramNotificationPopTimestamp", "getRamNotificationPopTimestamp()J"),
            PropertyRefs.propertyRef("ramNotificationPopCount", "getRamNotificationPopCount()J"),
            PropertyRefs.propertyRef("firstInstallAppTime", "getFirstInstallAppTime()J"),
            PropertyRefs.propertyRef("lastUpdateAppTime", "getLastUpdateAppTime()J"),
            PropertyRefs.propertyRef("enterResultFragmentCount", "getEnterResultFragmentCount()I"),
            PropertyRefs.propertyRef("enterResultFragmentCountInDay", "getEnterResultFragmentCountInDay()I"),
            PropertyRefs.propertyRef("enterResultFragmentTimeInDay", "getEnterResultFragmentTimeInDay()J"),
            PropertyRefs.propertyRef("isTemperatureUnitC", "isTemperatureUnitC()Z"),
            PropertyRefs.propertyRef("notificationPopTime", "getNotificationPopTime()J"),
            PropertyRefs.propertyRef("overheatedNotificationTimestamp", "getOverheatedNotificationTimestamp()J"),
            PropertyRefs.propertyRef("appManagerNotificationPopTime", "getAppManagerNotificationPopTime()J"),
            PropertyRefs.propertyRef("appManagerUsedTime", "getAppManagerUsedTime()J"),
            PropertyRefs.propertyRef("largeFilesNotificationPopTime", "getLargeFilesNotificationPopTime()J"),
            PropertyRefs.propertyRef("largeFilesUsedTime", "getLargeFilesUsedTime()J"),
            PropertyRefs.propertyRef("largeFilesEndTime", "getLargeFilesEndTime()J"),
            PropertyRefs.propertyRef("deepCleanNotificationPopTime", "getDeepCleanNotificationPopTime()J"),
            PropertyRefs.propertyRef("deepCleanUsedTime", "getDeepCleanUsedTime()J"),
            PropertyRefs.propertyRef("deepCleanTime", "getDeepCleanTime()J"),
            PropertyRefs.propertyRef("resultFirstType", "getResultFirstType()I"),
            PropertyRefs.propertyRef("resultNativeShow", "getResultNativeShow()I"),
            PropertyRefs.propertyRef("chargingFloatValue", "getChargingFloatValue()F"),
            PropertyRefs.propertyRef("threshold", "getThreshold()F"),
            PropertyRefs.propertyRef("isShowBootBatteryGuide", "isShowBootBatteryGuide()Z"),
            PropertyRefs.propertyRef("isShowBootNotification", "isShowBootNotification()Z"),
            PropertyRefs.propertyRef("isPurchased", "isPurchased()Z"),
            PropertyRefs.propertyRef("notificationClearNowClickTime", "getNotificationClearNowClickTime()J"),
            PropertyRefs.propertyRef("clockPlaySound", "getClockPlaySound()Z"),
            PropertyRefs.propertyRef("clockShowDate", "getClockShowDate()Z"),
            PropertyRefs.propertyRef("clockShowGuide", "getClockShowGuide()Z"),
            PropertyRefs.propertyRef("isOpenAutoClean", "isOpenAutoClean()Z"),
            PropertyRefs.propertyRef("isFirstInAutoClean", "isFirstInAutoClean()Z"),
            PropertyRefs.propertyRef("isOpenAutoCleanNotificationEnable", "isOpenAutoCleanNotificationEnable()Z"),
            PropertyRefs.propertyRef("isOpenAutoCleanNotification", "isOpenAutoCleanNotification()Z"),
            PropertyRefs.propertyRef("isShowAutoCleanGuide", "isShowAutoCleanGuide()Z"),
            PropertyRefs.propertyRef("lastOpenShowNoti", "getLastOpenShowNoti()I"),
            PropertyRefs.propertyRef("clickResultFirstItem", "getClickResultFirstItem()I"),
            PropertyRefs.propertyRef("isFirstSend", "isFirstSend()Z"),
            PropertyRefs.propertyRef("isFirstReport", "isFirstReport()Z"),
            PropertyRefs.propertyRef("isMaxEnable", "isMaxEnable()Z"),
            PropertyRefs.propertyRef("enterAppTimes", "getEnterAppTimes()I"),
            PropertyRefs.propertyRef("enterHomeFirst", "getEnterHomeFirst()Z"),
            PropertyRefs.propertyRef("vipStatus", "getVipStatus()Z"),
            PropertyRefs.propertyRef("vipExpTime", "getVipExpTime()J"),
            PropertyRefs.propertyRef("notiGuideUpdateTime", "getNotiGuideUpdateTime()J"),
            PropertyRefs.propertyRef("isFirstGoNoti", "isFirstGoNoti()Z"),
            PropertyRefs.propertyRef("firstShowNotiGuide", "getFirstShowNotiGuide()Z"),
            PropertyRefs.propertyRef("vipShowTimes", "getVipShowTimes()I"),
            PropertyRefs.propertyRef("isFirstHomeLog", "isFirstHomeLog()Z"),
            PropertyRefs.propertyRef("hasJunkRedReported", "getHasJunkRedReported()Z"),
            PropertyRefs.propertyRef("isPrivacyAgreed", "isPrivacyAgreed()Z"),
            PropertyRefs.propertyRef("isSafetyPrivacyShown", "isSafetyPrivacyShown()Z"),
            PropertyRefs.propertyRef("lastSafetyScan", "getLastSafetyScan()J"),
            PropertyRefs.propertyRef("lastSafetyFileScan", "getLastSafetyFileScan()J"),
            PropertyRefs.propertyRef("lastHomeType", "getLastHomeType()I"),
            PropertyRefs.propertyRef("lastUsedBattery", "getLastUsedBattery()J"),
            PropertyRefs.propertyRef("junkHomeTime", "getJunkHomeTime()J"),
            PropertyRefs.propertyRef("boostHomeTime", "getBoostHomeTime()J"),
            PropertyRefs.propertyRef("batteryHomeTime", "getBatteryHomeTime()J"),
            PropertyRefs.propertyRef("largeHomeTime", "getLargeHomeTime()J"),
            PropertyRefs.propertyRef("dumImageHomeTime", "getDumImageHomeTime()J"),
            PropertyRefs.propertyRef("isFirstShowRedJunk", "isFirstShowRedJunk()Z"),
            PropertyRefs.propertyRef("lastFirstType", "getLastFirstType()I"),
            PropertyRefs.propertyRef("showNotiPerm", "getShowNotiPerm()Z"),
            PropertyRefs.propertyRef("needShowCache", "getNeedShowCache()J"),
            PropertyRefs.propertyRef("lastShowGuide", "getLastShowGuide()J"),
            PropertyRefs.propertyRef("lastShowGuideFun", "getLastShowGuideFun()I"),
            PropertyRefs.propertyRef("junkUsedResultTime", "getJunkUsedResultTime()J"),
            PropertyRefs.propertyRef("junkUsedResultNotiShow", "getJunkUsedResultNotiShow()J"),
            PropertyRefs.propertyRef("fromResultFragmentCount", "getFromResultFragmentCount()I"),
            PropertyRefs.propertyRef("needShowNotiTime", "getNeedShowNotiTime()I"),
            PropertyRefs.propertyRef("taichiValue", "getTaichiValue()F"),
            PropertyRefs.propertyRef("needShowLoadTimes", "getNeedShowLoadTimes()I"),
            PropertyRefs.propertyRef("needShowLoadType", "getNeedShowLoadType()I"),
            PropertyRefs.propertyRef("needShowLoadTime", "getNeedShowLoadTime()J"),
            PropertyRefs.propertyRef("showNotifyBadge", "getShowNotifyBadge()Z"),
            PropertyRefs.propertyRef("showNotifyNewTips", "getShowNotifyNewTips()Z"),
            PropertyRefs.propertyRef("firstJunkButtonShow", "getFirstJunkButtonShow()Z"),
            PropertyRefs.propertyRef("previousAccessPrivateSpace", "getPreviousAccessPrivateSpace()Z"),
            PropertyRefs.propertyRef("showScrollHint", "getShowScrollHint()Z"),
            PropertyRefs.propertyRef("cleanCheckTime", "getCleanCheckTime()J"),
            PropertyRefs.propertyRef("notifyNumExit", "getNotifyNumExit()I")};

    /**
     * Assigned by PrefsLoader.invokeSuspend with the private "bat_data" preferences, and until
     * that coroutine has run, getPrefs returns null. The field is public and not final, so
     * whatever was assigned last is what getPrefs hands out from then on.
     */
    public SharedPreferences prefs;

    public final BooleanPreferenceDelegate isPrivacyPolicyEnable = new BooleanPreferenceDelegate(true);

    /**
     * Entry 8, mireRiaTime. getMireRiaTime2 and setMireRiaTime2 use index 8, and
     * getLastZenbeBexTime and setLastZenbeBexTime forward to them, so the junk scan's stamp and
     * this field are one value. The delegate comes from PreferenceDelegates.newLongDelegate rather
     * than a constructor.
     */
    public final LongPreferenceDelegate mireRiaTime = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate mireRiaItemTime = PreferenceDelegates.newLongDelegate();

    /**
     * Entry 10, boostRedItemTime, reached through getLastBoostTime and setLastBoostTime, both at
     * index 10.
     */
    public final LongPreferenceDelegate boostRedItemTime = PreferenceDelegates.newLongDelegate();

    /**
     * Entry 12, batterySaverTime, though the field carries a 2 suffix. getBatterySaverTime2 reads
     * it, getBatterySaverTime forwards there, and setBatterySaverTime writes it, all at index 12.
     * batterySaverOpenPref further down is a separate delegate with its own static KProperty, not
     * this value.
     */
    public final LongPreferenceDelegate batterySaverTime2 = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate virusTime = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate notificationTime = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate chargingIconTime = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate batteryChargingTime = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate chargingNotification = PreferenceDelegates.newLongDelegate();

    public final LongPreferenceDelegate cpuCoolerTime = PreferenceDelegates.newLongDelegate();

    /**
     * Entry 20, braviRoTime. cacheTime20 near the end of the class is initialized from this field
     * and so holds the same delegate object. Instance initializers run top to bottom, so this
     * declaration has to stay above that alias or the alias would be null.
     */
    public final LongPreferenceDelegate braviRoTime = PreferenceDelegates.newLongDelegate();

    /**
     * Entry 21, similarTime, read and written by getSimilarShowTime and setSimilarShowTime at
     * index 21, and the cacheTime21 alias holds this same object. getDuplicateShowTime reads a
     * different delegate under its own KProperty.
     */
    public final LongPreferenceDelegate similarTime = PreferenceDelegates.newLongDelegate();

    /**
     * Entry 29, isNotifyCollectEnable, built with true. The field drops the "is" of the entry's
     * name. isNotifyCollectEnable2 and isNotifyEnabled both read it at index 29, and
     * setNotifyCollectEnable2 writes it.
     */
    public final BooleanPreferenceDelegate notifyCollectEnable = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate isFirstUseNotifyCollect = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate isInPowerSave = new BooleanPreferenceDelegate(false);

    /**
     * Entry 35, hasAddPowerSaveWidget, built with false. getHasAddPowerSaveWidget2 reads it and
     * hasAddPowerSaveWidget2 forwards there. hasAddPowerSaveWidgetDelegate further down is
     * assigned from this field, so it is this same object and must stay declared after it.
     */
    public final BooleanPreferenceDelegate hasAddPowerSaveWidget = new BooleanPreferenceDelegate(false);

    public final BooleanPreferenceDelegate isNeedShowLowPower = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate isFirstClickStart = new BooleanPreferenceDelegate(true);

    /**
     * Entry 54, photoGuide, built with true; getPhotoGuide2 reads it and setPhotoGuide writes it
     * at index 54.
     */
    public final BooleanPreferenceDelegate photoGuide = new BooleanPreferenceDelegate(true);

    /**
     * Entry 63, language. Four readers reach it: getLanguage2 directly, and language, getLanguage
     * and languageCode by forwarding to getLanguage2. setLanguage is its one writer, so changing
     * the index inside getLanguage2 moves all four readers at once.
     */
    public final StringPreferenceDelegate language = new StringPreferenceDelegate(1);

    /**
     * Entry 64, languageName, read and written as getLanguageCountryFlag and
     * setLanguageCountryFlag, both at index 64, one past language.
     */
    public final StringPreferenceDelegate languageName = new StringPreferenceDelegate(1);

    public final BooleanPreferenceDelegate uninstallReminderNotificationEnable = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate notifyReminderNotificationEnable = new BooleanPreferenceDelegate(true);

    public final LongPreferenceDelegate dialogQuitShowTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate perDayFirstVirusScanTimestamp = new LongPreferenceDelegate(0L);

    public final BooleanPreferenceDelegate isFirstShowJunkTips = new BooleanPreferenceDelegate(true);

    public final LongPreferenceDelegate virusNotificationPopTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate virusUsedTime = new LongPreferenceDelegate(0L);

    /**
     * Entry 94, enterResultFragmentCount. getEnterResultFragmentCount2 reads it,
     * getEnterResultFragmentCount forwards there, and setEnterResultFragmentCount writes it, all
     * at index 94. Its accessors call b and g on it, not getValue and setValue.
     */
    public final t_2 enterResultFragmentCount2 = new t_2(0, false);

    /**
     * Entry 97, isTemperatureUnitC, built with true; getUseCelsius and setUseCelsius both use
     * index 97.
     */
    public final BooleanPreferenceDelegate isTemperatureUnitC = new BooleanPreferenceDelegate(true);

    public final LongPreferenceDelegate notificationPopTime = new LongPreferenceDelegate(0L);

    /**
     * Entry 103, largeFilesUsedTime. getLargeFilesUsedTime2 reads it and getLargeFilesShowTime
     * forwards there, while setLargeFilesShowTime writes it at the same index.
     */
    public final LongPreferenceDelegate largeFilesUsedTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate deepCleanNotificationPopTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate deepCleanUsedTime = new LongPreferenceDelegate(0L);

    /**
     * Entry 108, resultFirstType, reached through getResultShowIndex and setResultShowIndex.
     * resultRotationPref further down is a separate delegate object under a different KProperty.
     */
    public final t_2 resultFirstType = new t_2(-1, false);

    /**
     * Entry 109, resultNativeShow, reached through getResultShowMode and setResultShowMode.
     */
    public final t_2 resultNativeShow = new t_2(0, false);

    public final FloatPreferenceDelegate chargingFloatValue = new FloatPreferenceDelegate(0.0F);

    /**
     * Entry 116, clockPlaySound, built with true; isClockPlaySound reads it and setClockPlaySound
     * writes it at index 116.
     */
    public final BooleanPreferenceDelegate clockPlaySound = new BooleanPreferenceDelegate(true);

    /**
     * Entry 117, clockShowDate, built with true; isClockShowDate reads it and setClockShowDate
     * writes it at index 117.
     */
    public final BooleanPreferenceDelegate clockShowDate = new BooleanPreferenceDelegate(true);

    /**
     * Entry 118, clockShowGuide, built with true; isGuideOnlyOnce and setGuideOnlyOnce are its
     * accessors.
     */
    public final BooleanPreferenceDelegate clockShowGuide = new BooleanPreferenceDelegate(true);

    public final t_2 lastOpenShowNoti = new t_2(-1, false);

    /**
     * Entry 125, clickResultFirstItem; getFeatureTipCount and setFeatureTipCount use index 125.
     */
    public final t_2 clickResultFirstItem = new t_2(1, false);

    public final BooleanPreferenceDelegate isFirstSend = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate isFirstReport = new BooleanPreferenceDelegate(true);

    /**
     * Entry 129, enterAppTimes, with four accessors: getLaunchCountPref reads it, and
     * setEnterAppTimes, update and updateEnterAppTimes write it. update repeats setEnterAppTimes's
     * body and updateEnterAppTimes calls it, so all three writers end in the same g call with
     * index 129.
     */
    public final t_2 enterAppTimes = new t_2(0, false);

    /**
     * Entry 130, enterHomeFirst, built with true; getFirstMainPageFlag and setFirstMainPageFlag
     * use index 130.
     */
    public final BooleanPreferenceDelegate enterHomeFirst = new BooleanPreferenceDelegate(true);

    /**
     * Entry 131, vipStatus, built with false. isVipStatus and hasLaunched read it with the same
     * index, isVip forwards to isVipStatus, and setVipStatus writes it. A call to setVipStatus
     * therefore changes what all three readers return.
     */
    public final BooleanPreferenceDelegate vipStatus = new BooleanPreferenceDelegate(false);

    /**
     * Entry 132, vipExpTime; setVipExpTime and getVipExpTime both use index 132.
     */
    public final LongPreferenceDelegate vipExpTime = new LongPreferenceDelegate(0L);

    /**
     * Entry 134, isFirstGoNoti. isFirstGoNoti2 reads it, getFirstGoNoti forwards there, and
     * setFirstGoNoti writes it.
     */
    public final BooleanPreferenceDelegate isFirstGoNoti = new BooleanPreferenceDelegate(true);

    /**
     * Entry 135, firstShowNotiGuide, read and written through getGuide and setGuide.
     */
    public final BooleanPreferenceDelegate firstShowNotiGuide = new BooleanPreferenceDelegate(true);

    public final t_2 vipShowTimes = new t_2(0, false);

    public final BooleanPreferenceDelegate isFirstHomeLog = new BooleanPreferenceDelegate(true);

    public final BooleanPreferenceDelegate isPrivacyAgreed = new BooleanPreferenceDelegate(false);

    public final t_2 lastHomeType = new t_2(1, false);

    public final LongPreferenceDelegate junkHomeTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate boostHomeTime = new LongPreferenceDelegate(0L);

    /**
     * Entry 147, batteryHomeTime; getLastBatteryCheckTime and setLastBatteryCheckTime use index
     * 147.
     */
    public final LongPreferenceDelegate batteryHomeTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate largeHomeTime = new LongPreferenceDelegate(0L);

    public final BooleanPreferenceDelegate isFirstShowRedJunk = new BooleanPreferenceDelegate(true);

    public final t_2 lastFirstType = new t_2(0, false);

    /**
     * Entry 152, showNotiPerm, built with false; getNotiPopShownFlag and setNotiPopShownFlag use
     * index 152.
     */
    public final BooleanPreferenceDelegate showNotiPerm = new BooleanPreferenceDelegate(false);

    public final LongPreferenceDelegate lastShowGuide = new LongPreferenceDelegate(0L);

    public final t_2 lastShowGuideFun = new t_2(0, false);

    public final LongPreferenceDelegate junkUsedResultTime = new LongPreferenceDelegate(0L);

    public final LongPreferenceDelegate junkUsedResultNotiShow = new LongPreferenceDelegate(0L);

    public final t_2 fromResultFragmentCount = new t_2(0, false);

    public final t_2 needShowNotiTime = new t_2(1, false);

    /**
     * Entry 160, taichiValue, built with 0.01F. getTroasThreshold and getTaichi read it at index
     * 160 and setTaichi writes it, so the three names share one value. Its getValue result is
     * returned as a float without the Number cast the long getters use.
     */
    public final FloatPreferenceDelegate taichiValue = new FloatPreferenceDelegate(0.01F);

    /**
     * Entry 161, needShowLoadTimes, named with a Pref suffix. getNeedShowLoadTimes2 reads it,
     * getNeedShowLoadTimes forwards there, and setNeedShowLoadTimes writes it.
     */
    public final t_2 needShowLoadTimesPref = new t_2(0, false);

    /**
     * Entry 162, needShowLoadType, reached as getNoOpenAdCount and setNoOpenAdCount.
     */
    public final t_2 needShowLoadType = new t_2(0, false);

    /**
     * Entry 163, needShowLoadTime, reached as getNoOpenAdTime and setNoOpenAdTime.
     */
    public final LongPreferenceDelegate needShowLoadTime = new LongPreferenceDelegate(0L);

    public final long getBatterySaverTime2() {
        KProperty property = AppPrefs.delegatedProperties[12];
        // The delegate's result is cast to Number and narrowed with longValue, so any boxed
        // numeric type it returns is accepted; a boxed Long 0 comes back as 0L.
        return ((Number) this.batterySaverTime2.getValue(this, property)).longValue();
    }

    public final boolean isClockPlaySound() {
        KProperty property = AppPrefs.delegatedProperties[116];
        // The Boolean cast is auto-unboxed for the primitive return, so a null from the delegate
        // would throw NullPointerException on this line.
        return (Boolean) this.clockPlaySound.getValue(this, property);
    }

    public final boolean isClockShowDate() {
        KProperty property = AppPrefs.delegatedProperties[117];
        return (Boolean) this.clockShowDate.getValue(this, property);
    }

    public final int getEnterResultFragmentCount2() {
        // Index 94 is enterResultFragmentCount. One off would pass lastUpdateAppTime's property
        // (93) or enterResultFragmentCountInDay's (95) instead.
        KProperty property = AppPrefs.delegatedProperties[94];
        return ((Number) this.enterResultFragmentCount2.b(this, property)).intValue();
    }

    public final boolean getHasAddPowerSaveWidget2() {
        // Index 35 is hasAddPowerSaveWidget. Index 34 next to it is isRating, whose delegate is a
        // different field.
        KProperty property = AppPrefs.delegatedProperties[35];
        return (Boolean) this.hasAddPowerSaveWidget.getValue(this, property);
    }

    /**
     * Entry 8 is mireRiaTime. mireRiaItemTime is entry 9, so these two neighbours are easy to
     * swap.
     */
    public final long getMireRiaTime2() {
        KProperty property = AppPrefs.delegatedProperties[8];
        return ((Number) this.mireRiaTime.getValue(this, property)).longValue();
    }

    public final String getLanguage2() {
        // The one read of index 63; language, getLanguage and languageCode all forward here.
        KProperty property = AppPrefs.delegatedProperties[63];
        return (String) this.language.getValue(this, property);
    }

    public final long getLargeFilesUsedTime2() {
        // Index 103 is largeFilesUsedTime. 102 is largeFilesNotificationPopTime and 104 is
        // largeFilesEndTime, so the neighbours are close in name.
        KProperty property = AppPrefs.delegatedProperties[103];
        return ((Number) this.largeFilesUsedTime.getValue(this, property)).longValue();
    }

    public final int getNeedShowLoadTimes2() {
        // The field is needShowLoadTimesPref. Index 161 matches its entry, needShowLoadTimes, with
        // needShowLoadType at 162 right after it.
        KProperty property = AppPrefs.delegatedProperties[161];
        return ((Number) this.needShowLoadTimesPref.b(this, property)).intValue();
    }

    public final boolean getPhotoGuide2() {
        KProperty property = AppPrefs.delegatedProperties[54];
        return (Boolean) this.photoGuide.getValue(this, property);
    }

    public final boolean isVipStatus() {
        // hasLaunched repeats this read with the same index and delegate, and isVip forwards here.
        KProperty property = AppPrefs.delegatedProperties[131];
        return (Boolean) this.vipStatus.getValue(this, property);
    }

    public final boolean isFirstGoNoti2() {
        KProperty property = AppPrefs.delegatedProperties[134];
        return (Boolean) this.isFirstGoNoti.getValue(this, property);
    }

    public final boolean isNotifyCollectEnable2() {
        // isNotifyEnabled repeats this read. Both must keep index 29 for setNotifyCollectEnable2's
        // writes to show in them.
        KProperty property = AppPrefs.delegatedProperties[29];
        return (Boolean) this.notifyCollectEnable.getValue(this, property);
    }

    public final void setEnterAppTimes(int i) {
        KProperty property = AppPrefs.delegatedProperties[129];
        // The int is boxed to Integer before the call. updateEnterAppTimes forwards to this
        // setter, and update repeats these same steps.
        Integer value = i;
        this.enterAppTimes.g(this, property, value);
    }

    public final void setVipExpTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[132];
        // Boxed to Long before the call; getVipExpTime reads it back with the same index 132.
        Long value = l;
        this.vipExpTime.setValue(this, property, value);
    }

    public final void setVipStatus(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[131];
        // Index 131 written here is what isVipStatus, isVip and hasLaunched all read back.
        Boolean value = z;
        this.vipStatus.setValue(this, property, value);
    }

    @Override
    public SharedPreferences getPrefs() {
        // Returns the field as it stands: null before PrefsLoader has run, then the "bat_data"
        // preferences it assigned.
        return prefs;
    }

    /** The language tag the user chose; empty for the system language. */
    public final String language() {
        // Forwards to getLanguage2, index 63.
        return getLanguage2();
    }

    /**
     * The loading screen's name for isVipStatus: it reads this where the splash reads
     * isVipStatus, so it is the same entry 131.
     */
    public final boolean hasLaunched() {
        KProperty property = AppPrefs.delegatedProperties[131];
        // Same delegate and same index 131 as isVipStatus, so the two return the same stored
        // value.
        return (Boolean) this.vipStatus.getValue(this, property);
    }

    /**
     * Writes enterAppTimes (entry 129, as setEnterAppTimes). The loading screen stores -1 when it
     * asked for the notification permission itself on the first open, so the home screen counts
     * that entry as 0 and does not ask again right away.
     */
    public final void update(int i) {
        KProperty property = AppPrefs.delegatedProperties[129];
        Integer value = i;
        // The body repeats setEnterAppTimes step for step. Changing the index in one and not the
        // other would split writes between two entries.
        this.enterAppTimes.g(this, property, value);
    }

    /**
     * The revenue threshold AdManager.trackAdRevenue compares its cache against; it is the
     * taichiValue delegate (entry 160, default 0.01).
     */
    public final float getTroasThreshold() {
        KProperty property = AppPrefs.delegatedProperties[160];
        // Same call as getTaichi: index 160 on the taichiValue delegate, returned as a float.
        return this.taichiValue.getValue(this, property);
    }

    /** Entry 63 is language, the tag the user chose ("" for the system language). */
    public final String getLanguage() {
        // Forwards to getLanguage2 rather than reading index 63 itself, so that index is read in
        // one place.
        return getLanguage2();
    }

    public final void setLanguage(String value) {
        KProperty property = AppPrefs.delegatedProperties[63];
        // Writes index 63, which getLanguage2 and every reader that forwards to it return.
        this.language.setValue(this, property, value);
    }

    /** Entry 64 is languageName, the display name of the chosen language. */
    public final String getLanguageCountryFlag() {
        KProperty property = AppPrefs.delegatedProperties[64];
        // Index 64 follows language at 63. getLanguageCountryFlag and setLanguageCountryFlag must
        // both keep it.
        return (String) this.languageName.getValue(this, property);
    }

    public final void setLanguageCountryFlag(String value) {
        KProperty property = AppPrefs.delegatedProperties[64];
        this.languageName.setValue(this, property, value);
    }

    /** Entry 132 is vipExpTime, the same entry setVipExpTime writes. */
    public final long getVipExpTime() {
        KProperty property = AppPrefs.delegatedProperties[132];
        // Reads index 132, which setVipExpTime writes, and unboxes it through Number.longValue.
        return ((Number) this.vipExpTime.getValue(this, property)).longValue();
    }

    /** Entry 34 is isRating: set once the user confirmed a rating. */
    public final BooleanPreferenceDelegate isRating = new BooleanPreferenceDelegate(false);

    public final boolean isRated() {
        KProperty property = AppPrefs.delegatedProperties[34];
        // isRated and getRatingShown read index 34 through the same delegate, and setRated and
        // setRatingShown write it, so the four names are one value.
        return (Boolean) this.isRating.getValue(this, property);
    }

    public final void setRated(boolean value) {
        KProperty property = AppPrefs.delegatedProperties[34];
        this.isRating.setValue(this, property, value);
    }

    /*
     * The delegates below are named with a Pref suffix: Kotlin callers reach a public field before
     * a getter of the same name, and these are read and written as booleans.
     */

    /** Entry 164: the red dot on the home notification-cleaner card, until it is first opened. */
    public final BooleanPreferenceDelegate showNotifyBadgePref = new BooleanPreferenceDelegate(true);

    /** Entry 165: the "new" tip on the notification-cleaner card while nothing is collected. */
    public final BooleanPreferenceDelegate showNotifyNewTipsPref = new BooleanPreferenceDelegate(true);

    /** Entry 166: FIR_BUTT_JUNK_SHOW is logged once, the first time the junk button shows. */
    public final BooleanPreferenceDelegate firstJunkButtonShowPref = new BooleanPreferenceDelegate(true);

    /** Entry 167: the private-space card asked its question once already. */
    public final BooleanPreferenceDelegate previousAccessPrivateSpacePref = new BooleanPreferenceDelegate(false);

    /** Entry 168: the home screen's scroll hint shows until the user has scrolled. */
    public final BooleanPreferenceDelegate showScrollHintPref = new BooleanPreferenceDelegate(true);

    /** The home screen's name for showNotiPerm (entry 152): the notification prompt was shown. */
    public final boolean getNotiPopShownFlag() {
        KProperty property = AppPrefs.delegatedProperties[152];
        // Index 152 is showNotiPerm; setNotiPopShownFlag writes the same entry.
        return (Boolean) this.showNotiPerm.getValue(this, property);
    }

    public final void setNotiPopShownFlag(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[152];
        this.showNotiPerm.setValue(this, property, z);
    }

    /** The home screen's name for enterAppTimes (entry 129). */
    public final int getLaunchCountPref() {
        KProperty property = AppPrefs.delegatedProperties[129];
        // Unlike most int getters here, the result of b goes straight to the int return without a
        // Number cast.
        return this.enterAppTimes.b(this, property);
    }

    /** Writes enterAppTimes (entry 129), as setEnterAppTimes. */
    public final void updateEnterAppTimes(int i) {
        // Forwarding keeps this writer's index in setEnterAppTimes, though update still repeats
        // it.
        setEnterAppTimes(i);
    }

    /** The home screen's name for enterHomeFirst (entry 130). */
    public final boolean getFirstMainPageFlag() {
        KProperty property = AppPrefs.delegatedProperties[130];
        return (Boolean) this.enterHomeFirst.getValue(this, property);
    }

    public final void setFirstMainPageFlag(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[130];
        this.enterHomeFirst.setValue(this, property, z);
    }

    /** isRating (entry 34) under the home screen's name. */
    public final boolean getRatingShown() {
        // Same delegate and index as isRated, so getRatingShown and isRated always agree.
        KProperty property = AppPrefs.delegatedProperties[34];
        return (Boolean) this.isRating.getValue(this, property);
    }

    public final void setRatingShown(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[34];
        this.isRating.setValue(this, property, z);
    }

    public final boolean getShowNotifyBadge() {
        KProperty property = AppPrefs.delegatedProperties[164];
        // The five getter and setter pairs from here to setShowScrollHint each use their own
        // index, 164 through 168 in declaration order: badge 164, new tips 165, junk button 166,
        // private space 167, scroll hint 168.
        return (Boolean) this.showNotifyBadgePref.getValue(this, property);
    }

    public final void setShowNotifyBadge(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[164];
        this.showNotifyBadgePref.setValue(this, property, z);
    }

    public final boolean getShowNotifyNewTips() {
        KProperty property = AppPrefs.delegatedProperties[165];
        return (Boolean) this.showNotifyNewTipsPref.getValue(this, property);
    }

    public final void setShowNotifyNewTips(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[165];
        this.showNotifyNewTipsPref.setValue(this, property, z);
    }

    public final boolean getFirstJunkButtonShow() {
        KProperty property = AppPrefs.delegatedProperties[166];
        return (Boolean) this.firstJunkButtonShowPref.getValue(this, property);
    }

    public final void setFirstJunkButtonShow(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[166];
        this.firstJunkButtonShowPref.setValue(this, property, z);
    }

    public final boolean getPreviousAccessPrivateSpace() {
        KProperty property = AppPrefs.delegatedProperties[167];
        return (Boolean) this.previousAccessPrivateSpacePref.getValue(this, property);
    }

    public final void setPreviousAccessPrivateSpace(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[167];
        this.previousAccessPrivateSpacePref.setValue(this, property, z);
    }

    public final boolean getShowScrollHint() {
        KProperty property = AppPrefs.delegatedProperties[168];
        return (Boolean) this.showScrollHintPref.getValue(this, property);
    }

    public final void setShowScrollHint(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[168];
        this.showScrollHintPref.setValue(this, property, z);
    }

    /** Entry 169: when the last quit prompt was offered; the next one waits three hours. */
    public final LongPreferenceDelegate cleanCheckTimePref = new LongPreferenceDelegate(0L);

    public final long getCleanCheckTime() {
        KProperty property = AppPrefs.delegatedProperties[169];
        // Index 169 is cleanCheckTime, the second-to-last entry; notifyNumExit at 170 is the last.
        return ((Number) this.cleanCheckTimePref.getValue(this, property)).longValue();
    }

    public final void setCleanCheckTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[169];
        Long value = l;
        this.cleanCheckTimePref.setValue(this, property, value);
    }

    /** Entry 28: when the last feature reminder was posted. */
    public final LongPreferenceDelegate notifyTimePref = new LongPreferenceDelegate(0L);

    public final long getNotifyTime() {
        KProperty property = AppPrefs.delegatedProperties[28];
        // Index 28 is notifyTime. Index 29 next to it is isNotifyCollectEnable, a boolean entry.
        return ((Number) this.notifyTimePref.getValue(this, property)).longValue();
    }

    public final void setNotifyTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[28];
        // The long is boxed implicitly at the call, unlike the setters that assign a Long local
        // first; both forms hand the delegate the same boxed value.
        this.notifyTimePref.setValue(this, property, l);
    }

    /** Entry 170 (added at the end): which of the six feature reminders was posted last, 1 to 6. */
    public final t_2 notifyNumExitPref = new t_2(0, false);

    public final int getNotifyNumExit() {
        KProperty property = AppPrefs.delegatedProperties[170];
        // Index 170 is the last of the array's 171 entries. A larger index here would throw
        // ArrayIndexOutOfBoundsException when the getter runs.
        return this.notifyNumExitPref.b(this, property);
    }

    public final void setNotifyNumExit(int i) {
        KProperty property = AppPrefs.delegatedProperties[170];
        this.notifyNumExitPref.g(this, property, i);
    }

    /** Entry 80, junkUsedTime: when the junk clean was last used; the daily junk reminder counts days from it. */
    public final LongPreferenceDelegate junkUsedTime = new LongPreferenceDelegate(0L);

    public final long getCacheUpdateNotificationTime() {
        KProperty property = AppPrefs.delegatedProperties[80];
        // Index 80 is junkUsedTime. getJunkResultTime reads the same delegate at the same index,
        // setJunkResultTime writes it, and getLastCleanTime forwards to getJunkResultTime.
        return ((Number) this.junkUsedTime.getValue(this, property)).longValue();
    }

    /** Entry 79, junkNotificationPopTime: when the daily junk reminder was last posted. */
    public final LongPreferenceDelegate junkNotificationPopTime = new LongPreferenceDelegate(0L);

    public final long isFrequencyLimited() {
        KProperty property = AppPrefs.delegatedProperties[79];
        // Returns the long stamp at index 79, junkNotificationPopTime; setFrequencyLimited writes
        // that same entry.
        return ((Number) this.junkNotificationPopTime.getValue(this, property)).longValue();
    }

    public final void setFrequencyLimited(long l) {
        KProperty property = AppPrefs.delegatedProperties[79];
        this.junkNotificationPopTime.setValue(this, property, l);
    }

    /** Entry 94, over the same delegate as getEnterResultFragmentCount2. */
    public final int getEnterResultFragmentCount() {
        // Forwards so that index 94 is read in one place; setEnterResultFragmentCount writes with
        // that index itself.
        return getEnterResultFragmentCount2();
    }

    public final void setEnterResultFragmentCount(int i) {
        KProperty property = AppPrefs.delegatedProperties[94];
        Integer value = i;
        this.enterResultFragmentCount2.g(this, property, value);
    }

    /** Entry 147, batteryHomeTime: when the home battery card was last opened. */
    public final long getLastBatteryCheckTime() {
        KProperty property = AppPrefs.delegatedProperties[147];
        // Index 147 is batteryHomeTime, between boostHomeTime at 146 and largeHomeTime at 148.
        return ((Number) this.batteryHomeTime.getValue(this, property)).longValue();
    }

    public final void setLastBatteryCheckTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[147];
        this.batteryHomeTime.setValue(this, property, l);
    }

    /** The result screen asks it as a question: whether the power save widget was added (entry 35). */
    public final boolean hasAddPowerSaveWidget2() {
        // Forwards to getHasAddPowerSaveWidget2 for index 35.
        return getHasAddPowerSaveWidget2();
    }

    /**
     * Entry 2, isFirstInSplash: the first-open permission guide is still due. The guide clears it
     * as isFirstOpen when the user goes on to the app and as needPermissionGuide after "allow".
     */
    public final BooleanPreferenceDelegate firstOpenGuidePref = new BooleanPreferenceDelegate(true);

    public final boolean isFirstOpen() {
        // Index 2 is isFirstInSplash; index 1, isFirstEnterSplash, is a different entry.
        KProperty property = AppPrefs.delegatedProperties[2];
        return (Boolean) this.firstOpenGuidePref.getValue(this, property);
    }

    public final void setFirstOpen(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[2];
        this.firstOpenGuidePref.setValue(this, property, z);
    }

    public final boolean getNeedPermissionGuide() {
        // getNeedPermissionGuide and setNeedPermissionGuide forward to isFirstOpen and
        // setFirstOpen, so the two name pairs are one value at index 2.
        return isFirstOpen();
    }

    public final void setNeedPermissionGuide(boolean z) {
        setFirstOpen(z);
    }

    /** Entry 97, isTemperatureUnitC: temperatures are shown in Celsius (the default). */
    public final boolean getUseCelsius() {
        KProperty property = AppPrefs.delegatedProperties[97];
        // Index 97 is isTemperatureUnitC; setUseCelsius writes the same entry.
        return (Boolean) this.isTemperatureUnitC.getValue(this, property);
    }

    public final void setUseCelsius(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[97];
        this.isTemperatureUnitC.setValue(this, property, z);
    }

    /** Set until the junk scan screen was opened the first time. */
    public final BooleanPreferenceDelegate isFirstZenbeBexPref = new BooleanPreferenceDelegate(true);
    /**
     * Built once when the class is initialized and kept outside delegatedProperties, so no index
     * reaches it. The getter and setter below both pass this same object.
     */
    private static final KProperty isFirstZenbeBexProperty = PropertyRefs.propertyRef("isFirstZenbeBex", "isFirstZenbeBex()Z");

    public final boolean isFirstZenbeBex() {
        return (Boolean) this.isFirstZenbeBexPref.getValue(this, isFirstZenbeBexProperty);
    }

    public final void setFirstZenbeBex(boolean z) {
        this.isFirstZenbeBexPref.setValue(this, isFirstZenbeBexProperty, z);
    }

    /** Set until the junk scan's exit time and size were reported once (JUNK_SCAN_EXIT_*). */
    public final BooleanPreferenceDelegate logScanExitPref = new BooleanPreferenceDelegate(true);
    /**
     * Like isFirstZenbeBexProperty, a static KProperty of its own, shared by getLogScanExit and
     * setLogScanExit.
     */
    private static final KProperty logScanExitProperty = PropertyRefs.propertyRef("logScanExit", "getLogScanExit()Z");

    public final boolean getLogScanExit() {
        return (Boolean) this.logScanExitPref.getValue(this, logScanExitProperty);
    }

    public final void setLogScanExit(boolean z) {
        this.logScanExitPref.setValue(this, logScanExitProperty, z);
    }

    // ---- Result screen (ResultFragment) names over the delegates that hold them ----

    /** Entry 108, resultFirstType: the card type last marked first; the next visit's rotation starts after it. */
    public final int getResultShowIndex() {
        KProperty property = AppPrefs.delegatedProperties[108];
        // Index 108 is resultFirstType. resultNativeShow at 109 is read by getResultShowMode just
        // below.
        return ((Number) this.resultFirstType.b(this, property)).intValue();
    }

    public final void setResultShowIndex(int i) {
        KProperty property = AppPrefs.delegatedProperties[108];
        Integer value = i;
        this.resultFirstType.g(this, property, value);
    }

    /** Entry 109, resultNativeShow: which slot card (notification cleaner or widget) the last visit used. */
    public final int getResultShowMode() {
        KProperty property = AppPrefs.delegatedProperties[109];
        return ((Number) this.resultNativeShow.b(this, property)).intValue();
    }

    public final void setResultShowMode(int i) {
        KProperty property = AppPrefs.delegatedProperties[109];
        Integer value = i;
        this.resultNativeShow.g(this, property, value);
    }

    /** Entry 125, clickResultFirstItem: how many first-card clicks were logged, starting at 1. */
    public final int getFeatureTipCount() {
        KProperty property = AppPrefs.delegatedProperties[125];
        // Index 125 is clickResultFirstItem; index 124, lastOpenShowNoti, belongs to a separate
        // field.
        return ((Number) this.clickResultFirstItem.b(this, property)).intValue();
    }

    public final void setFeatureTipCount(int i) {
        KProperty property = AppPrefs.delegatedProperties[125];
        Integer value = i;
        this.clickResultFirstItem.g(this, property, value);
    }

    /** Entry 103, largeFilesUsedTime: stamped when the large files result is shown. */
    public final long getLargeFilesShowTime() {
        // Forwards to getLargeFilesUsedTime2 so the read keeps index 103 in one place;
        // setLargeFilesShowTime writes with 103 itself.
        return getLargeFilesUsedTime2();
    }

    public final void setLargeFilesShowTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[103];
        this.largeFilesUsedTime.setValue(this, property, l);
    }

    /** Entry 80, junkUsedTime: stamped when the junk clean result is shown. */
    public final long getJunkResultTime() {
        KProperty property = AppPrefs.delegatedProperties[80];
        // Repeats getCacheUpdateNotificationTime's read: same delegate, index 80.
        return ((Number) this.junkUsedTime.getValue(this, property)).longValue();
    }

    public final void setJunkResultTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[80];
        this.junkUsedTime.setValue(this, property, l);
    }

    /** Entry 12, batterySaverTime. */
    public final long getBatterySaverTime() {
        // Forwards to getBatterySaverTime2, and setBatterySaverTime below writes the same index
        // 12.
        return getBatterySaverTime2();
    }

    public final void setBatterySaverTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[12];
        this.batterySaverTime2.setValue(this, property, l);
    }

    /** Entry 8, mireRiaTime: the setter beside getMireRiaTime2. */
    public final void setMireRiaTime2(long l) {
        KProperty property = AppPrefs.delegatedProperties[8];
        // Writes index 8, which getMireRiaTime2 and getLastZenbeBexTime read back.
        this.mireRiaTime.setValue(this, property, l);
    }

    /** Entry 21, similarTime: stamped when the similar photos result is shown. */
    public final long getSimilarShowTime() {
        KProperty property = AppPrefs.delegatedProperties[21];
        // Index 21 is similarTime, and the cacheTime21 alias is this same delegate object.
        return ((Number) this.similarTime.getValue(this, property)).longValue();
    }

    public final void setSimilarShowTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[21];
        this.similarTime.setValue(this, property, l);
    }

    /** Entry 22, imageCompressionTime: stamped when the image compression result is shown. */
    public final LongPreferenceDelegate imageCompressionTimePref = new LongPreferenceDelegate(0L);

    public final long getCompressShowTime() {
        KProperty property = AppPrefs.delegatedProperties[22];
        // Index 22, imageCompressionTime. getLastScanTime reads the same delegate at the same
        // index, and cacheTime22 is an alias of this field.
        return ((Number) this.imageCompressionTimePref.getValue(this, property)).longValue();
    }

    public final void setCompressShowTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[22];
        this.imageCompressionTimePref.setValue(this, property, l);
    }

    /** Entry 23, vdoCompressionTime: stamped when the video compression result is shown. */
    public final LongPreferenceDelegate vdoCompressionTimePref = new LongPreferenceDelegate(0L);

    public final long getVdoCompressShowTime() {
        KProperty property = AppPrefs.delegatedProperties[23];
        // Index 23, vdoCompressionTime; cacheTime23 is an alias of this field.
        return ((Number) this.vdoCompressionTimePref.getValue(this, property)).longValue();
    }

    public final void setVdoCompressShowTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[23];
        this.vdoCompressionTimePref.setValue(this, property, l);
    }

    /** Entry 27, screenShotTime: stamped when the screenshots result is shown. */
    public final LongPreferenceDelegate screenShotTimePref = new LongPreferenceDelegate(0L);

    public final long getScreenshotShowTime() {
        KProperty property = AppPrefs.delegatedProperties[27];
        // Index 27, screenShotTime, and cacheTime27 is an alias of this field. Index 26,
        // clockTime, belongs to cacheTime26, a delegate of its own.
        return ((Number) this.screenShotTimePref.getValue(this, property)).longValue();
    }

    public final void setScreenshotShowTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[27];
        this.screenShotTimePref.setValue(this, property, l);
    }

    /** Entry 107, deepCleanTime: stamped when a due deep clean result is shown. */
    public final LongPreferenceDelegate deepCleanTimePref = new LongPreferenceDelegate(0L);

    public final long getDeepCleanTime() {
        KProperty property = AppPrefs.delegatedProperties[107];
        // Index 107, deepCleanTime. longCacheTime is an alias of this field and is declared after
        // it, so the alias is not null once initialized.
        return ((Number) this.deepCleanTimePref.getValue(this, property)).longValue();
    }

    public final void setDeepCleanTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[107];
        this.deepCleanTimePref.setValue(this, property, l);
    }

    /** When the junk clean result was last shown. */
    public final LongPreferenceDelegate junkShowTimePref = new LongPreferenceDelegate(0L);
    private static final KProperty junkShowTimeProperty = PropertyRefs.propertyRef("junkShowTime", "getJunkShowTime()J");

    public final long getJunkShowTime() {
        // Uses its own static KProperty, not index 80, so it reads a different delegate from
        // getJunkResultTime's.
        return ((Number) this.junkShowTimePref.getValue(this, junkShowTimeProperty)).longValue();
    }

    public final void setJunkShowTime(long l) {
        this.junkShowTimePref.setValue(this, junkShowTimeProperty, l);
    }

    /** When the duplicate (similar photos) result was last shown. */
    public final LongPreferenceDelegate duplicateShowTimePref = new LongPreferenceDelegate(0L);
    private static final KProperty duplicateShowTimeProperty = PropertyRefs.propertyRef("duplicateShowTime", "getDuplicateShowTime()J");

    public final long getDuplicateShowTime() {
        // Its own static KProperty and delegate, separate from similarTime's entry 21.
        return ((Number) this.duplicateShowTimePref.getValue(this, duplicateShowTimeProperty)).longValue();
    }

    public final void setDuplicateShowTime(long l) {
        this.duplicateShowTimePref.setValue(this, duplicateShowTimeProperty, l);
    }

    /** When the battery saver result was last opened. */
    public final LongPreferenceDelegate batterySaverOpenPref = new LongPreferenceDelegate(0L);
    private static final KProperty batterySaverOpenProperty = PropertyRefs.propertyRef("batterySaverOpen", "getBatterySaverOpen()J");

    public final long getBatterySaverOpen() {
        // Separate from batterySaverTime at index 12: a delegate and static KProperty of its own.
        return ((Number) this.batterySaverOpenPref.getValue(this, batterySaverOpenProperty)).longValue();
    }

    public final void setBatterySaverOpen(long l) {
        this.batterySaverOpenPref.setValue(this, batterySaverOpenProperty, l);
    }

    /** When the notification collection was last stamped by a junk clean result. */
    public final LongPreferenceDelegate notifyCollectTimestampPref = new LongPreferenceDelegate(0L);
    private static final KProperty notifyCollectTimestampProperty = PropertyRefs.propertyRef("notifyCollectTimestamp", "getNotifyCollectTimestamp()J");

    public final long getNotifyCollectTimestamp() {
        // Its own static KProperty, not tied to isNotifyCollectEnable's entry 29.
        return ((Number) this.notifyCollectTimestampPref.getValue(this, notifyCollectTimestampProperty)).longValue();
    }

    public final void setNotifyCollectTimestamp(long l) {
        this.notifyCollectTimestampPref.setValue(this, notifyCollectTimestampProperty, l);
    }

    /** Whether the device detail (battery) result is pending; the result screen clears it once shown. */
    public final BooleanPreferenceDelegate deviceDetailShownPref = new BooleanPreferenceDelegate(false);
    private static final KProperty deviceDetailShownProperty = PropertyRefs.propertyRef("deviceDetailShown", "getDeviceDetailShown()Z");

    public final boolean getDeviceDetailShown() {
        // The delegate is built with false, and this getter unboxes the Boolean cast for the
        // primitive return.
        return (Boolean) this.deviceDetailShownPref.getValue(this, deviceDetailShownProperty);
    }

    public final void setDeviceDetailShown(boolean z) {
        this.deviceDetailShownPref.setValue(this, deviceDetailShownProperty, z);
    }

    /** The result screen's first-card type of the last visit; the next visit starts one past it. */
    public final t_2 resultRotationPref = new t_2(0, false);
    private static final KProperty resultRotationProperty = PropertyRefs.propertyRef("resultRotation", "getResultRotation()I");

    public final int getResultRotation() {
        // Its own static KProperty, apart from getResultShowIndex's entry 108, though both are int
        // values read through b.
        return ((Number) this.resultRotationPref.b(this, resultRotationProperty)).intValue();
    }

    public final void setResultRotation(int i) {
        Integer value = i;
        this.resultRotationPref.g(this, resultRotationProperty, value);
    }

    /** The result's actions ask isVip: entry 131, the same as isVipStatus. */
    public final boolean isVip() {
        // Forwards to isVipStatus, index 131.
        return isVipStatus();
    }

    /** Entry 80, junkUsedTime: when the last junk clean was shown. */
    public final long getLastCleanTime() {
        // Forwards through getJunkResultTime to index 80.
        return getJunkResultTime();
    }
    /** NotifyGuideFragment's name for firstShowNotiGuide (entry 135): the guide shows until the page variant clears it. */
    public final boolean getGuide() {
        KProperty property = AppPrefs.delegatedProperties[135];
        // Index 135 is firstShowNotiGuide. Index 134 just before it is isFirstGoNoti, read by
        // getFirstGoNoti below.
        return (Boolean) this.firstShowNotiGuide.getValue(this, property);
    }

    public final void setGuide(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[135];
        this.firstShowNotiGuide.setValue(this, property, z);
    }

    /** Entry 134, isFirstGoNoti: cleared once the notification cleaner was first enabled. */
    public final boolean getFirstGoNoti() {
        // Forwards to isFirstGoNoti2 for index 134; setFirstGoNoti writes the same index itself.
        return isFirstGoNoti2();
    }

    public final void setFirstGoNoti(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[134];
        this.isFirstGoNoti.setValue(this, property, z);
    }

    /** Entry 116, clockPlaySound: the clock's tick sound switch. */
    public final void setClockPlaySound(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[116];
        // Index 116 matches isClockPlaySound's read.
        this.clockPlaySound.setValue(this, property, z);
    }

    /** Entry 117, clockShowDate: the clock's date line switch. */
    public final void setClockShowDate(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[117];
        // Index 117 matches isClockShowDate's read.
        this.clockShowDate.setValue(this, property, z);
    }

    /** The chosen language tag under the name the battery gauge reads (entry 63). */
    public final String languageCode() {
        // Forwards to getLanguage2, the same index 63 that language and getLanguage read.
        return getLanguage2();
    }

    /** When the app monitor was last opened (its scan page's creation). */
    public final LongPreferenceDelegate appMonitorEnterTimePref = PreferenceDelegates.newLongDelegate();
    private static final KProperty appMonitorEnterTimeProperty = PropertyRefs.propertyRef("appMonitorEnterTime", "getAppMonitorEnterTime()J");

    public final long getAppMonitorEnterTime() {
        // The delegate comes from PreferenceDelegates.newLongDelegate, and the KProperty is static
        // and outside delegatedProperties.
        return ((Number) this.appMonitorEnterTimePref.getValue(this, appMonitorEnterTimeProperty)).longValue();
    }

    public final void setAppMonitorEnterTime(long l) {
        this.appMonitorEnterTimePref.setValue(this, appMonitorEnterTimeProperty, l);
    }

    /** When the app monitor scan last finished and opened the monitor. */
    public final LongPreferenceDelegate appMonitorScanTimePref = PreferenceDelegates.newLongDelegate();
    private static final KProperty appMonitorScanTimeProperty = PropertyRefs.propertyRef("appMonitorScanTime", "getAppMonitorScanTime()J");

    public final long getAppMonitorScanTime() {
        // Like getAppMonitorEnterTime, this uses a static KProperty of its own; the two stamps are
        // separate delegates.
        return ((Number) this.appMonitorScanTimePref.getValue(this, appMonitorScanTimeProperty)).longValue();
    }

    public final void setAppMonitorScanTime(long l) {
        this.appMonitorScanTimePref.setValue(this, appMonitorScanTimeProperty, l);
    }

    /** Entry 10, boostRedItemTime: when the boost scan last finished (the boost scan page sets it). */
    public final long getLastBoostTime() {
        KProperty property = AppPrefs.delegatedProperties[10];
        // Index 10 is boostRedItemTime, with mireRiaItemTime at 9 and batteryRedItemTime at 11 on
        // either side.
        return ((Number) this.boostRedItemTime.getValue(this, property)).longValue();
    }

    public final void setLastBoostTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[10];
        this.boostRedItemTime.setValue(this, property, l);
    }

    /** Entry 161, needShowLoadTimes: how many no-open reminders were posted; the field is needShowLoadTimesPref. */
    public final int getNeedShowLoadTimes() {
        // Forwards to getNeedShowLoadTimes2, index 161.
        return getNeedShowLoadTimes2();
    }

    public final void setNeedShowLoadTimes(int i) {
        KProperty property = AppPrefs.delegatedProperties[161];
        // Passes i straight to g, where setEnterAppTimes assigns an Integer local first.
        this.needShowLoadTimesPref.g(this, property, i);
    }

    /** Entry 162, needShowLoadType: the no-open reminder's step, 1 to 7 (the poster's noOpenAdCount). */
    public final int getNoOpenAdCount() {
        KProperty property = AppPrefs.delegatedProperties[162];
        // Index 162 is needShowLoadType; the result of b goes straight to the int return.
        return this.needShowLoadType.b(this, property);
    }

    public final void setNoOpenAdCount(int i) {
        KProperty property = AppPrefs.delegatedProperties[162];
        this.needShowLoadType.g(this, property, i);
    }

    /** Entry 163, needShowLoadTime: when the last no-open reminder was posted (the poster's noOpenAdTime). */
    public final long getNoOpenAdTime() {
        KProperty property = AppPrefs.delegatedProperties[163];
        // Index 163 is needShowLoadTime, the entry after needShowLoadType.
        return ((Number) this.needShowLoadTime.getValue(this, property)).longValue();
    }

    public final void setNoOpenAdTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[163];
        this.needShowLoadTime.setValue(this, property, l);
    }

    /** Set once the battery clean's rating prompt has been shown; it is offered only until then. */
    public final BooleanPreferenceDelegate ratingBatPopShownPref = new BooleanPreferenceDelegate(false);
    private static final KProperty ratingBatPopShownProperty = PropertyRefs.propertyRef("ratingBatPopShown", "getRatingBatPopShown()Z");

    /**
     * Built with false and kept under a static KProperty outside delegatedProperties.
     */
    public final boolean getRatingBatPopShown() {
        return (Boolean) this.ratingBatPopShownPref.getValue(this, ratingBatPopShownProperty);
    }

    public final void setRatingBatPopShown(boolean z) {
        this.ratingBatPopShownPref.setValue(this, ratingBatPopShownProperty, z);
    }

    /** Entry 118, clockShowGuide, under the clock guide's name: true until the guide's try-now is tapped. */
    public final boolean isGuideOnlyOnce() {
        KProperty property = AppPrefs.delegatedProperties[118];
        // Index 118 is clockShowGuide, after clockShowDate at 117.
        return (Boolean) this.clockShowGuide.getValue(this, property);
    }

    public final void setGuideOnlyOnce(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[118];
        this.clockShowGuide.setValue(this, property, z);
    }

    /**
     * Entry 25, speedTestTime: when the speed test last finished (read by CacheTimeChecks as
     * cacheTime25, written by the speed test as lastSpeedTestTime).
     */
    public final LongPreferenceDelegate cacheTime25 = new LongPreferenceDelegate(0L);

    public final long getSpeedTestTime() {
        KProperty property = AppPrefs.delegatedProperties[25];
        // Index 25 is speedTestTime on the cacheTime25 field. getLastSpeedTestTime forwards here,
        // and setLastSpeedTestTime forwards to the setter below, so all four names reach one
        // delegate.
        return ((Number) this.cacheTime25.getValue(this, property)).longValue();
    }

    public final void setSpeedTestTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[25];
        this.cacheTime25.setValue(this, property, l);
    }

    /** The speed test's name for speedTestTime. */
    public final long getLastSpeedTestTime() {
        // Forwards to getSpeedTestTime, and setLastSpeedTestTime likewise forwards to
        // setSpeedTestTime.
        return getSpeedTestTime();
    }

    public final void setLastSpeedTestTime(long l) {
        setSpeedTestTime(l);
    }

    /**
     * The address the speed test asks for its server list; empty (the default) means the public
     * speedtest.net list. A test run sets it to a local stand-in of the servers.
     */
    public final StringPreferenceDelegate speedTestServersUrlPref = new StringPreferenceDelegate(1);
    private static final KProperty speedTestServersUrlProperty = PropertyRefs.propertyRef("speedTestServersUrl", "getSpeedTestServersUrl()Ljava/lang/String;");

    public final String getSpeedTestServersUrl() {
        // The delegate is built the same way as language's, with 1, under a static KProperty of
        // its own.
        return (String) this.speedTestServersUrlPref.getValue(this, speedTestServersUrlProperty);
    }

    public final void setSpeedTestServersUrl(String url) {
        this.speedTestServersUrlPref.setValue(this, speedTestServersUrlProperty, url);
    }

    /** Entry 160, taichiValue, under the remote-config callbacks' name: the ad revenue threshold. */
    public final float getTaichi() {
        KProperty property = AppPrefs.delegatedProperties[160];
        // Same read as getTroasThreshold: index 160 on taichiValue.
        return this.taichiValue.getValue(this, property);
    }

    public final void setTaichi(float value) {
        KProperty property = AppPrefs.delegatedProperties[160];
        // Writes index 160, the entry getTroasThreshold and getTaichi both read back.
        this.taichiValue.setValue(this, property, value);
    }

    /** The junk scan's name for entry 8, mireRiaTime: when the junk feature was last used. */
    public final long getLastZenbeBexTime() {
        // Forwards to getMireRiaTime2, index 8; setLastZenbeBexTime below forwards to
        // setMireRiaTime2.
        return getMireRiaTime2();
    }

    public final void setLastZenbeBexTime(long l) {
        setMireRiaTime2(l);
    }

    /** Set until the junk scan's completion time and size were reported once (JUNK_SCAN_COM_*). */
    public final BooleanPreferenceDelegate logZenbeBexStatsPref = new BooleanPreferenceDelegate(true);
    private static final KProperty logZenbeBexStatsProperty = PropertyRefs.propertyRef("logZenbeBexStats", "getLogZenbeBexStats()Z");

    public final boolean getLogZenbeBexStats() {
        // Its own static KProperty, separate from logScanExitPref, so the completion report and
        // the exit report each keep their own flag.
        return (Boolean) this.logZenbeBexStatsPref.getValue(this, logZenbeBexStatsProperty);
    }

    public final void setLogZenbeBexStats(boolean z) {
        this.logZenbeBexStatsPref.setValue(this, logZenbeBexStatsProperty, z);
    }

    /** Entry 29, isNotifyCollectEnable: turns the notification cleaner's collecting on or off. */
    public final void setNotifyCollectEnable2(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[29];
        // Writes index 29, read back by isNotifyCollectEnable2 and isNotifyEnabled.
        this.notifyCollectEnable.setValue(this, property, z);
    }

    /** The notification cleaner's apps page's name for entry 29, isNotifyCollectEnable. */
    public final boolean isNotifyEnabled() {
        // Repeats isNotifyCollectEnable2's read with the same delegate and index.
        KProperty property = AppPrefs.delegatedProperties[29];
        return (Boolean) this.notifyCollectEnable.getValue(this, property);
    }

    /** Whether the toolbar notification (NotificationService, notification 1001) is shown. */
    public final BooleanPreferenceDelegate notificationBarPref = new BooleanPreferenceDelegate(true);
    private static final KProperty notificationBarProperty = PropertyRefs.propertyRef("isNotificationBarEnabled", "isNotificationBarEnabled()Z");

    public final boolean isNotificationBarEnabled() {
        // Built with true under a static KProperty. getNotifyEnabled forwards here, and
        // setNotifyEnabled writes the same delegate.
        return (Boolean) this.notificationBarPref.getValue(this, notificationBarProperty);
    }

    /** The reminder setting's name for [isNotificationBarEnabled]. */
    public final boolean getNotifyEnabled() {
        return isNotificationBarEnabled();
    }

    public final void setNotifyEnabled(boolean z) {
        // There is no setter under isNotificationBarEnabled's own name; this one writes the same
        // delegate with the same static KProperty.
        this.notificationBarPref.setValue(this, notificationBarProperty, z);
    }

    /** The most hash bits two photos may differ in and still count as similar (the scan uses 9). */
    public final LongPreferenceDelegate similarThresholdPref = new LongPreferenceDelegate(9L);
    private static final KProperty similarThresholdProperty = PropertyRefs.propertyRef("similarThreshold", "getSimilarThreshold()J");

    public final long getSimilarThreshold() {
        // Built with 9L, a long, so the value is unboxed through Number.longValue like the
        // timestamp getters.
        return ((Number) this.similarThresholdPref.getValue(this, similarThresholdProperty)).longValue();
    }

    public final void setSimilarThreshold(long l) {
        this.similarThresholdPref.setValue(this, similarThresholdProperty, l);
    }

    /** Entry 54, photoGuide: the setter beside getPhotoGuide2 (the guide turns itself off once used). */
    public final void setPhotoGuide(boolean z) {
        KProperty property = AppPrefs.delegatedProperties[54];
        // Index 54 matches getPhotoGuide2's read.
        this.photoGuide.setValue(this, property, z);
    }

    /**
     * Entry 22, imageCompressionTime, under the image compression scan's name: stamped when a scan
     * ends, so the feature counts as done for a while.
     */
    public final long getLastScanTime() {
        KProperty property = AppPrefs.delegatedProperties[22];
        // Same delegate and index 22 as getCompressShowTime, so the scan's stamp and the result
        // screen's stamp are one value; cacheTime22 is an alias of it too.
        return ((Number) this.imageCompressionTimePref.getValue(this, property)).longValue();
    }

    public final void setLastScanTime(long l) {
        KProperty property = AppPrefs.delegatedProperties[22];
        // setCompressShowTime writes this same entry with the same delegate.
        this.imageCompressionTimePref.setValue(this, property, l);
    }

    /** delegatedProperties under the name the widget pin receiver reads. */
    public static final KProperty[] properties = delegatedProperties;

    /** The hasAddPowerSaveWidget delegate (entry 35) under the name the widget pin receiver sets. */
    public final BooleanPreferenceDelegate hasAddPowerSaveWidgetDelegate = hasAddPowerSaveWidget;
    // The stamps CacheTimeChecks reads, under its names: each is the delegate of the same entry
    // (read with that entry's delegatedProperties index, so the same stored key).

    /** Entry 107, deepCleanTime. */
    public final LongPreferenceDelegate longCacheTime = this.deepCleanTimePref;

    /** Entry 20, braviRoTime. */
    public final LongPreferenceDelegate cacheTime20 = this.braviRoTime;

    /** Entry 21, similarTime. */
    public final LongPreferenceDelegate cacheTime21 = this.similarTime;

    /** Entry 22, imageCompressionTime. */
    public final LongPreferenceDelegate cacheTime22 = this.imageCompressionTimePref;

    /** Entry 23, vdoCompressionTime. */
    public final LongPreferenceDelegate cacheTime23 = this.vdoCompressionTimePref;

    /** Entry 26, clockTime: when the clock feature's result was last shown. */
    public final LongPreferenceDelegate cacheTime26 = new LongPreferenceDelegate(0L);

    /** Entry 27, screenShotTime. */
    public final LongPreferenceDelegate cacheTime27 = this.screenShotTimePref;
}
