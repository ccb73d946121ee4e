/*
 * Shows TV rows in a paged list: page 1 is loaded through TvViewModel, or rows are restored from
 * App.tvRowsCache, and later pages load when the user scrolls near the end. onCreateView runs
 * setUpUi before setUpEvents because setUpEvents may add cached rows to the adapter. The tvSuccess
 * and errorMessage observers update currentPage, lastPage, isLoading and App.tvLoadedPages.
 * Clicking a video checks its payment flag and App.hasPackage, then either starts YTPlayer or
 * opens the payment or package screens. Clicking a row opens TvList.
 */
package com.galvato.plus.ui.fragments.tv

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvato.plus.R
import com.galvato.plus.adapters.TvAdapter
import com.galvato.plus.databinding.TvFragmentBinding
import com.galvato.plus.listeners.TvRowClick
import com.galvato.plus.models.TvModel
import com.galvato.plus.models.TvRow
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.player.YTPlayer
import com.galvato.plus.ui.activities.tvList.TvList
import com.galvato.plus.utilities.NetManager

class TvFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, TvRowClick<TvRow, TvModel> {

    private lateinit var parentActivity: MainActivity
    /**
     * True while a next-page request is in flight. It blocks the scroll listener, and it tells the
     * error observer to roll back currentPage.
     */
    private var isLoading = false
    private lateinit var adapter: TvAdapter
    /**
     * Copied from viewModel.lastPage. While it equals currentPage, scrolling requests nothing
     * more.
     */
    private var lastPage = 0
    /**
     * The page most recently requested. It starts at 1, so the first request is page 1.
     */
    private var currentPage = 1
    /**
     * Guards exploreItem against a nested call while that call is still running.
     */
    private var recyclerEnabled = true
    private lateinit var viewModel: TvViewModel
    private lateinit var binding: TvFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TvFragmentBinding.inflate(layoutInflater, container, false)
        parentActivity = activity as MainActivity
        viewModel = ViewModelProvider(this).get(TvViewModel::class.java)
        // Order matters here: setUpEvents calls adapter.addFirstTvRow, and adapter is lateinit and
        // only assigned in setUpUi.
        setUpUi()
        setUpEvents()
        return binding.root
    }

    private fun setUpEvents() {
        // An empty cache means nothing is loaded yet, so page 1 is requested. With no connection
        // only a toast appears, and this code makes no retry.
        if (App.tvRowsCache.isEmpty()) {
            if (!NetManager.hasInternetConnection(parentActivity)) {
                Toast.makeText(
                    parentActivity,
                    getString(R.string.check_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                binding.progress.visibility = View.VISIBLE
                viewModel.loadTv(currentPage)
            }
        } else {
            // Restores the cached rows without a network call. currentPage is aligned with
            // tvLoadedPages so the success observer's skip check holds.
            adapter.addFirstTvRow(App.tvRowsCache)
            binding.progress.visibility = View.INVISIBLE
            currentPage = App.tvLoadedPages
            lastPage = viewModel.lastPage
        }
        viewModel.tvSuccess.observe(
            viewLifecycleOwner
        ) { chargeTvRows: Boolean? ->
            if (chargeTvRows == true) {
                // Skips a result already applied. After cache restore currentPage equals
                // tvLoadedPages, so a redelivered true value adds no duplicate rows.
                if (currentPage != App.tvLoadedPages) {
                    val rows: ArrayList<TvRow> = viewModel.tvPage

                    // On page 1 an empty result shows the noFav view and non-empty rows go in
                    // through addFirstTvRow. Any later page is appended with addNewTvRow.
                    if (currentPage == 1) {
                        if (rows.isEmpty()) {
                            binding.noFav.visibility = View.VISIBLE
                        } else {
                            binding.noFav.visibility = View.GONE
                            adapter.addFirstTvRow(rows)
                        }
                    } else {
                        adapter.addNewTvRow(rows)
                    }
                    lastPage = viewModel.lastPage
                    isLoading = false
                    binding.progress.visibility = View.INVISIBLE
                    App.tvLoadedPages = currentPage
                    // Resets the flag, so when this observer sees the value again it is false and
                    // nothing is reapplied.
                    viewModel.tvSuccess.value = false
                }
            }
        }
        viewModel.errorMessage.observe(
            viewLifecycleOwner
        ) { msg: String? ->
            binding.progress.visibility = View.INVISIBLE
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false
                currentPage--
            }
            // A message containing 401 logs out through MainActivity. Messages with 500, 404, 429,
            // timeout or Exception only show noFav when the list is empty. Any other text is shown
            // as a toast.
            if (msg!!.contains("401")) {
                parentActivity.logout()
            } else {
                if (msg.contains("500") || msg.contains("timeout") || msg.contains("404") || msg.contains(
                        "Exception"
                    ) || msg.contains("429")
                ) {
                    if (adapter.itemCount == 0) {
                        binding.noFav.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setUpUi() {
        adapter = TvAdapter(parentActivity, this)
        val layoutManager = LinearLayoutManager(activity)
        binding.tvRecycler.layoutManager = layoutManager
        binding.tvRecycler.itemAnimator = DefaultItemAnimator()
        binding.tvRecycler.adapter = adapter
        binding.tvRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading && lastPage != currentPage) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    // Loads the next page when the list is within two items of its end. Example:
                    // with 10 items, 4 visible and the first visible at 4, 4+4=8 >= 10-2, so a
                    // request goes out. Requiring a first visible position of at least 0 excludes
                    // an empty list, which reports -1.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2
                        && firstVisibleItemPosition >= 0
                    ) {
                        if (!NetManager.hasInternetConnection(parentActivity)) {
                            Toast.makeText(
                                parentActivity,
                                getString(R.string.check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Set before the request so repeated onScrolled calls during the load
                            // send no duplicate requests. The tvSuccess or error observer clears it.
                            isLoading = true
                            // Incremented before the request. The error observer decrements it if
                            // the load fails.
                            currentPage++
                            viewModel.loadTv(currentPage)
                        }
                    }
                }
            }
        })
        binding.tvRefresh.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Pull-to-refresh only hides the spinner. No data is reloaded.
        binding.tvRefresh.isRefreshing = false
    }

    override fun exploreItem(item: TvRow, item2: TvModel) {
        Log.e("TV exploreItem :", item2.toString())
        if (recyclerEnabled) {
            recyclerEnabled = false
            // A null or non-zero isPayed is treated as paid. For paid items, hasPackage 1 plays
            // the video, 2 shows payment processing and any other value goes to the package list.
            // An isPayed of 0 plays the video directly.
            if (item2.isPayed == null || item2.isPayed != 0) {
                when (App.Companion.hasPackage) {
                    1 -> {
                        val intent = Intent(parentActivity, YTPlayer::class.java)
                        intent.putExtra("url", item2.videoUrl)
                        startActivity(intent)
                    }
                    2 -> parentActivity.showPaymentProcessing()
                    else -> parentActivity.goToPacks()
                }
            } else {
                val intent = Intent(parentActivity, YTPlayer::class.java)
                intent.putExtra("url", item2.videoUrl)
                startActivity(intent)
            }
            // startActivity returns without waiting for the player, so the flag is restored within
            // this same call.
            recyclerEnabled = true
        }
    }

    override fun goToCategory(item: TvRow) {
        Log.e("TV goToCategory :", item.toString())
        val intent = Intent(parentActivity, TvList::class.java)
        // TvList receives the row's id and title as the categoryId and categoryName extras.
        intent.putExtra("categoryId", item.id)
        intent.putExtra("categoryName", item.title)
        startActivity(intent)
    }
}
