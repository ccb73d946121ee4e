/*
 * Shows a two-column grid of videos for one category, whose id and name come from the launching
 * intent, and loads the videos page by page through TvListVM. The same searchMap carries
 * category_id and the current page into every request. currentPage, lastPage and isLoading are
 * shared by the scroll listener and the two LiveData observers, and they decide when the next page
 * is requested. onCreate sets up the adapter before the first request so that results always have
 * an adapter to go into. Tapping a video opens the player, the payment-processing dialog or the
 * packs screen, depending on whether the video is paid and on App.hasPackage.
 */
package com.galvato.plus.ui.activities.tvList

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.adapters.VideoAdapter
import com.galvato.plus.databinding.ActivityTvListBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.VideoModel
import com.galvato.plus.models.VideosPage
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.activities.player.YTPlayer
import com.galvato.plus.utilities.NetManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TvList :BaseActivity(),ItemClick<VideoModel> {
    private lateinit var binding: ActivityTvListBinding
    private lateinit var viewModel: TvListVM
    private lateinit var adapter: VideoAdapter
    /**
     * Guards exploreItem against re-entry; exploreItem and onResume set it back to true.
     */
    private var recyclerEnabled = true
    private var currentPage = 1
    /**
     * Stays 0 until the first page arrives, so lastPage > currentPage is false (0 > 1) and
     * scrolling cannot request page 2 before totalPages is known.
     */
    private var lastPage =0
    private var isLoading = false
    private var categoryID = 0
    /**
     * One map is reused for every request; only its "page" entry changes, and category_id is set
     * once in onCreate.
     */
    private val searchMap: MutableMap<String, Int> = HashMap()
    private fun getVideos() {
        // Without a connection only a toast is shown, but the observers below are still
        // registered.
        if (!NetManager.hasInternetConnection(this)) Toast.makeText(
            this, getString(R.string.check_internet), Toast.LENGTH_SHORT
        ).show()
        else {
            binding.progress.visibility = View.VISIBLE
            searchMap["page"] = currentPage
            viewModel.loadCategoryList(searchMap);
        }

        // getVideos runs only from onCreate, so these lifecycle-bound observers are registered
        // once and also serve every later page that the scroll listener requests.
        viewModel.videos.observe(this) {onVideosLoaded(it)}
        viewModel.errorMessage.observe(this) {onErrorMessage(it)}
    }
    private fun onVideosLoaded(page: VideosPage?) {
        page?.let {
            // Page 1 goes through addFirstVideoPage and hides the empty view; later pages go
            // through addNewVideoPage.
            if (currentPage == 1) {
                binding.noItems.visibility = View.GONE
                adapter.addFirstVideoPage(it.videos)
            } else {
                adapter.addNewVideoPage(it.videos)
            }
            // Refreshed on every page, so the scroll gate follows the server's latest totalPages.
            lastPage = page.totalPages
            isLoading = false
        }
        // Hidden even when the page is null.
        binding.progress.visibility =View.INVISIBLE

    }

    private fun onErrorMessage(message: String?) {
        Log.e("ErrorMessage Observe :",message.toString())
        binding.progress.visibility = View.GONE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false
            // For example, if page 3 fails, currentPage returns to 2, so the next trigger asks for
            // 3 again.
            currentPage--
        }
        when {
            // TvListVM formats HTTP failures as " Error <code> : ... ", so a 401 response code
            // ends up here and signs the user out.
            message!!.contains("401") -> logout()

            message.contains("500") || message.contains("timeout") || message.contains("404") || message.contains("Exception") || message.contains(
                "429"
            ) -> {
                // These errors only reveal the empty view when nothing is listed yet; if items are
                // already shown, no message appears.
                if (adapter.itemCount == 0) binding.noItems.visibility = View.VISIBLE
            }

            else -> Toast.makeText(this, message, Toast.LENGTH_SHORT)
                .show()
        }
    }
    private fun logout() {
        val login = Intent(this, NewLogin::class.java)
        login.putExtra("logOut", "1")
        // CLEAR_TASK together with NEW_TASK drops the existing task, so pressing back from login
        // cannot return here.
        login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(login)
        finish()
    }
    private fun setUpEvents() {
        binding.icBack.setOnClickListener { onBackClick(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefreshStopped() }
    }

    private fun onBackClick(view: View) {
        finish()
    }
    private fun onRefreshStopped() {
        // Only stops the refresh indicator; no new request is made.
        binding.swipeRefresh.isRefreshing = false
    }
    private fun setUpUI() {
        val layoutManager = GridLayoutManager(this, 2)
        binding.homeRecycler.layoutManager = layoutManager
        binding.homeRecycler.itemAnimator = DefaultItemAnimator()
        adapter = VideoAdapter(this)
        binding.homeRecycler.adapter = adapter
        binding.homeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skips the checks while a page is in flight or once the last known page has been
                // loaded.
                if(!isLoading && lastPage> currentPage) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // Fires within two items of the end, e.g. visibleItemCount 10 +
                    // firstVisibleItemPosition 6 = 16 >= 18 - 2.
                    if ((visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 2)) {
                        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when
                        // nothing is laid out, and this check excludes that case.
                        if (firstVisibleItemPosition >= 0) {
                            if (!NetManager.hasInternetConnection(this@TvList))
                                Toast.makeText(this@TvList,
                                    getString(R.string.check_internet),
                                    Toast.LENGTH_SHORT)
                                    .show()
                            else {
                                // Set before the request so no second page load starts while this
                                // one is pending; a page or an error clears it.
                                isLoading = true
                                // Incremented before the request; onErrorMessage rolls it back if
                                // the request fails.
                                currentPage++
                                searchMap["page"] = currentPage
                                viewModel.loadCategoryList(searchMap)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[TvListVM::class.java]
        // A missing extra yields 0, which is still sent as category_id.
        categoryID =intent.getIntExtra("categoryId",0)
        searchMap["category_id"] = categoryID
        binding.categoryName.text = "${intent.getStringExtra("categoryName")}"
        setUpUI()
        getVideos()
        setUpEvents()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables item clicks when returning from a screen that exploreItem opened.
        recyclerEnabled = true
    }
    override fun exploreItem(item: VideoModel) {
        if (recyclerEnabled) {
            recyclerEnabled = false
            // A video_paid value of 0 plays directly, whatever App.hasPackage holds.
            if (item.video_paid == 0) startActivity(Intent(this, YTPlayer::class.java).putExtra("url", item.video_link))
            else {
                // 1 plays the video, 2 shows the processing dialog, and any other value sends the
                // user to Packs.
                when (App.hasPackage) {
                    1 -> startActivity(Intent(this, YTPlayer::class.java).putExtra("url", item.video_link))
                    2 -> showPaymentProcessing()
                    else -> startActivity(Intent(this, Packs::class.java))
                }
            }
            recyclerEnabled = true
        }
    }

    private fun showPaymentProcessing() {
        val alert = MaterialAlertDialogBuilder(this)
        // With cancel disabled, the OK button is the only way to close the dialog.
        alert.setCancelable(false)
        alert.setTitle(getString(R.string.dear_fan))
        alert.setMessage(getString(R.string.payment_processing))
        alert.setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, i: Int ->
            dialog.dismiss()
        }
        val dialog = alert.create()
        dialog.show()
    }
}
