/*
 * Shows a two-column grid of galleries filtered by a sport name taken from the navigation
 * arguments, loading them page by page through GalleryViewModel. The view model's galleriesPage
 * flag drives onGalleriesLoaded, which reads viewModel.galleries and either fills the list (page
 * 1) or appends to it, while errorMessage drives handleErrorMessage. A scroll listener requests
 * the next page near the end of the grid, gated by isLoading and by lastPage. Tapping an item
 * opens the Album activity or sends the user to payment or packs, depending on the item's paid
 * flag and App.hasPackage.
 */
package com.galvato.plus.ui.fragments.gallery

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvato.plus.R
import com.galvato.plus.adapters.GalleryAdapter
import com.galvato.plus.databinding.GalleryFilterFragmentBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.GalleryModel
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.album.Album
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager

class FilteredGallery : Fragment(), ItemClick<GalleryModel> {
	private lateinit var adapter : GalleryAdapter
	
	private lateinit var viewModel : GalleryViewModel
	
	private lateinit var binding : GalleryFilterFragmentBinding
	
	private lateinit var parentActivity : MainActivity
	
	/**
	 * The last page requested; once it equals lastPage, which is copied from
	 * viewModel.lastFilteredPage after each load, scrolling asks for nothing more. lastPage starts
	 * at 0 so paging is not blocked before the first load.
	 */
	private var currentPage           = 1
	
	private var lastPage              = 0
	
	private var sport : String?       = ""
	
	/**
	 * Set when a page request is sent and cleared on load or error, so scroll events cannot
	 * request a second page while one is pending.
	 */
	private var isLoading             = false
	
	/**
	 * Guards exploreItem against re-entry. onResume sets it back to true.
	 */
	private var recyclerEnabled       = true
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = GalleryFilterFragmentBinding.inflate(layoutInflater, container, false)
		arguments?.let {
			val args = FilteredGalleryArgs.fromBundle(it)
			sport = args.filter
		}
		uiSetUp()
		return binding.root
	}
	
	override fun onResume() {
		super.onResume()
		recyclerEnabled = true
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel = ViewModelProvider(this)[GalleryViewModel::class.java]
		parentActivity = activity as MainActivity
		parentActivity.updateIndicator(sport!!)
		setUpEvents()
	}
	
	private fun uiSetUp() {
		val galleryLayoutManager = GridLayoutManager(context, 2)
		binding.galleryRecycler.layoutManager = galleryLayoutManager
		binding.galleryRecycler.itemAnimator = DefaultItemAnimator()
		adapter = GalleryAdapter(this)
		binding.galleryRecycler.adapter = adapter
		binding.galleryRecycler.addOnScrollListener(object :
						                                            RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (!isLoading && lastPage != currentPage) {
					val visibleItemCount = galleryLayoutManager.childCount
					val totalItemCount   = galleryLayoutManager.getItemCount()
					val pastVisibleItems = galleryLayoutManager.findFirstVisibleItemPosition()
					// Triggers two items before the end. For example, with 20 items, the first
					// visible at position 12 and 6 children shown, 18 >= 18 requests the next
					// page.
					if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 2) {
						// findFirstVisibleItemPosition returns -1 when nothing is laid out, so
						// that case never loads.
						if (pastVisibleItems >= 0) {
							if (!NetManager.hasInternetConnection(parentActivity)) {
								Toast.makeText(parentActivity,
								               getString(R.string.check_internet),
								               Toast.LENGTH_SHORT).show()
							}
							else {
								isLoading = true
								currentPage++
								viewModel.loadFilteredGalleries(currentPage, sport.toString())
							}
						}
					}
				}
			}
		})
		// Pull-to-refresh only hides the spinner and does not reload any data.
		binding.swipeRefresh.setOnRefreshListener { stopRefreshing() }
	}
	
	private fun setUpEvents() {
		// A view made again (back from another screen) lists again from the first page.
		currentPage = 1
		isLoading = false
		if (!NetManager.hasInternetConnection(parentActivity)) {
			Toast.makeText(parentActivity,
			               getString(R.string.check_internet),
			               Toast.LENGTH_SHORT).show()
		}
		else {
			binding.progress.visibility = View.VISIBLE
			viewModel.loadFilteredGalleries(currentPage, sport.toString())
		}
		// Observers are tied to viewLifecycleOwner, so they are dropped with the view and added
		// again on the next onViewCreated.
		viewModel.galleriesPage.observe(viewLifecycleOwner) { onGalleriesLoaded(it) }
		viewModel.errorMessage.observe(viewLifecycleOwner) { handleErrorMessage(it) }
	}
	
	/*---------------------------stopRefreshing-------------------*/
	
	private fun stopRefreshing() {
		binding.swipeRefresh.isRefreshing = false
	}
	
	private fun onGalleriesLoaded(loaded: Boolean) {
		if (loaded) {
			val galleries = viewModel.galleries
			// On page 1, an empty result shows noPics and leaves the adapter unchanged.
			if (currentPage == 1) {
				if (galleries.isEmpty())
					binding.noPics.visibility = View.VISIBLE
				else{
					binding.noPics.visibility = View.GONE
					adapter.addFirstGalleryPage(galleries)
				}
			}
			else
				adapter.addNewGalleryPage(galleries)
			isLoading = false
			lastPage = viewModel.lastFilteredPage
			binding.progress.visibility = View.INVISIBLE
			// Resetting the flag means a re-delivered value (a new observer receives the latest
			// one) is false and is ignored, instead of adding the same page twice.
			viewModel.galleriesPage.value = false
		}
	}
	
	private fun handleErrorMessage(message: String?) {
		Log.e("GErrorMessage Observe :", message.toString())
		binding.progress.visibility = View.INVISIBLE
		// A failed next page is asked for again on the next scroll.
		if (isLoading) {
			isLoading = false
			currentPage--
		}
		val error = message!!
		// Errors are matched by substring. A 401 logs out. Server, not-found, timeout, exception
		// or rate-limit text shows noPics only while the grid is empty. Any other text is shown in
		// a toast.
		when {
			error.contains("401") -> parentActivity.logout()
			error.contains("500") || error.contains("timeout") ||
			error.contains("404") || error.contains("Exception") || error.contains("429") ->{
				if(adapter.itemCount==0)
				binding.noPics.visibility = View.VISIBLE
			} else -> Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
		}
	}
	
	override fun exploreItem(item: GalleryModel) {
		if (recyclerEnabled) {
			recyclerEnabled = false
			// Only a gallery_paid of exactly 0 opens directly. Null or any other value checks
			// hasPackage: 1 opens the album, 2 shows payment processing, and anything else goes to
			// packs.
			if (item.gallery_paid == null || item.gallery_paid != 0) {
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
					else -> parentActivity.goToPacks()
				}
			}
			else {
				val intent = Intent(parentActivity, Album::class.java)
				intent.putExtra("images", item.images)
				startActivity(intent)
			}
			// Cleared again at the end of the call, as well as in onResume.
			recyclerEnabled = true
		}
	}
}
