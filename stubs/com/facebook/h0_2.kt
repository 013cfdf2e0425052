// Stand-in for Facebook Profile (not served here): holds the profile fields.
package com.facebook

import android.net.Uri

class h0_2(
    @JvmField val id: String?,
    @JvmField val firstName: String?,
    @JvmField val middleName: String?,
    @JvmField val lastName: String?,
    @JvmField val name: String?,
    @JvmField val linkUri: Uri?,
    @JvmField val pictureUri: Uri?,
)
