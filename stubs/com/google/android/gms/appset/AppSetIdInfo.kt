// Stand-in for Google Play services app set id (not served here): an empty id.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String = "", val scope: Int = 0)
