// Stand-in for the SVGA player's path command table (not served here): the SVG path command letters it accepts.
package svg

object SvgCommands {
    @JvmField
    val VALID_METHODS: Set<String> = "MLHVCSQRAZmlhvcsqraz".map { it.toString() }.toSet()
}
