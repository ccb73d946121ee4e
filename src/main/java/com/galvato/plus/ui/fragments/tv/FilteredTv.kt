/*
 * Shows a paged list of TV rows filtered by the sport named in the fragment's navigation
 * arguments, hosted inside MainActivity. onCreateView reads the filter and updates the activity's
 * indicator; onViewCreated gets the view model, builds the list and then asks for page 1 and
 * observes the results. The scroll listener and the two observers share currentPage, lastPage and
 * isLoading: a scroll near the end moves to the next page and sets isLoading, and the success or
 * error observer clears it. Tapping an item opens the player or a payment step, and tapping a
 * category opens TvList.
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
import com.galvato.plus.databinding.TvFilterFragmentBinding
import com.galvato.plus.listeners.TvRowClick
import com.galvato.plus.models.TvModel
import com.galvato.plus.models.TvRow
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.player.YTPlayer
import com.galvato.plus.ui.activities.tvList.TvList
import com.galvato.plus.utilities.NetManager

class FilteredTv : Fragment(),
    TvRowClick<TvRow, TvModel>, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: TvFilterFragmentBinding
    private lateinit var viewModel: TvViewModel
    private lateinit var parentActivity: MainActivity
    private lateinit var adapter: TvAdapter

    /**
     * Page most recently requested; it is lowered again when a later page fails.
     */
    private var currentPage = 1
    /**
     * Copied from viewModel.lastFilteredPage after each successful page; while it is 0 the scroll
     * listener never asks for more.
     */
    private var lastPage = 0
    /**
     * Set to true only by the scroll listener, so it marks a pending page after the first.
     */
    private var isLoading = false
    /**
     * Keeps its initial value when the fragment has no arguments; it is sent as the filter on
     * every request.
     */
    private var sport: String? = ""
    /**
     * Blocks exploreItem from running again while it is already handling a tap.
     */
    private var recyclerEnabled = true

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = TvFilterFragmentBinding.inflate(layoutInflater, container, false)
        // Inflate the layout for this fragment

        arguments?.let {
            val args = FilteredTvArgs.fromBundle(it)
            sport = args.filter
            Log.e("FilteredTvArgs :", " sport clicked is $sport")
        }
        parentActivity = activity as MainActivity
        // The cast requires this fragment to be hosted by MainActivity.
        parentActivity.updateIndicator(sport!!)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model and its LiveData are reused when the
        // view is rebuilt.
        viewModel = ViewModelProvider(this)[TvViewModel::class.java]
        setUpUi()
        setUpEvents()
    }

    private fun setUpEvents() {
        // A view made again (back from another screen) lists again from the first page.
        currentPage = 1
        isLoading = false
        if (!NetManager.hasInternetConnection(parentActivity))
            Toast.makeText(parentActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
        else {
            //Waiting dialog
            binding.progress.visibility = View.VISIBLE
            viewModel.loadFilteredTv(currentPage, sport.toString())
        }

        // Page 1 goes to addFirstTvRow, and an empty page 1 shows the noFav view instead; later
        // pages go to addNewTvRow.
        viewModel.tvSuccess.observe(viewLifecycleOwner, { success ->
            if (success == true) {
                val list = viewModel.tvPage
                if (currentPage == 1) {
                    if (list.isEmpty())
                        binding.noFav.visibility = View.VISIBLE
                    else {
                        binding.noFav.visibility = View.GONE
                        adapter.addFirstTvRow(list)
                    }
                }
                else {
                    adapter.addNewTvRow(list)
                }
                lastPage = viewModel.lastFilteredPage
                isLoading = false
                binding.progress.visibility = View.INVISIBLE
                // LiveData hands its last value to each new observer, so resetting to false stops
                // a rebuilt view from adding the same page twice.
                viewModel.tvSuccess.value = false
            }
        })

        // For example, if page 3 fails, currentPage drops back to 2 and the next qualifying scroll
        // requests page 3 again.
        viewModel.errorMessage.observe(viewLifecycleOwner, { errorMessage ->
            binding.progress.visibility = View.INVISIBLE
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false
                currentPage--
            }
            when {
                // A 401 logs the user out; server, timeout, not-found, rate-limit or exception
                // messages only show the noFav view when nothing is listed yet; any other message
                // is shown as a toast.
                errorMessage!!.contains("401") -> parentActivity.logout()
                errorMessage.contains("500") || errorMessage.contains("timeout") || errorMessage.contains("404") ||
                        errorMessage.contains("Exception") || errorMessage.contains("429") ->
                    if (adapter.itemCount == 0) binding.noFav.visibility = View.VISIBLE
                else -> Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun setUpUi() {
        // The fragment itself is passed to the adapter to receive item and category taps.
        adapter = TvAdapter(parentActivity, this)
        val layoutManager = LinearLayoutManager(activity)
        binding.tvRecycler.layoutManager = layoutManager
        binding.tvRecycler.itemAnimator = DefaultItemAnimator()
        binding.tvRecycler.adapter = adapter

        // Load the next page when the list is scrolled close to its end
        binding.tvRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    // With lastPage 4 and currentPage 4, no further page is requested.
                    if (lastPage > currentPage) {
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // With 10 children, the first visible at 8 and 20 items, 18 >= 18 triggers
                        // a load. The check against 0 skips the -1 position that is reported when
                        // no item is laid out.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2 && firstVisibleItemPosition >= 0) {
                            if (!NetManager.hasInternetConnection(parentActivity))
                                Toast.makeText(parentActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                            else {
                                // Set before the request so further scroll events don't ask for
                                // the same page again; the success or error observer clears it.
                                isLoading = true
                                currentPage += 1
                                viewModel.loadFilteredTv(currentPage, sport.toString())
                            }
                        }
                    }
                }
            }
        }
        )
        binding.tvRefresh.setOnRefreshListener(this)
    }

    /**
     * Free items (isPayed 0) play at once; paid items play only when App.hasPackage is 1, show
     * payment processing when it is 2, and otherwise open the packs screen.
     */
    override fun exploreItem(item: TvRow, model: TvModel) {
        if (!recyclerEnabled) return
        recyclerEnabled = false
        when {
            model.isPayed == 0 -> {
                val intent = Intent(parentActivity, YTPlayer::class.java)
                intent.putExtra("url", model.videoUrl)
                startActivity(intent)
            }
            else -> when (App.hasPackage) {
                1 -> {
                    val intent = Intent(parentActivity, YTPlayer::class.java)
                    intent.putExtra("url", model.videoUrl)
                    startActivity(intent)
                }
                2 -> parentActivity.showPaymentProcessing()
                else -> parentActivity.goToPacks()
            }
        }
        // The flag is reset before returning, so it guards only the body of this call.
        recyclerEnabled = true
    }

    /**
     * The row's id and title are passed to TvList as extras.
     */
    override fun goToCategory(item: TvRow) {
        Log.e("TV goToCategory :", "$item")
        val intent = Intent(parentActivity, TvList::class.java)
        intent.putExtra("categoryId", item.id)
        intent.putExtra("categoryName", item.title)
        startActivity(intent)
    }

    /**
     * Pulling to refresh only stops the spinner; no page is reloaded.
     */
    override fun onRefresh() {
        binding.tvRefresh.setRefreshing(false)
    }

}
