// Stand-in for Facebook app-events suggested events (not served here): the crash-shield key only.
package suggestion

object SuggestionManager
