// Stand-in for a Facebook codeless indexing task (not served here): does nothing.
package indexing

class IndexingTask {
    fun execute() {
    }
}
