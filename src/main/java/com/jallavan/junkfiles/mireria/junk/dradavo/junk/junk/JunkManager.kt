/*
 * A vertical list layout manager that allows or blocks vertical scrolling according to a shared
 * boolean holder, which it reads at each check.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.Ref

class JunkManager(private val canScrollFlag: Ref.BooleanRef, context: Context?) :
    LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return canScrollFlag.element
    }
}
