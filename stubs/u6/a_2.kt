// Stand-in for Google datatransport ClientMetrics (not served here): holds nothing.
package u6

class a_2
