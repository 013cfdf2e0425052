// Stand-in for Facebook SDK's internal utility holder (not served here): runs nothing; its JSON helpers copy the JSON into plain collections.
package com.facebook.internal

import org.json.JSONArray
import org.json.JSONObject

object j0_2 {
    /** The SDK runs the task on its executor; here the task is dropped. */
    @JvmStatic
    fun K(task: Runnable?) {
    }

    /** The object's keys and values as a map. */
    @JvmStatic
    fun g(json: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.get(key)
        }
        return map
    }

    /** The array's items as strings. */
    @JvmStatic
    fun f(array: JSONArray): List<String> {
        val list = ArrayList<String>()
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }
}
