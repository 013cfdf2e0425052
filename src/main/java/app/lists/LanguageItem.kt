package app.lists

data class LanguageItem(
    val languageName: String,
    var isCheck: Boolean,
    val language: String,
) {
    /**
     * Items built this way always start unchecked.
     */
    constructor(languageName: String, language: String) : this(
        languageName, false, language
    )
}
