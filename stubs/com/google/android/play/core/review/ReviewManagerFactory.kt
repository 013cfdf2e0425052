// Stand-in for Google Play In-App Review (not served here): the review flow completes at once, no UI.
package com.google.android.play.core.review

import android.content.Context

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = StandInReviewManager()
}

private class StandInReviewManager : ReviewManager {
    override fun requestReviewFlow(): com.google.android.gms.tasks.Task<ReviewInfo> =
        com.google.android.gms.tasks.Tasks.forResult(ReviewInfo())

    override fun launchReviewFlow(activity: android.app.Activity, reviewInfo: ReviewInfo): com.google.android.gms.tasks.Task<Void?> =
        com.google.android.gms.tasks.Tasks.forResult(null)
}
