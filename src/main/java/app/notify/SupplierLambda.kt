/*
 * A single Function0 class serves two suppliers, chosen by caseIndex. Case 0 returns
 * SettingsHolder's notification manager, and any other value returns a list of sixteen package
 * names. The companion holds ready-made instances, and SOCIAL_APPS is the same object as
 * packageListSupplier.
 */
package app.notify

import settings.SettingsHolder

class SupplierLambda(

    private val caseIndex: Int

) : Function0<Any?> {

    /**
     * Each package-list call builds a new ArrayList, so a caller can modify its copy without
     * affecting later calls.
     */
    override operator fun invoke(): Any? = when (caseIndex) {

        0 -> SettingsHolder.provideNotificationManager()

        else -> arrayListOf(

            "com.tencent.mm",

            "com.tencent.mobileqq",

            "jp.naver.line.android",

            "com.twitter.android",

            "com.facebook.katana",

            "com.facebook.lite",

            "com.facebook.orca",

            "com.instagram.android",

            "com.ss.android.ugc.trill",

            "com.google.android.youtube",

            "com.snapchat.android",

            "com.mds.spoon",

            "com.skype.raider",

            "kr.jungrammer.talkchat",

            "com.p1.mobile.putong",

            "com.reddit.frontpage"

        )

    }

    companion object {

        /**
         * Shared instance for case 0.
         */
        @JvmField
        val notificationManagerSupplier = SupplierLambda(0)

        /**
         * Shared instance for case 1.
         */
        @JvmField
        val packageListSupplier = SupplierLambda(1)

        /** Delegates' name for [packageListSupplier]. */
        @JvmField
        val SOCIAL_APPS = packageListSupplier

    }

}
