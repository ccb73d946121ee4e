/*
 * Shows galleries in a two-column grid that loads page by page through GalleryViewModel, or starts
 * from App.galleryCache when that list is not empty. onCreateView builds the binding and view
 * model, then runs uiSetUp before setUpEvents, because setUpEvents fills the adapter that uiSetUp
 * creates. The scroll listener asks for the next page, and results come back through the
 * galleriesPage and errorMessage LiveData. Their handlers clear isLoading, update lastPage and
 * record App.galleryLoadedPages. Tapping an item opens Album, payment processing or the packs
 * screen, depending on gallery_paid and App.hasPackage.
 */
package com.galvato.plus.ui.fragments.gallery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.adapters.GalleryAdapter
import com.galvato.plus.databinding.GalleryFragmentBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.GalleryModel
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.album.Album
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager

class Gallery : Fragment(), ItemClick<GalleryModel> {

    private lateinit var viewModel: GalleryViewModel
    private lateinit var parentActivity: MainActivity
    private lateinit var adapter: GalleryAdapter
    private lateinit var binding: GalleryFragmentBinding
    /**
     * Set by the scroll listener and cleared when a page or an error arrives, so at most one
     * next-page request is in flight at a time.
     */
    private var isLoading = false
    private var currentPage = 1
    /**
     * Starts at 0, below currentPage, so scrolling requests nothing until a loaded page copies
     * viewModel.lastPage here.
     */
    private var lastPage = 0
    /**
     * Guards exploreItem against handling a second tap while a tap is still being handled;
     * onResume sets it back to true.
     */
    private var recyclerEnabled = true

    private fun uiSetUp() {
        val layoutManager = GridLayoutManager(context, 2)
        binding.galleryRecycler.layoutManager  = layoutManager
         binding.galleryRecycler.itemAnimator  = DefaultItemAnimator()
        adapter = GalleryAdapter(this)
         binding.galleryRecycler.adapter  = adapter

        // Loads the next page once the list is scrolled close to its end
        binding.galleryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading && lastPage > currentPage) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // With 20 items, 4 children laid out and the first visible at 14, 4 + 14 >=
                    // 18, so the next page loads two items before the end; the >= 0 check skips
                    // RecyclerView.NO_POSITION (-1) when nothing is laid out.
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
                            isLoading = true
                            // Incremented before the request so galleriesPageLoaded sees a page
                            // number that differs from App.galleryLoadedPages; errorMessage undoes
                            // this on failure.
                            currentPage++
                            viewModel.loadGalleries(currentPage)
                        }

                    }
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // Pulling to refresh only hides the spinner; no reload is started.
            binding.swipeRefresh.isRefreshing = false
        }

    }

    private fun setUpEvents() {

        // Observed with viewLifecycleOwner before any load starts, so the result of the first
        // request is not missed and observation ends with the view.
        viewModel.galleriesPage.observe(viewLifecycleOwner) { galleriesPageLoaded(it) }
        if (App.galleryCache.isEmpty()) {
            if (!NetManager.hasInternetConnection(parentActivity)) {
                Toast.makeText(
                    parentActivity,
                    getString(R.string.check_internet),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                binding.progress.visibility = View.VISIBLE
                viewModel.loadGalleries(currentPage)
            }
        } else {
            adapter.addFirstGalleryPage(App.galleryCache)
            binding.progress.visibility = View.INVISIBLE
            // Taking the page count from App.galleryLoadedPages makes the guard in
            // galleriesPageLoaded ignore a redelivery of a page that is already shown.
            currentPage = App.galleryLoadedPages
            lastPage = viewModel.lastPage
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage(it) }
    }

    private fun galleriesPageLoaded(loaded: Boolean) {
        // Handles a page only once: when currentPage already equals App.galleryLoadedPages, that
        // page is already in the adapter, so a repeated or cache-restored delivery is ignored.
        if (loaded && currentPage != App.galleryLoadedPages) {
            val medias = viewModel.galleries
            // Only page 1 decides whether noPics shows; later pages are appended through
            // addNewGalleryPage.
            if (currentPage == 1) {
                if (medias.isEmpty()) {
                    binding.noPics.visibility = View.VISIBLE
                } else {
                    binding.noPics.visibility = View.GONE
                    adapter.addFirstGalleryPage(medias)
                }
            } else {
                adapter.addNewGalleryPage(medias)
            }
            lastPage = viewModel.lastPage
            isLoading = false

            binding.progress.visibility = View.INVISIBLE
            App.galleryLoadedPages = currentPage
            // Writing false back means a later observer, for example on a recreated view, gets
            // false and does nothing.
            viewModel.galleriesPage.value = false
        }
    }

    private fun errorMessage(error: String) {
        // The empty string is the reset value written at the end of this method, so the observer
        // call it causes returns here.
        if (error.isEmpty()) return
        binding.progress.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false
            currentPage--
        }
        // Errors are told apart by substring: "401" logs out, server, timeout, 404, 429 and
        // exception texts only reveal noPics on an empty list, and any other text is shown as a
        // toast.
        if (error.contains("401")) {
            parentActivity.logout()
        } else if (error.contains("500") || error.contains("timeout") || error.contains("404") || error.contains(
                "Exception"
            )
            || error.contains("429")
        ) {
            if (adapter.itemCount == 0) {
                binding.noPics.visibility = View.VISIBLE
            }
        } else {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
        viewModel.errorMessage.value = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GalleryFragmentBinding.inflate(layoutInflater, container, false)
        viewModel = ViewModelProvider(this)[GalleryViewModel::class.java]
        // Assumes the host is MainActivity; any other host makes this cast throw
        // ClassCastException.
        parentActivity = activity as MainActivity
        uiSetUp()
        setUpEvents()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    override fun exploreItem(item: GalleryModel) {
        if (recyclerEnabled) {
            recyclerEnabled = false
            val paid = item.gallery_paid
            // Only gallery_paid == 0 opens the album directly; null or any other value, such as 1,
            // goes through the package check.
            if (paid == null || paid != 0) {
                // hasPackage 1 opens the album, 2 shows payment processing and hides progressView,
                // and any other value sends the user to the packs screen.
                when (App.hasPackage) {
                    1 -> {
                        val intent = Intent(parentActivity, Album::class.java)
                        intent.putExtra("images", item.images)
                        startActivity(intent)
                    }
                    2 -> {
                        parentActivity.showPaymentProcessing()
                        binding.progressView.visibility = View.GONE
                    }
                    else -> {
                        parentActivity.goToPacks()
                    }
                }
            } else {
                val intent = Intent(parentActivity, Album::class.java)
                intent.putExtra("images", item.images)
                startActivity(intent)
            }
            // Reset right after the call, so the flag only blocks taps that arrive while this
            // method is still running.
            recyclerEnabled = true
        }
    }
}
