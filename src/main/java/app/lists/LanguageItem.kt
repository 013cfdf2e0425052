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

    /** The check mark, under the name the language page uses. */
    var selected: Boolean
        get() = isCheck
        set(value) {
            isCheck = value
        }

    val code: String
        get() = language

    /** The display name, which the list's diff callback compares. */
    val name: String
        get() = languageName
}
