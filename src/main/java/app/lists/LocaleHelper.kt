package app.lists

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /** A context whose resources use the language tag (e.g. "en", "pt-BR"). */
    fun wrap(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun getInstance(): LocaleHelper = this
}
