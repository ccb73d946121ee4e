/*
 * Saves a language code in GalvatoPrefs and returns a Context configured for it; onAttach
 * reapplies the saved code, or "fr" when none is stored.
 */
package com.galvato.plus.utilities

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    private const val LANG = "LANG"

    fun onAttach(context: Context): Context {
        val prefs = context.getSharedPreferences("GalvatoPrefs", Context.MODE_PRIVATE)
        return setLocale(context, prefs.getString(LANG, "fr").toString())
    }

    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences("GalvatoPrefs", Context.MODE_PRIVATE).edit().putString(LANG, language).apply()
        val locale = Locale(language)
        // Sets the process-wide default too, so Locale.getDefault formatting elsewhere follows the
        // choice.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Layout direction follows the locale, for example right-to-left for "ar".
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
