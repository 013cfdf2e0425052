// Stand-in for Google's User Messaging Platform SDK (not served here): consent completes at once, no form.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
