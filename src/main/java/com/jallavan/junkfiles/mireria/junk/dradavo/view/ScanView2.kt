/*
 * Inflates layout_scan_progress2 as the single child of this FrameLayout and binds its two
 * TextViews, exposing the root and the texts through getters. Construction fails with the missing
 * child's resource name if either view is absent.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.binding.ConstraintTextBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class ScanView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var binding: ConstraintTextBinding

    /**
     * These getters read binding on each access, so they always follow the current holder.
     */
    val root: ConstraintLayout
        get() = binding.root

    val tipsTv: TextView
        get() = binding.firstText

    val proTv: TextView
        get() = binding.secondText

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_scan_progress2, this, false)
        addView(view)
        binding = run bind@{
            // Every required child must exist; the first missing one is reported by its resource name
            var missingId = R.id.tipsTv
            run find@{
                val tipsTv = ViewFinder.findChild(R.id.tipsTv, view) as TextView? ?: return@find
                missingId = R.id.tv_pro
                val tvPro = ViewFinder.findChild(R.id.tv_pro, view) as TextView? ?: return@find
                // The inflated root is cast without a check, so a layout whose root is not a
                // ConstraintLayout throws ClassCastException here.
                return@bind ConstraintTextBinding(view as ConstraintLayout, tipsTv, tvPro)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
