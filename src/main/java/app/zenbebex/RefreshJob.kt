package app.zenbebex

import app.junk.JunkCacheScanner

// Size reported by the junk cache scanner
suspend fun refreshJob() = JunkCacheScanner.getTotalStorageSize()
