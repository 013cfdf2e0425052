// Stand-in for Google datatransport's creation context factory (not served here): holds nothing.
package app.component

open class ComponentConfig
