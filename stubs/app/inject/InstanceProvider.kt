// Stand-in for the provider interface of Google datatransport's generated factories (not served here): get() builds the instance.
package app.inject

interface InstanceProvider {
    fun get(): Any
}
