/*
 * Shows one sport's match calendar as a list grouped by date that grows in both directions:
 * positive page numbers are added at the bottom and negative ones at the top. onCreateView reads
 * the sport and the host activity, then onViewCreated builds the view model and the list before
 * requesting page 1 and observing results. The scroll listener and the two observer handlers share
 * currentPage, currentPageInverse, lastPage and isLoading, so each request first steps a counter
 * and a failure steps it back. Results arrive through the view model's sportSuccess and
 * errorMessage LiveData, not as return values.
 */
package com.galvato.plus.ui.fragments.calendar

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvato.plus.R
import com.galvato.plus.adapters.CalendarAdapter
import com.galvato.plus.databinding.FragmentFilteredSportBinding
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager
import kotlin.math.abs

class FilteredSport : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays empty when the fragment has no arguments.
     */
    private var sport = ""
    /**
     * 0 means no earlier page has been requested yet; each top-of-list request steps it to -1, -2
     * and so on.
     */
    private var currentPageInverse = 0
    private var currentPage = 1
    private lateinit var viewModel: SportViewModel
    /**
     * Set before each scroll or previous-page request and cleared once a page is added or fails, so
     * scrolling starts at most one request at a time.
     */
    private var isLoading = false
    /**
     * Stays 0 until the first success, so the bottom branch of the scroll listener cannot fire
     * before then.
     */
    private var lastPage = 0
    private lateinit var adapter: CalendarAdapter
    private lateinit var binding: FragmentFilteredSportBinding
    private lateinit var parentActivity: MainActivity

    private fun setUpEvents() {
        // A view made again (back from another screen) lists again from the first page.
        currentPage = 1
        currentPageInverse = 0
        isLoading = false
        // With no connection only a toast is shown, but the observers below are still registered.
        if (!NetManager.hasInternetConnection(parentActivity))
            Toast.makeText(
                parentActivity,
                getString(R.string.check_internet),
                Toast.LENGTH_SHORT
            ).show()
        else {
            binding.progress.visibility = VISIBLE
            viewModel.loadCalendar(currentPage, sport)
        }

        // The view model is scoped to the fragment and outlives the view, so a true left over from
        // an earlier view would be replayed to the new observer and add the old page again.
        viewModel.sportSuccess.value = false
        viewModel.sportSuccess.observe(viewLifecycleOwner, Observer {
            handleSportSuccess(it)
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            handleErrorMessage(it)
        })
    }

    private fun handleSportSuccess(success: Boolean?) {
        if (success == true) {
            // A null page does nothing, and isLoading keeps its value.
            viewModel.calendarPage?.let { calendarPage ->
                if (abs(viewModel.currentPage) == 1
                    && calendarPage.calendars.isEmpty()
                ) {
                    // This covers an empty page 1 or -1: with currentPageInverse at 0, it asks for
                    // page -1.
                    getPreviousPage()
                } else {
                    // Matches grouped by date, as (date, matches) pairs in original order
                    val newList = calendarPage.calendars.groupBy { it.matchDate }.toList()
                    // A negative page number puts the dates above the current list; a positive one
                    // puts them below.
                    if (viewModel.currentPage < 0)
                        adapter.addInverseCalendarPage(
                            newList
                        )
                    else adapter.addCalendarPage(
                        newList
                    )

                    // This total bounds both directions in the scroll listener.
                    lastPage = calendarPage.totalPages

                    isLoading = false
                    binding.progress.visibility = GONE

                    if (adapter.itemCount == 0) binding.noCalendar.visibility =
                        VISIBLE
                    else binding.noCalendar.visibility = GONE
                }
            }
        }

    }

    private fun handleErrorMessage(message: String?) {
        Log.e("HErrorMessage Observe :", message.toString())
        binding.progress.visibility = INVISIBLE
        // A failed page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false
            // If page 3 fails, currentPage drops back to 2; if page -2 fails, currentPageInverse
            // rises back to -1.
            if (viewModel.requestedPage < 0) currentPageInverse++ else currentPage--
        }
        // A 401 ends the session. The listed server, timeout and rate-limit errors only show the
        // empty view when nothing is listed, and any other message is shown as a toast.
        if (message!!.contains("401")) parentActivity.logout()
        else if (message.contains("500") || message.contains("timeout") || message.contains("404") || message.contains(
                "Exception"
            ) || message.contains(
                "429"
            )
        ) {
            if (adapter.itemCount == 0) binding.noCalendar.visibility =
                VISIBLE
        } else Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same step as the top branch of the scroll listener, but with no connection check and no
     * lastPage bound.
     */
    private fun getPreviousPage() {
        isLoading = true
        currentPageInverse -= 1
        viewModel.loadCalendar(
            currentPageInverse,
            sport
        )
        Log.e(
            "onScrolled inverse :",
            lastPage.toString() + currentPageInverse.toString()
        )
    }


    private fun setUpUi() {
        adapter = CalendarAdapter(parentActivity)
        // The listener below reads positions from this same manager.
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.calendarRecycler.layoutManager = layoutManager
        binding.calendarRecycler.itemAnimator = DefaultItemAnimator()
        binding.calendarRecycler.adapter = adapter
        // Earlier pages (negative numbers) load at the top, later pages near the bottom
        binding.calendarRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // Fires when the first row is on screen. For example, with lastPage 5 it keeps
                    // requesting while currentPageInverse is at least -5. An empty list reports
                    // position -1, so it does not fire then.
                    if (firstVisibleItemPosition == 0 && -lastPage <= currentPageInverse) {
                        if (!NetManager.hasInternetConnection(parentActivity))
                            Toast.makeText(
                                parentActivity,
                                getString(R.string.check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        else {
                            isLoading = true
                            currentPageInverse -= 1
                            viewModel.loadCalendar(
                                currentPageInverse,
                                sport
                            )
                            Log.e(
                                "onScrolled inverse :",
                                lastPage.toString() + currentPageInverse.toString()
                            )
                        }
                    }
                    // isLoading is checked again because the top branch may have just started a
                    // request. The branch fires within 4 items of the end: 5 visible rows from
                    // position 16 of 25 give 21 >= 21, so the next page is requested.
                    if (!isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount - 4 && firstVisibleItemPosition >= 0 && currentPage < lastPage) {
                        if (!NetManager.hasInternetConnection(parentActivity))
                            Toast.makeText(
                                parentActivity,
                                getString(R.string.check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        else {
                            isLoading = true
                            currentPage += 1
                            viewModel.loadCalendar(
                                currentPage,
                                sport
                            )
                            Log.e(
                                "onScrolled normal :",
                                lastPage.toString() + currentPage.toString()
                            )
                        }
                    }
                }
            }

        })
        // Pulling to refresh only calls onRefresh below.
        binding.calendarRefresh.setOnRefreshListener(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilteredSportBinding.inflate(inflater, container, false)
        // The arguments class is read only when arguments exist; otherwise sport stays empty.
        val args: FilteredSportArgs? = arguments?.let { FilteredSportArgs.fromBundle(it) }
        if (args != null) {
            sport = args.filter
            Log.e("FilteredSport Args:", " sport clicked is " + sport)
        }
        // This cast throws if the fragment is hosted by any other activity.
        parentActivity = activity as MainActivity
        parentActivity.updateIndicator(sport)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before both setup calls, and setUpUi must run before
        // setUpEvents, because the observers write into the adapter.
        viewModel = ViewModelProvider(this).get(SportViewModel::class.java)

        setUpUi()
        setUpEvents()
    }

    override fun onRefresh() {
        // It only stops the spinner; no page is requested again.
        binding.calendarRefresh.setRefreshing(false)
    }
}
