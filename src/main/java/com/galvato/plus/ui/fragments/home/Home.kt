/*
 * Shows a paged list of articles in a swipe-refresh list and loads the pages through
 * HomeViewModel, reusing App's article cache when it already holds articles. Scrolling near the
 * end asks the view model for the next page. The articlesPage and errorMessage observers then
 * update the adapter, the page counters and the loading flag. The scroll listener and both
 * handlers share currentPage, lastPage and isLoading, while App.homeLoadedPages records the last
 * page already added. Tapping an article opens Details or leads to payment, depending on its price
 * and App.hasPackage.
 */
package com.galvato.plus.ui.fragments.home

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
import com.galvato.plus.adapters.HomeAdapter
import com.galvato.plus.databinding.HomeFragmentBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.Article
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.details.Details
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager

class Home : Fragment(), SwipeRefreshLayout.OnRefreshListener, ItemClick<Article> {

    /**
     * Blocks a second tap while exploreItem is handling one; onResume sets it back to true.
     */
    private var recyclerEnabled = true

    private var currentPage = 1
    /**
     * Stays 0 until a page or the cache supplies a value, so the scroll listener requests nothing
     * before then (0 > 1 is false).
     */
    private var lastPage = 0

    private var isLoading = false

    private lateinit var binding: HomeFragmentBinding
    private lateinit var adapter: HomeAdapter
    private lateinit var viewModel: HomeViewModel
    private lateinit var parentActivity: MainActivity

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = HomeFragmentBinding.inflate(inflater, container, false)

        // The cast throws if the fragment is hosted by another activity; logout,
        // showPaymentProcessing and goToPacks are called on it.
        parentActivity = activity as MainActivity

        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        setUpUi()

        setUpEvents()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Log.e("Home onResume :", "Called.")

        recyclerEnabled = true

    }

    private fun setUpUi() {

        adapter = HomeAdapter(this)

        val layoutManager = LinearLayoutManager(activity)

        binding.homeRecycler.layoutManager = layoutManager

        binding.homeRecycler.itemAnimator = DefaultItemAnimator()

        binding.homeRecycler.adapter = adapter

        binding.homeRecycler.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (!isLoading) {
                    // For example, with currentPage 2 and lastPage 5, page 3 may be requested, but
                    // once currentPage reaches 5 scrolling requests nothing more.
                    if (lastPage > currentPage) {
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        // With 10 items and 4 visible starting at position 4, 4 + 4 >= 10 - 2
                        // holds and the next page is requested; the position is -1 when no child
                        // is shown, which the second check rejects.
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Request the next page once the list is scrolled to within two items of its end
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2 &&
                                firstVisibleItemPosition >= 0
                        ) {
                            if (NetManager.hasInternetConnection(parentActivity)) {
                                // Set before the request so further scroll events cannot ask for
                                // the same page again; handleArticlesLoaded or a failure clears it.
                                isLoading = true
                                currentPage++
                                viewModel.loadHome(currentPage)
                            } else {
                                // The counters are left unchanged when offline, so the next scroll
                                // tries the same page again.
                                Toast.makeText(parentActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener(this)
    }

    private fun setUpEvents() {

        // An empty cache starts a fresh load of page 1 with the spinner shown; otherwise the
        // cached list is restored without a request.
        if (App.homeArticlesCache.isEmpty()) {

            if (NetManager.hasInternetConnection(parentActivity)) {
                binding.progress.visibility = View.VISIBLE
                viewModel.loadHome(currentPage)
            } else {
                Toast.makeText(parentActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
            }

        } else {

            adapter.addFirstPage(App.homeArticlesCache)

            binding.progress.visibility = View.INVISIBLE

            // currentPage then equals homeLoadedPages, so a repeated true from articlesPage does
            // not add the cached pages again.
            currentPage = App.homeLoadedPages

            lastPage = viewModel.lastPage

        }

        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed and are registered again with the next view.
        viewModel.articlesPage.observe(viewLifecycleOwner) { handleArticlesLoaded(this, it) }

        viewModel.errorMessage.observe(viewLifecycleOwner) { handleErrorMessage(this, it) }

    }

    companion object {
        /**
         * Receives the fragment as a parameter because it lives in the companion object.
         */
        private fun handleArticlesLoaded(home: Home, loaded: Boolean?) {
            if (loaded == true) {

                // Skip pages that were already added to the list
                if (home.currentPage != App.homeLoadedPages) {

                    val articles = home.viewModel.articles

                    // Page 1 replaces the adapter's contents, and every later page is appended.
                    if (home.currentPage == 1) {

                        if (articles.isEmpty()) {
                            home.binding.noItems.visibility = View.VISIBLE
                        } else {

                            home.binding.noItems.visibility = View.GONE

                            // The next match is shown right after the first article
                            val itemsAllPage: MutableList<Any> = java.util.ArrayList()
                            itemsAllPage.addAll(articles)
                            // Inserting at index 1 needs at least one article, which the isEmpty
                            // branch above ensures.
                            itemsAllPage.add(1, home.viewModel.nextMatch)
                            home.adapter.addFirstPage(itemsAllPage)

                        }

                    } else {

                        home.adapter.addNewArticles(articles)

                    }

                    home.lastPage = home.viewModel.lastPage

                    home.isLoading = false

                    home.binding.progress.visibility = View.INVISIBLE

                    // Recording the page makes the guard above skip a repeated delivery of the
                    // same page.
                    App.homeLoadedPages = home.currentPage

                    // Setting the value back to false stops a later observer from treating the
                    // same page as new.
                    home.viewModel.articlesPage.value = false

                }
            }
        }

        private fun handleErrorMessage(home: Home, errorMessage: String?) {

            Log.e("HErrorMessage Observe :", errorMessage.toString())

            home.binding.progress.visibility = View.INVISIBLE

            // A failed next page is asked for again on the next scroll.
            if (home.isLoading) {
                home.isLoading = false
                // Undoes the increment made by the scroll listener before the request.
                home.currentPage--
            }

            // A null message throws here. The message is sorted by substring: "401" logs out, the
            // listed codes and words only show the empty view when the list has no items, and any
            // other message is shown as a toast.
            if (errorMessage!!.contains("401")) {
                home.parentActivity.logout()
            } else if (errorMessage.contains("500") ||
                    errorMessage.contains("timeout") ||
                    errorMessage.contains("404") ||
                    errorMessage.contains("Exception") ||
                    errorMessage.contains("429")
            ) {

                if (home.adapter.itemCount == 0) {
                    home.binding.noItems.visibility = View.VISIBLE
                }

            } else {

                Toast.makeText(home.activity, errorMessage, Toast.LENGTH_SHORT).show()

            }

        }

    }

    override fun onRefresh() {
        // A pull to refresh only hides the indicator and reloads nothing.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun exploreItem(item: Article) {

        if (recyclerEnabled) {

            recyclerEnabled = false

            // Free articles always open Details. For paid ones, hasPackage 1 opens Details, 2
            // shows payment processing, and any other value goes to the packs screen.
            if (item.price == 0) {

                val intent = Intent(parentActivity, Details::class.java)
                intent.putExtra("mainArticle", item)
                startActivity(intent)

            } else {

                when (App.hasPackage) {

                    1 -> {

                        val intent = Intent(parentActivity, Details::class.java)
                        intent.putExtra("mainArticle", item)
                        startActivity(intent)

                    }

                    2 -> {
                        parentActivity.showPaymentProcessing()
                    }

                    else -> {
                        parentActivity.goToPacks()
                    }

                }

            }

            // Reset once the chosen branch has run, so taps are blocked only during this call.
            recyclerEnabled = true

        }

    }
}
