// Stand-in for the provider interface Google datatransport's factories read their inputs from (not served here): get() returns the value.
package app.provider

interface ValueProvider {
    fun get(): Any?
}
