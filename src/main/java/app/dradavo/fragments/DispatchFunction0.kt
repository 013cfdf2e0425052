package app.dradavo.fragments

import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyPreparedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment
import f4.a0_2
import java.io.File
import safety.RiskDetailAdapter
import safety.ScanResultAdapter
import z0.j0_2

/**
 * kind picks both the payload cast and the result. A payload of another type throws
 * ClassCastException.
 */
class DispatchFunction0(val payload: Any, val kind: Int) :
  Function0<Any> {
  override fun invoke(): Any = when (kind) {
    0 -> FragmentBackCallback(20, payload as EmptyFolderScanFragment)
    1 -> FragmentBackCallback(23, payload as SafetyEngineScanFragment)
    2 -> FragmentBackCallback(24, payload as SafetyPreparedFragment)
    3 -> FragmentBackCallback(26, payload as SafetyScanFragment)
    4 -> {
      val file = (payload as j0_2).a_5.invoke() as File
      val canonicalPath = file.absolutePath
      // Only one active store may own a given file at a time.
      synchronized(j0_2.k) {
        // A second claim on a path already in j0_2.j throws IllegalStateException. Two File
        // objects with the same absolute path count as one.
        check(!j0_2.j.contains(canonicalPath)) {
          "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
        }
        // Adding inside the same lock as the check keeps two callers from both passing it.
        j0_2.j.add(canonicalPath)
      }
      file
    }
    5 -> (com.bumptech.glide.Glide.with((payload as ScanResultAdapter).context).k().j() as com.bumptech.glide.l_2).B(a0_2(8))
    6 -> (com.bumptech.glide.Glide.with((payload as RiskDetailAdapter).context).k().j() as com.bumptech.glide.l_2).B(a0_2(8))
    else -> (payload as Array<Any?>).iterator()
  }
}
