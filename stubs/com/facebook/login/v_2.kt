// Stand-in for the Facebook login fragment (not served here): its login client handles no result.
package com.facebook.login

import android.content.Intent

class v_2 {
    class Client {
        fun x(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
    }

    private val client = Client()

    fun a(): Client = client
}
