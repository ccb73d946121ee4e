/*
 * Shows a paged list of articles for one filter value taken from the fragment's arguments,
 * fetching pages through HomeViewModel as the user scrolls. onCreateView reads the filter and gets
 * the view model. onViewCreated then runs setUpUi before setUpEvents, because the first load's
 * results reach observers that use the adapter. Results arrive as a true articlesPage flag plus
 * viewModel.articles, and failures arrive as errorMessage text. currentPage, lastPage and
 * isLoading are shared by the scroll listener and both observers so that only one next page is
 * requested at a time.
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
import com.galvato.plus.databinding.FragmentFilteredHomeBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.Article
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.details.Details
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager

class FilteredHome  : Fragment() , SwipeRefreshLayout.OnRefreshListener , ItemClick<Article> {
    private lateinit var binding: FragmentFilteredHomeBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Filter value passed to every load and to updateIndicator; it stays empty when the fragment
     * has no arguments.
     */
    var sport : String? = ""
    /**
     * True only while a page after the first is being fetched; it blocks further scroll loads and
     * tells onErrorMessage to step currentPage back.
     */
    private var isLoading = false
    private lateinit var adapter: HomeAdapter
    private var currentPage = 1
    /**
     * Last page number reported by the view model; it stays 0 until the first page arrives, so the
     * scroll listener requests nothing before then.
     */
    private var lastPage = 0
    /**
     * Set false for the duration of exploreItem and set true again at its end.
     */
    private var recyclerEnabled : Boolean = true
    private lateinit var parentActivity: MainActivity


    private fun setUpEvents() {
        // A view made again (back from another screen) lists again from the first page.
        currentPage = 1
        isLoading = false
        if (!NetManager.hasInternetConnection(parentActivity)){
            Toast.makeText(
                parentActivity, getString(R.string.check_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
        else{
            binding.progress.visibility = View.VISIBLE
            viewModel.loadFilteredHome(currentPage, sport.toString())
        }
        // Observers are tied to viewLifecycleOwner, so each recreated view registers its own pair.
        viewModel.articlesPage.observe(viewLifecycleOwner){
            onArticlesPageChanged(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner){
            onErrorMessage(it)
        }
    }


    /**
     * The first page goes to the adapter through addFirstPage, and later pages are appended; an
     * empty first page shows noFav instead.
     */
    private fun onArticlesPageChanged(loaded: Boolean)  {
        if (loaded) {
            val currentPageArticles = viewModel.articles
            if (currentPage == 1) {
                if (currentPageArticles.isEmpty()) {
                    binding.noFav.visibility = View.VISIBLE
                } else {
                    binding.noFav.visibility = View.GONE
                    adapter.addFirstPage(currentPageArticles.toMutableList())
                }
            } else {
                adapter.addNewArticles(currentPageArticles)
            }
            lastPage = viewModel.lastFilteredPage
            isLoading = false
            binding.progress.visibility = View.INVISIBLE
            // The flag is reset so that a later delivery of the same flag is ignored and the same
            // page is not added again.
            viewModel.articlesPage.value = false

        }
    }
    private fun onErrorMessage(message: String?) {
        Log.e("FHomeError Observe :", message.toString())
        binding.progress.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false
            currentPage--
        }
        // message must be non-null. A "401" anywhere in the text logs out. For example, "HTTP 404
        // Not Found" only shows noFav when the list is still empty, and any other text is shown as
        // a toast.
        if (message!!.contains("401")) {
            parentActivity.logout()
        } else if (message.contains("500") || message.contains("timeout") || message.contains("404") ||
            message.contains("Exception") || message.contains("429")){
            if (adapter.itemCount == 0)
                binding.noFav.visibility = View.VISIBLE
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setUpUi() {
        adapter = HomeAdapter(this)
        val layoutManager = LinearLayoutManager(activity)
        binding.homeRecycler.layoutManager = layoutManager
        binding.homeRecycler.itemAnimator = DefaultItemAnimator()
        binding.homeRecycler.adapter = adapter
        // Loads the next page once the list is scrolled close to its end
        binding.homeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading && lastPage > currentPage) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // With 20 items, 5 visible and the first visible at 13, 5 + 13 = 18 >= 18, so
                    // the next page loads. The check firstVisibleItemPosition >= 0 skips the case
                    // where no item is laid out.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2 && firstVisibleItemPosition >= 0) {
                        if (!NetManager.hasInternetConnection(parentActivity))
                            Toast.makeText(
                                parentActivity, getString(R.string.check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        else {
                            // The flag is set before the request so that further onScrolled calls
                            // do not ask for the same page again.
                            isLoading = true
                            currentPage += 1
                            viewModel.loadFilteredHome(currentPage, sport.toString())
                        }
                    }
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilteredHomeBinding.inflate(inflater, container, false)
        arguments?.let {
            val args = FilteredHomeArgs.fromBundle(it)
            sport = args.filter
            Log.e("FilteredHomeArgs :" , " sport clicked is $sport")
        }
        // The host must be a MainActivity, or this cast throws.
        parentActivity = activity as MainActivity
        parentActivity.updateIndicator(sport!!)
        // Scoped to the fragment, so the view model outlives a recreated view.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        setUpEvents()
    }


    override fun exploreItem(item: Article) {
        if (recyclerEnabled) {
            recyclerEnabled = false
            // Free articles (price 0) open Details directly. Paid ones depend on App.hasPackage: 1
            // opens Details, 2 shows payment processing, and any other value goes to the packs
            // screen.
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
            recyclerEnabled = true
        }
    }

    override fun onRefresh() {
        // Pulling to refresh only hides the spinner; nothing is reloaded.
        binding.swipeRefresh.setRefreshing(false)
    }
}
