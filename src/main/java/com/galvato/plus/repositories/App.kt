/*
 * Keeps process-wide session values and per-section caches in a companion object, and on startup
 * registers lifecycle callbacks that mark every created activity's window as secure. The companion
 * values are plain mutable statics, so any code in the process can read or overwrite them.
 * BaseActivity refreshes lang, hasPackage and packageDateEnd from shared preferences whenever a
 * subclass attaches its base context.
 */
package com.galvato.plus.repositories

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import com.galvato.plus.models.GalleryModel
import com.galvato.plus.models.TvRow
import com.galvato.plus.ui.fragments.player.Pod

class App : Application() {

    companion object {
        var userToken = ""
        var lang = "fr"
        var hasPackage = 0
        var packageDateEnd = ""
        /**
         * Typed as Any, so the list can mix different item kinds in one cache.
         */
        var homeArticlesCache : MutableList<Any> = mutableListOf()
        var tvRowsCache = arrayListOf<TvRow>()
        var galleryCache = arrayListOf<GalleryModel>()
        var podsCache = arrayListOf<Pod>()
        /**
         * The page counters all start at zero, and nothing in this file advances or resets them.
         */
        var homeLoadedPages = 0
        var tvLoadedPages = 0
        var podsLoadedPages = 0
        var galleryLoadedPages = 0
    }

    private val callbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            // Blocks screenshots and screen recording of every activity
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )

        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity is created, so registering here lets the
        // secure flag reach the first activity too.
        registerActivityLifecycleCallbacks(callbacks)
    }
}
