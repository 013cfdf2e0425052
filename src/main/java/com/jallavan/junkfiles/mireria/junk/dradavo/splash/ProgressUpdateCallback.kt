/*
 * Progress callback for a splash animator that copies each value into the progress bar and skips
 * the write when the bar already shows it.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.splash

import databinding.ActivitySplashStartBinding

internal class ProgressUpdateCallback(private val binding: ActivitySplashStartBinding) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (binding.progressBar.progress != progress) binding.progressBar.progress = progress
    }
}
