package app.lists

/**
 * The language picked on the language page and not yet applied: its tag (language) and display
 * name. One shared instance, built by ItemFactory.HOLDER_FACTORY.
 */
class ScannedTopHolder {
    var language: String = ""
    var languageName: String = ""

    var currentLangCode: String
        get() = language
        set(value) {
            language = value
        }

    var currentLangName: String
        get() = languageName
        set(value) {
            languageName = value
        }

    companion object {
        @JvmStatic
        val instance: ScannedTopHolder by lazy { ItemFactory.HOLDER_FACTORY.invoke() as ScannedTopHolder }

        @JvmStatic
        fun getSelection(): ScannedTopHolder = instance

        /**
         * Moves the entry whose tag matches languageCode to the front of the list, so the current
         * language is listed first. An unknown tag leaves the list as it is.
         */
        @JvmStatic
        fun applyLanguage(languageCode: String, list: MutableList<LanguageItem>) {
            val index = list.indexOfFirst { it.language == languageCode }
            if (index > 0) {
                list.add(0, list.removeAt(index))
            }
        }
    }
}
