/*
 * Builds one of several zero-argument results chosen by kind, casting payload to the type that
 * kind expects; a payload of the wrong type throws ClassCastException. Kinds 0 to 3 wrap a scan
 * fragment in a FragmentBackCallback with a fixed code. Kind 4 reads a DataStore's file and
 * registers its path in the shared active-file set while holding the shared lock. Kinds 5 and 6
 * build a Glide drawable request with rounded corners of radius 8. Any other kind iterates the
 * payload as an array.
 */
package app.dradavo.fragments

import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyPreparedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import safety.RiskDetailAdapter
import safety.ScanResultAdapter

class DispatchFunction0(val payload: Any, val kind: Int) :
  Function0<Any> {
  override fun invoke(): Any = when (kind) {
    0 -> FragmentBackCallback(20, payload as EmptyFolderScanFragment)
    1 -> FragmentBackCallback(23, payload as SafetyEngineScanFragment)
    2 -> FragmentBackCallback(24, payload as SafetyPreparedFragment)
    3 -> FragmentBackCallback(26, payload as SafetyScanFragment)
    4 -> {
      // The store's produceFile lambda is invoked to get the file; a result that is not a File
      // fails the cast.
      val file = (dataStoreField(payload.javaClass, "produceFile").get(payload) as () -> Any?).invoke() as File
      val canonicalPath = file.absolutePath
      // Only one active store may own a given file at a time.
      synchronized(dataStoreField(payload.javaClass, "activeFilesLock").get(null)!!) {
        // If the path is already registered, check throws IllegalStateException with the message
        // below and leaves the set unchanged.
        check(!activeDataStoreFiles(payload).contains(canonicalPath)) {
          "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
        }
        activeDataStoreFiles(payload).add(canonicalPath)
      }
      // The file is returned only after its path has been registered.
      file
    }
    // Kinds 5 and 6 differ only in which adapter supplies the Glide context.
    5 -> (com.bumptech.glide.Glide.with((payload as ScanResultAdapter).context).asDrawable() as com.bumptech.glide.RequestBuilder<*>).transform(RoundedCorners(8))
    6 -> (com.bumptech.glide.Glide.with((payload as RiskDetailAdapter).context).asDrawable() as com.bumptech.glide.RequestBuilder<*>).transform(RoundedCorners(8))
    else -> (payload as Array<Any?>).iterator()
  }
}

/**
 * Kind 4 is DataStore's own produce-file step (SingleProcessDataStore, internal to datastore-core):
 * its produceFile field and the companion's activeFiles/activeFilesLock are reached by reflection.
 */
private fun dataStoreField(type: Class<*>, name: String): java.lang.reflect.Field =
  type.getDeclaredField(name).apply { isAccessible = true }

/**
 * activeFiles is a static field, so get(null) reads it without an instance; both callers above
 * touch the returned set only while holding activeFilesLock.
 */
@Suppress("UNCHECKED_CAST")
private fun activeDataStoreFiles(store: Any): MutableSet<String> =
  dataStoreField(store.javaClass, "activeFiles").get(null) as MutableSet<String>
