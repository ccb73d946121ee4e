/*
 * Shows a sports calendar as a list that grows in both directions. Scrolling near the bottom asks
 * SportViewModel for the next positive page, and reaching the top asks for earlier pages numbered
 * -1, -2 and so on. Every request goes through viewModel.loadCalendar. Results come back through
 * the sportSuccess and errorMessage LiveData, whose observers prepend or append the matches
 * grouped by date and clear isLoading. The page counters live in the fragment and are reset each
 * time the view is created, while the view model keeps the last loaded page.
 */
package com.galvato.plus.ui.fragments.calendar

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
import com.galvato.plus.adapters.CalendarAdapter
import com.galvato.plus.databinding.SportFragmentBinding
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager
import kotlin.math.abs

class Sport : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: SportFragmentBinding
    private lateinit var viewModel: SportViewModel

    /**
     * Host activity; the cast in onCreateView fails unless the fragment sits inside MainActivity.
     */
    private lateinit var parentActivity: MainActivity

    private lateinit var adapter: CalendarAdapter
    /**
     * Set while a scroll-triggered page request is in flight so repeated scroll events don't issue
     * duplicates; cleared in the success and error observers.
     */
    private var isLoading = false

    /**
     * Highest forward page requested; it steps back by one when its request fails.
     */
    private var currentPage = 1
    /**
     * Total page count from the latest successful response; while it is 0, no forward page past
     * the first is requested.
     */
    private var lastPage = 0

    /**
     * Most recent earlier page requested, as a negative number; 0 means none yet.
     */
    private var currentPageInverse = 0

    private fun setUpUi() {

        adapter = CalendarAdapter(parentActivity)

        val layoutManager = LinearLayoutManager(activity)
        binding.calendarRecycler.layoutManager = layoutManager
        binding.calendarRecycler.itemAnimator = DefaultItemAnimator()
        binding.calendarRecycler.adapter = adapter

        binding.calendarRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (isLoading) return

                val visibleItems = layoutManager.childCount
                val totalItem = layoutManager.itemCount
                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()

                // At the top of the list: load earlier pages (negative page numbers)
                if (firstVisibleItemPosition == 0 && lastPage * -1 <= currentPageInverse) {
                    if (!NetManager.hasInternetConnection(parentActivity)) {
                        Toast.makeText(
                            parentActivity,
                            getString(R.string.check_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        isLoading = true
                        // With lastPage 3, earlier pages are requested while currentPageInverse is
                        // -3 or higher, each request going one page further back.
                        currentPageInverse--

                        viewModel.loadCalendar(currentPageInverse, "")
                        Log.e("onScrolled inverse :", "$lastPage$currentPageInverse")

                    }
                }

                // Checking isLoading again keeps a forward request from joining one the top branch
                // just made in the same scroll event. The bottom counts as near when at most four
                // items remain below the visible ones: with 6 children, first position 15 and 24
                // items, 21 >= 20 requests page currentPage + 1.
                if (!isLoading && visibleItems + firstVisibleItemPosition >= totalItem - 4 &&
                    firstVisibleItemPosition >= 0 && currentPage < lastPage
                ) {
                    if (!NetManager.hasInternetConnection(parentActivity)) {
                        Toast.makeText(
                            parentActivity,
                            getString(R.string.check_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        isLoading = true
                        currentPage++
                        viewModel.loadCalendar(currentPage, "")
                        Log.e("onScrolled normal :", "$lastPage$currentPage")
                    }
                }
            }
        })

        binding.calendarRefresh.setOnRefreshListener(this)
    }

    /**
     * Starts the first-page load and wires the observers; it runs on every view creation, while
     * the view model and its LiveData outlive the view.
     */
    private fun setUpEvents() {
        // A view made again (back from another screen) lists again from the first page.
        currentPage = 1
        currentPageInverse = 0
        isLoading = false

        if (!NetManager.hasInternetConnection(parentActivity)) {
            Toast.makeText(
                parentActivity,
                getString(R.string.check_internet),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The spinner is shown only for this first load; the success observer hides it again.
            binding.progress.visibility = View.VISIBLE
            viewModel.loadCalendar(currentPage, "")
        }

        // LiveData hands a new observer its last value, so resetting to false keeps a true left
        // from an earlier view from adding a stale page to the fresh adapter.
        viewModel.sportSuccess.value = false
        viewModel.sportSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                val calendarPage = viewModel.calendarPage ?: return@observe

                // An empty page 1 is replaced by earlier pages: page -1 is asked for, and an empty
                // page -1 also has abs 1, so page -2 is asked for next.
                if (abs(viewModel.currentPage) == 1 && calendarPage.calendars.isEmpty()) {
                    getPreviousPage()
                    return@observe
                }

                // Matches become (date, matches) pairs, kept in the order each date first appears.
                val calendars = calendarPage.calendars
                    .groupBy { match -> match.matchDate }
                    .toList()

                // Negative pages go above the list, positive ones below it.
                if (viewModel.currentPage < 0) {
                    adapter.addInverseCalendarPage(calendars)
                } else {
                    adapter.addCalendarPage(calendars)
                }

                // lastPage is refreshed from every response, so it also bounds the top branch.
                lastPage = calendarPage.totalPages
                isLoading = false
                binding.progress.visibility = View.INVISIBLE

                if (adapter.itemCount == 0) {
                    binding.noCalendar.visibility = View.VISIBLE
                } else {
                    binding.noCalendar.visibility = View.GONE
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.INVISIBLE
            // A failed page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false
                // requestedPage tells which counter to roll back; the first load never sets
                // isLoading, so it is never rolled back.
                if (viewModel.requestedPage < 0) currentPageInverse++ else currentPage--
            }
            when {
                // A 401 status passed on by onErrorCode ends the session.
                it.contains("401") -> {
                    parentActivity.logout()
                }
                // Server, timeout, not-found, rate-limit and exception messages show no toast,
                // only the empty-state view when nothing is listed.
                it.contains("500") || it.contains("timeout") || it.contains("404") || it.contains(
                    "Exception"
                ) || it.contains("429")
                -> {
                    if (adapter.itemCount == 0) {
                        binding.noCalendar.visibility = View.VISIBLE
                    }
                }
                else -> {
                    Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Same request as the top branch of the scroll listener, used when the first page comes back
     * empty.
     */
    private fun getPreviousPage() {

        isLoading = true
        currentPageInverse--

        viewModel.loadCalendar(currentPageInverse, "")
        Log.e("onScrolled inverse :", "$lastPage$currentPageInverse")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportFragmentBinding.inflate(inflater, container, false)
        parentActivity = activity as MainActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[SportViewModel::class.java]
        setUpUi()
        setUpEvents()
    }

    /**
     * Pull to refresh only stops the spinner; no data is reloaded.
     */
    override fun onRefresh() {
        binding.calendarRefresh.isRefreshing = false
    }

}
