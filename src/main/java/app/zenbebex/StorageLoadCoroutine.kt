/*
 * Suspending helper that returns the junk items collected by JunkCacheScanner.instance.
 */
package app.zenbebex

import app.junk.JunkCacheScanner

suspend fun loadStorageCache() = JunkCacheScanner.instance.collectJunkItems()
