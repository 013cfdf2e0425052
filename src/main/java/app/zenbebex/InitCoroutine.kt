/*
 * Suspending extension that runs JunkCacheScanner.instance's app-cache scan on the view model's
 * application.
 */
package app.zenbebex

import app.junk.JunkCacheScanner

suspend fun StorageViewModel.initCacheScan() = JunkCacheScanner.instance.scanAppCache(application)
