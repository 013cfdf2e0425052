// Stand-in for Google datatransport's Transformer (not served here): turns an event payload into bytes.
package transport

interface PayloadTransformer {
    fun apply(value: Any?): Any
}
