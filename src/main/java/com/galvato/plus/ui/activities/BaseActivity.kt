/*
 * Gives subclasses a locale-adjusted context and copies stored language and package settings into
 * App's shared fields before each activity is created.
 */
package com.galvato.plus.ui.activities

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.repositories.App
import com.galvato.plus.utilities.LocaleHelper

open class BaseActivity: AppCompatActivity() {

    lateinit var prefs: SharedPreferences

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
        // Assigned in attachBaseContext, which runs before onCreate, so prefs is ready from
        // onCreate onward.
        prefs = getSharedPreferences(
            "GalvatoPrefs", Context.MODE_PRIVATE
        )
        // Missing keys fall back to French, no package (0) and an empty end date.
        App.lang = prefs.getString("LANG", "fr").toString()
        App.hasPackage = prefs.getInt("HAS_PACK",0)
        App.packageDateEnd = prefs.getString("PACK_END","").toString()
        Log.e("attachBaseContext ","called!")
    }
}
