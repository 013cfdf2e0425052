package com.jallavan.junkfiles.mireria.junk.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.binding.LayoutScanProgressBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * Hosts layout_scan_progress as its single child and exposes the progress widgets through getters.
 */
class ScanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
	var binding: LayoutScanProgressBinding

	init {
		// attachToRoot is false, so inflate returns the layout's own root rather than this
		// FrameLayout. That root is what gets added and later cast to ConstraintLayout.
		val view = LayoutInflater.from(context).inflate(R.layout.layout_scan_progress, this, false)
		addView(view)
		binding = run bind@{
			// Every required child must exist; the first missing one is reported by its resource name
			var missingId = R.id.cl_top
			run find@{
				// cl_top must exist but is not kept in the binding.
				ViewFinder.findChild(R.id.cl_top, view) as LinearLayout? ?: return@find
				missingId = R.id.pb_scan
				val pbScan = ViewFinder.findChild(R.id.pb_scan, view) as ProgressBar? ?: return@find
				missingId = R.id.tv_pro
				val tvPro = ViewFinder.findChild(R.id.tv_pro, view) as TextView? ?: return@find
				missingId = R.id.tv_scan
				val tvScan = ViewFinder.findChild(R.id.tv_scan, view) as TextView? ?: return@find
				missingId = R.id.tv_scan_content
				val tvScanContent = ViewFinder.findChild(R.id.tv_scan_content, view) as TextView? ?: return@find
				// The cast requires layout_scan_progress's root to be a ConstraintLayout.
				return@bind LayoutScanProgressBinding(view as ConstraintLayout, pbScan, tvPro, tvScan, tvScanContent)
			}
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
	}

	/**
	 * These getters read through binding on every call, so they follow any reassignment of
	 * binding.
	 */
	val root: ConstraintLayout
		get() = binding.root

	/**
	 * Uses a getter to provide access to the widget that displays scanning tips
	 *
	 * @return the tips TextView.
	 */
	val tipsTv: TextView
		get() = binding.tvScan

	val progressBar: ProgressBar
		get() = binding.pbScan

	val proTv: TextView
		get() = binding.tvPro

	val pathName: TextView
		get() = binding.tvScanContent

	/** Shows progress (0 to 100) on the bar and as a percentage. */
	fun setProgress(progress: Int) {
		progressBar.progress = progress
		proTv.text = "$progress%"
	}
}
