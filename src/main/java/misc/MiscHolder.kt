package misc

/**
 * The language tags of the language list, by the index the list and the rating dialog use
 * (18 is Arabic and 26 Urdu, the right-to-left ones). Tags are the legacy forms Locale reports
 * ("in", "iw"), so they compare equal to Locale.getDefault().language.
 */
object MiscHolder {
    private val languageCodes = arrayOf(
        "", "da", "de", "uk", "fi", "lt", "fr", "pl", "ja", "en", "es", "ms", "pt", "ko", "in", "ru",
        "vi", "th", "ar", "it", "ro", "fil", "kk", "nl", "hi", "bn", "ur", "pa", "sv", "sk", "tr", "hu",
        "be", "zh", "cs", "my", "iw", "nb"
    )

    /** The tag for index 1..37; any other index gives "". */
    @JvmStatic
    fun getLanguageCode(index: Int): String = languageCodes.getOrElse(index) { "" }

    @JvmStatic
    fun codeFor(index: Int): String = getLanguageCode(index)

    @JvmStatic
    fun codeAt(index: Int): String = getLanguageCode(index)
}
