// Stand-in for Google datatransport's CCT backend factory (not served here): a plain class the backend lookup can instantiate.
package com.google.android.datatransport.cct

open class CctBackendFactory
