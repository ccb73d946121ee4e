/*
 * Hosts the main screen, where a bottom tab bar, a header with four sport buttons and a chip
 * sub-menu all drive one NavController taken from the nav host fragment. onCreate inflates the
 * layout, then setupNavigationBar wires the controller and the tabs, then setupEvents attaches the
 * header and chip handlers, all of which use navController. Two companion fields hold the selected
 * tab item id and the selected sport number (0 for none). Tab destinations reset the sport to 0
 * and hide the sub-menu, while sport buttons uncheck the tab and show it. Notification extras are
 * read at start to open content or to store package state in prefs.
 */
package com.galvato.plus.ui.activities.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.chip.ChipGroup
import com.google.firebase.messaging.FirebaseMessaging
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityMainBinding
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.album.Album
import com.galvato.plus.ui.activities.contact.Profile
import com.galvato.plus.ui.activities.details.Details
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.activities.player.YTPlayer
import com.galvato.plus.ui.fragments.calendar.FilteredSportDirections
import com.galvato.plus.ui.fragments.gallery.FilteredGalleryDirections
import com.galvato.plus.ui.fragments.home.FilteredHomeDirections
import com.galvato.plus.ui.fragments.player.FilteredPlayerDirections
import com.galvato.plus.ui.fragments.tv.FilteredTvDirections
import com.galvato.plus.utilities.LocaleHelper
import java.util.ArrayList

class MainActivity :
    BaseActivity(),
    NavController.OnDestinationChangedListener {
    /**
     * Set in setupNavigationBar; every navigation handler reads it, so none may run before
     * onCreate has called that method.
     */
    private lateinit var navController: NavController
    private lateinit var binding: ActivityMainBinding

    /**
     * Empties the home, tv, gallery and pods caches held on App and sets each loaded-page counter
     * back to 0. toggleLanguage calls it before recreate, so pages loaded in the previous language
     * are not kept.
     */
    private fun clearCaches() {
        App.homeArticlesCache.clear()
        App.homeLoadedPages = 0

        App.tvRowsCache.clear()
        App.tvLoadedPages = 0

        App.galleryCache.clear()
        App.galleryLoadedPages = 0

        App.podsCache.clear()
        App.podsLoadedPages = 0
    }

    /**
     * Shows indicator 4. When no sport was selected yet (lastCheckedSubMenu is 0), it opens the
     * sub-menu and makes the current bottom tab unchecked and uncheckable, so no tab looks active
     * on a filtered page. It then records sport 4 and navigates according to the checked chip.
     */
    private fun onSportFourClick(view: View) {
        binding.header.indicator4.visibility = View.VISIBLE
        if (Companion.lastCheckedSubMenu == 0) {
            binding.subMenuLayout.visibility = View.VISIBLE
            binding.tabs.menu.findItem(lastCheckedMenu).isCheckable = false
            binding.tabs.menu.findItem(lastCheckedMenu).isChecked = false
        }
        Companion.lastCheckedSubMenu = 4
        loadFilteredPageBySport("4")
    }

    /**
     * Same steps as onSportFourClick, for sport 3 and indicator 3.
     */
    private fun onSportThreeClick(view: View) {
        binding.header.indicator3.visibility = View.VISIBLE
        if (Companion.lastCheckedSubMenu == 0) {
            binding.subMenuLayout.visibility = View.VISIBLE
            binding.tabs.menu.findItem(lastCheckedMenu).isCheckable = false
            binding.tabs.menu.findItem(lastCheckedMenu).isChecked = false
        }
        Companion.lastCheckedSubMenu = 3
        loadFilteredPageBySport("3")
    }

    /**
     * Same steps as onSportFourClick, for sport 2 and indicator 2.
     */
    private fun onSportTwoClick(view: View) {
        binding.header.indicator2.visibility = View.VISIBLE
        if (Companion.lastCheckedSubMenu == 0) {
            binding.subMenuLayout.visibility = View.VISIBLE
            binding.tabs.menu.findItem(lastCheckedMenu).isChecked = false
            binding.tabs.menu.findItem(lastCheckedMenu).isCheckable = false
        }
        Companion.lastCheckedSubMenu = 2
        loadFilteredPageBySport("2")
    }

    /**
     * Same steps as onSportFourClick, for sport 1 and indicator 1.
     */
    private fun onSportOneClick(view: View) {
        binding.header.indicator1.visibility = View.VISIBLE
        if (Companion.lastCheckedSubMenu == 0) {
            binding.subMenuLayout.visibility = View.VISIBLE
            binding.tabs.menu.findItem(lastCheckedMenu).isChecked = false
            binding.tabs.menu.findItem(lastCheckedMenu).isCheckable = false
        }
        Companion.lastCheckedSubMenu = 1
        loadFilteredPageBySport("1")
    }

    /**
     * Closes the chip sub-menu and hides all four indicators. INVISIBLE rather than GONE keeps
     * their layout space, so the header buttons do not shift.
     */
    private fun hideAllIndicators() {
        binding.subMenuLayout.visibility = View.GONE

        binding.header.indicator1.visibility = View.INVISIBLE

        binding.header.indicator2.visibility = View.INVISIBLE

        binding.header.indicator3.visibility = View.INVISIBLE

        binding.header.indicator4.visibility = View.INVISIBLE
    }

    /**
     * Maps the checked chip to its global filtered destination and passes sportType as the
     * argument. For example, sport "2" with chip_video checked opens the filtered tv page with
     * "2". When no chip is checked, checkedChipId is View.NO_ID, no branch matches and nothing
     * navigates.
     */
    private fun loadFilteredPageBySport(sportType: String) {
        when (binding.subMenu.checkedChipId) {
            R.id.chip_news -> {
                val actionFilteredHomeFragment =
                    FilteredHomeDirections.actionGlobalFilteredHome(sportType)
                navController.navigate(actionFilteredHomeFragment)
            }

            R.id.chip_video -> {
                val actionFilteredTvFragment =
                    FilteredTvDirections.actionGlobalFilteredTv(sportType)

                navController.navigate(actionFilteredTvFragment)
            }

            R.id.chip_pods -> {
                val actionFilteredPlayerFragment =
                    FilteredPlayerDirections.actionGlobalFilteredPlayer(sportType)

                navController.navigate(actionFilteredPlayerFragment)
            }

            R.id.chip_gallery -> {
                val actionFilteredGalleryFragment =
                    FilteredGalleryDirections.actionGlobalFilteredGallery(sportType)

                navController.navigate(actionFilteredGalleryFragment)
            }

            R.id.chip_calendar -> {
                val actionFilteredCalendarFragment =
                    FilteredSportDirections.actionGlobalFilteredSport(sportType)

                navController.navigate(actionFilteredCalendarFragment)
            }
        }
    }

    /**
     * Attaches the header click handlers and the chip listener; these all rely on navController,
     * which setupNavigationBar sets first.
     */
    private fun setupEvents() {
        binding.header.profile.setOnClickListener { openProfile(it) }
        binding.header.lang.setOnClickListener { toggleLanguage(it) }
        binding.header.icHome.setOnClickListener { onHomeClick(it) }

        binding.header.footBtn.setOnClickListener { onSportOneClick(it) }
        binding.header.handBtn.setOnClickListener { onSportTwoClick(it) }
        binding.header.volleyBtn.setOnClickListener { onSportThreeClick(it) }
        binding.header.otherSportBtn.setOnClickListener { onSportFourClick(it) }

        // Fires whenever the checked chip changes, so choosing another chip reloads the filtered
        // page for the current sport.
        binding.subMenu.setOnCheckedChangeListener { group, checkedId ->
            onSubMenuChecked(group, checkedId)
        }
    }

    /**
     * Takes the NavController from the nav host fragment and sends tab selection and reselection
     * to the handlers below. It registers this activity for destination changes and then handles a
     * launch from a notification.
     */
    private fun setupNavigationBar() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        navController = (fragment as NavHostFragment).navController

        binding.tabs.setOnItemSelectedListener { onTabItemSelected(it) }
        binding.tabs.setOnItemReselectedListener { onTabItemReselected(it) }

        // Navigation calls the listener for the current destination at registration and again on
        // each later change, which keeps the tab and sub-menu state in step.
        navController.addOnDestinationChangedListener(this)

        // Runs only for intents that carry notificationID. Package state is loaded from prefs
        // first because the payed branches below read App.hasPackage.
        if (intent.hasExtra("notificationID")) {
            App.hasPackage = prefs.getInt("HAS_PACK", 0)
            App.packageDateEnd = "${prefs.getString("PACK_END", "")}"
            if (intent.hasExtra("article_id")) {
                // A string template turns a missing extra into the text "null", so only an
                // explicit "0" opens the article directly. Otherwise a hasPackage of 1 opens it, 2
                // shows the processing dialog and any other value opens Packs.
                if ("${intent.getStringExtra("payed")}" == "0") {
                    val detailsIntent = Intent(this, Details::class.java)
                    // Details gets the article id as an Int parsed from the string extra.
                    detailsIntent.putExtra(
                        "articleID",
                        "${intent.getStringExtra("article_id")}".toInt()
                    )
                    startActivity(detailsIntent)
                } else {
                    when (App.hasPackage) {
                        1 -> {
                            val detailsIntent = Intent(this, Details::class.java)
                            detailsIntent.putExtra(
                                "articleID",
                                "${intent.getStringExtra("article_id")}".toInt()
                            )
                            startActivity(detailsIntent)
                        }

                        2 -> showPaymentProcessing()

                        else -> goToPacks()
                    }
                }
            }

            if (intent.hasExtra("video_link")) {
                // Same payed and package rules as the article branch, here opening the video link
                // in YTPlayer.
                if ("${intent.getStringExtra("payed")}" == "0") {
                    val playerIntent = Intent(this, YTPlayer::class.java)
                    playerIntent.putExtra("url", "${intent.getStringExtra("video_link")}")
                    startActivity(playerIntent)
                } else {
                    when (App.hasPackage) {
                        1 -> {
                            val playerIntent = Intent(this, YTPlayer::class.java)
                            playerIntent.putExtra("url", "${intent.getStringExtra("video_link")}")
                            startActivity(playerIntent)
                        }

                        2 -> showPaymentProcessing()

                        else -> goToPacks()
                    }
                }
            }

            if (intent.hasExtra("images")) {
                // Same payed and package rules, here opening Album with the image list.
                if ("${intent.getStringExtra("payed")}" == "0") {
                    val images = "${intent.getStringExtra("images")}"
                    val imagesList: ArrayList<String> = ArrayList<String>()
                    // Splits the pipe-separated string into entries, so "a.jpg|b.jpg" gives two.
                    // An empty string gives one empty entry.
                    for (img in images.split("|", ignoreCase = true)) {
                        imagesList.add(img)
                    }
                    val albumIntent = Intent(this, Album::class.java)
                    albumIntent.putExtra("images", imagesList)
                    startActivity(albumIntent)
                } else {
                    when (App.hasPackage) {
                        1 -> {
                            val images = "${intent.getStringExtra("images")}"
                            val imagesList: ArrayList<String> = ArrayList<String>()
                            for (img in images.split("|", ignoreCase = true)) {
                                imagesList.add(img)
                            }
                            val albumIntent = Intent(this, Album::class.java)
                            albumIntent.putExtra("images", imagesList)
                            startActivity(albumIntent)
                        }

                        2 -> showPaymentProcessing()

                        else -> goToPacks()
                    }
                }
            }

            if (intent.hasExtra("podcast")) {
                // Opens the podcast tab destination with no arguments or options.
                navController.navigate(R.id.podcast, null, null)
            }
            // A pack extra carries new package state. It replaces the App values and is saved
            // under the same HAS_PACK and PACK_END keys that onResume reads back.
            if (intent.hasExtra("pack")) {
                App.hasPackage = "${intent.getStringExtra("pack")}".toInt()
                App.packageDateEnd = "${intent.getStringExtra("packageDateEnd")}"
                prefs.edit {
                    putInt("HAS_PACK", App.hasPackage)
                    putString("PACK_END", App.packageDateEnd)
                }
            }
            // Removing the marker means later checks of this same intent no longer treat it as a
            // notification launch.
            intent.removeExtra("notificationID")
        }
    }

    /**
     * Moves the Firebase topic subscription to match the language. "fr" leaves the -ar topic and
     * joins the plain one, and any other value does the reverse. The calls are asynchronous, so
     * the Finished log can print before either task completes; the listeners only log whether each
     * succeeded.
     */
    private fun updateNotificationTopic(lang: String) {
        Log.e("updateNotificationTopic", "--> called...")
        if (lang == "fr") {
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("galvato-plus-channel-ar")
                .addOnCompleteListener { task ->
                    Log.e("unsubscribeFromTopic AR", "${task.isSuccessful}")
                }
            FirebaseMessaging.getInstance()
                .subscribeToTopic("galvato-plus-channel")
                .addOnCompleteListener { task ->
                    Log.e("subscribeToTopic FR", "${task.isSuccessful}")
                }
        } else {
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("galvato-plus-channel")
                .addOnCompleteListener { task ->
                    Log.e("unsubscribeFromTopic FR", "${task.isSuccessful}")
                }
            FirebaseMessaging.getInstance()
                .subscribeToTopic("galvato-plus-channel-ar")
                .addOnCompleteListener { task ->
                    Log.e("subscribeToTopic AR", "${task.isSuccessful}")
                }
        }
        Log.e("updateNotificationTopic", "--> Finished...")
    }

    /**
     * Starts the login screen with the logOut extra in a new, cleared task, which removes this
     * activity and the rest of its task.
     */
    fun logout() {
        val intent = Intent(this, NewLogin::class.java)
        intent.putExtra("logOut", "1")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new task (a new login) starts on the home tab: the tab checked by an earlier MainActivity is not this one's.
        if (savedInstanceState == null) lastCheckedMenu = 0
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigationBar()
        setupEvents()
    }

    /**
     * Reacts only to the five top-level tab destinations, matched by label. It first makes the
     * previously recorded tab checkable and checked again, undoing what the sport handlers did. It
     * then hides the sub-menu, sets the sport to 0 and records the new tab. For example, going
     * from a filtered page to tv_fragment restores the old tab and stores R.id.tvFragment.
     * Filtered destinations leave both fields as they are.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val destLabel = controller.currentDestination?.label
        Log.e("onDestinationChanged :", "${controller.currentDestination}")
        if (destLabel == "home_fragment" || destLabel == "tv_fragment" || destLabel == "sport_fragment" || destLabel == "gallery_fragment" || destLabel == "player_fragment") {
            // 0 means no tab has been recorded since a fresh onCreate, so there is no item to
            // restore.
            if (lastCheckedMenu != 0) {
                binding.tabs.menu.findItem(lastCheckedMenu).isCheckable = true
                binding.tabs.menu.findItem(lastCheckedMenu).isChecked = true
            }
            hideAllIndicators()
            lastCheckedSubMenu = 0
            lastCheckedMenu = when (destLabel) {
                "home_fragment" -> R.id.home
                "tv_fragment" -> R.id.tvFragment
                "sport_fragment" -> R.id.sport
                "gallery_fragment" -> R.id.gallery
                "player_fragment" -> R.id.podcast
                else -> -1
            }
        }
    }

    private fun toggleLanguage(view: View) {
        // Disabled so that repeated taps cannot toggle again before recreate finishes;
        // onPostResume enables it again.
        view.isEnabled = false
        // Flips between the two languages: "fr" becomes "ar", and every other value becomes "fr".
        App.lang = if (App.lang == "fr") "ar" else "fr"
        clearCaches()
        LocaleHelper.setLocale(this, App.lang)
        updateNotificationTopic(App.lang)
        // Recreates the activity so that it reloads with the new locale. The companion fields keep
        // the tab and sport state across the recreate.
        recreate()
    }

    override fun onPostResume() {
        super.onPostResume()
        binding.header.lang.isEnabled = true
    }

    /**
     * Reloads package state from prefs each time the screen returns, so values saved under
     * HAS_PACK and PACK_END are picked up. A missing key gives 0 and an empty end date.
     */
    override fun onResume() {
        super.onResume()
        App.hasPackage = prefs.getInt("HAS_PACK", 0)
        App.packageDateEnd = "${prefs.getString("PACK_END", "")}"
        Log.e("onResume: Main ", "called!")
    }

    /**
     * Navigates to the destination whose id equals the tab item id, as a single-top move that
     * restores saved state.
     */
    private fun onTabItemSelected(item: MenuItem): Boolean {
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        // adding navigation anim
        if (navController.currentDestination!!.parent!!.findNode(item.itemId) is ActivityNavigator.Destination) {
            // Activity destinations get R.anim animations and all other destinations get
            // R.animator ones.
            builder
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder
                .setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }

        // Pop up to the start destination of the graph to
        // avoid building up a large stack of destinations
        // on the back stack as users select items
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            // Keeps the start destination and saves the state of the popped entries, which
            // setRestoreState brings back when that tab is chosen again.
            builder.setPopUpTo(
                navController.graph.findStartDestination().id,
                inclusive = false,
                saveState = true
            )
        }
        val option = builder.build()

        try {
            // Navigate to destination.
            navController.navigate(item.itemId, null, option)
        } catch (e: IllegalArgumentException) {
            // The item has no matching destination in the graph.
        }
        // Returns true even when navigation failed, so the bar still shows the item as selected.
        return true
    }

    private fun onTabItemReselected(item: MenuItem) {
        // Pops back to this tab's own destination and keeps it, dropping whatever was opened on
        // top of it.
        navController.popBackStack(item.itemId, false)
    }

    private fun openProfile(v: View) {
        val intentProfile = Intent(this, Profile::class.java)
        startActivity(intentProfile)
    }

    private fun onHomeClick(view: View) {
        // Goes up one level in the navigation graph.
        navController.navigateUp()
    }

    /**
     * Modal dialog that back presses and outside taps do not close; only OK dismisses it. The
     * notification handler shows it when hasPackage is 2.
     */
    fun showPaymentProcessing() {
        val payment = AlertDialog.Builder(this)
        payment.setCancelable(false)
        payment.setTitle(getString(R.string.dear_fan))
        payment.setMessage(getString(R.string.payment_processing))
        payment.setPositiveButton(
            getString(R.string.ok)
        ) { dialog, _ -> dialog.dismiss() }
        payment.show()
    }

    /**
     * For sportType "1" to "4", shows only that indicator and hides the other three; any other
     * value leaves the indicators unchanged. It then checks the chip matching the current filtered
     * destination's label.
     */
    fun updateIndicator(sportType: String) {
        when (sportType) {
            "1" -> {
                binding.header.indicator1.visibility = View.VISIBLE
                binding.header.indicator2.visibility = View.INVISIBLE
                binding.header.indicator3.visibility = View.INVISIBLE
                binding.header.indicator4.visibility = View.INVISIBLE
            }

            "2" -> {
                binding.header.indicator2.visibility = View.VISIBLE
                binding.header.indicator1.visibility = View.INVISIBLE
                binding.header.indicator3.visibility = View.INVISIBLE
                binding.header.indicator4.visibility = View.INVISIBLE
            }

            "3" -> {
                binding.header.indicator3.visibility = View.VISIBLE
                binding.header.indicator1.visibility = View.INVISIBLE
                binding.header.indicator2.visibility = View.INVISIBLE
                binding.header.indicator4.visibility = View.INVISIBLE
            }

            "4" -> {
                binding.header.indicator4.visibility = View.VISIBLE
                binding.header.indicator1.visibility = View.INVISIBLE
                binding.header.indicator2.visibility = View.INVISIBLE
                binding.header.indicator3.visibility = View.INVISIBLE
            }
        }
        when (navController.currentDestination?.label) {
            "fragment_filtered_sport" -> binding.chipCalendar.isChecked = true
            "fragment_filtered_home" -> binding.chipNews.isChecked = true
            "fragment_filtered_tv" -> binding.chipVideo.isChecked = true
            "fragment_filtered_player" -> binding.chipPods.isChecked = true
            "fragment_filtered_gallery" -> binding.chipGallery.isChecked = true
        }
    }

    /**
     * Opens Packs; the notification handler uses it when hasPackage is neither 1 nor 2.
     */
    fun goToPacks() {
        startActivity(Intent(this, Packs::class.java))
    }

    /**
     * Uses the same chip-to-destination mapping as loadFilteredPageBySport but takes the sport
     * from lastCheckedSubMenu, so changing the chip keeps the current sport. For example, sport 3
     * with chip_pods navigates to the filtered player with "3". While no sport is selected it
     * passes "0".
     */
    private fun onSubMenuChecked(group: ChipGroup, checkedId: Int) {
        when (checkedId) {
            R.id.chip_news -> {
                val actionFilteredHomeFragment =
                    FilteredHomeDirections.actionGlobalFilteredHome("${lastCheckedSubMenu}")
                navController.navigate(actionFilteredHomeFragment)
            }

            R.id.chip_video -> {
                val actionFilteredTvFragment =
                    FilteredTvDirections.actionGlobalFilteredTv("${lastCheckedSubMenu}")

                navController.navigate(actionFilteredTvFragment)
            }

            R.id.chip_pods -> {
                val actionFilteredPlayerFragment =
                    FilteredPlayerDirections.actionGlobalFilteredPlayer("${lastCheckedSubMenu}")

                navController.navigate(actionFilteredPlayerFragment)
            }

            R.id.chip_gallery -> {
                val actionFilteredGalleryFragment =
                    FilteredGalleryDirections.actionGlobalFilteredGallery("${lastCheckedSubMenu}")

                navController.navigate(actionFilteredGalleryFragment)
            }

            R.id.chip_calendar -> {
                val actionFilteredCalendarFragment =
                    FilteredSportDirections.actionGlobalFilteredSport("${lastCheckedSubMenu}")

                navController.navigate(actionFilteredCalendarFragment)
            }
        }
    }

    /**
     * Kept on the companion so the values outlive one instance, including the recreate after a
     * language switch. onCreate resets only lastCheckedMenu, and only on a fresh start.
     */
    companion object {
        /**
         * Sport number 1 to 4 chosen in the header, or 0 while a tab destination is shown.
         */
        var lastCheckedSubMenu: Int = 0
        /**
         * Menu item id of the last top-level tab destination, or 0 before one is recorded.
         */
        var lastCheckedMenu: Int = 0
    }
}
