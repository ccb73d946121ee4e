/*
 * Plays podcast episodes for the sport filter given in the navigation arguments and lists them in
 * a paged playlist. onViewCreated asks PlayerViewModel for page 1. The podSuccess observer fills
 * PlayListAdapter and makes the first episode livePod, showing it without playing it, and
 * scrolling near the bottom of the NestedScrollView asks for later pages. Play, next, previous,
 * list taps and the slider all act on the mediaPlayer field, which playAudio replaces for each new
 * episode, while a main-thread Handler reposts a runnable that moves the slider and the time
 * label. Episodes with price 1 play only when App.hasPackage is 1; otherwise
 * parentActivity.showPaymentProcessing runs or the Packs activity opens.
 */
package com.galvato.plus.ui.fragments.player

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.slider.Slider
import com.galvato.plus.R
import com.galvato.plus.adapters.PlayListAdapter
import com.galvato.plus.databinding.FragmentPlayerBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.utilities.NetManager

import java.io.IOException
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilteredPlayer : Fragment(), Slider.OnSliderTouchListener, ItemClick<Pod> {

    lateinit var binding: FragmentPlayerBinding
    /**
     * Replaced, not reused, by playAudio, so anything holding a reference to the old player must
     * read this field again.
     */
    var mediaPlayer = MediaPlayer()
    init { pauseTime = 0; liveIndex = 0 }
    /**
     * Last page number reported by the view model; paging stops once currentPage equals it.
     */
    private var lastPage: Int = 0
    private var isLoading = false
    /**
     * One-based page number of the most recent request; it goes up before each next-page request
     * and back down if that request fails.
     */
    private var currentPage = 1
    /**
     * Prefetch distance in pixels from the bottom of the scroll content. It stays 300 until the
     * coroutine in onViewCreated replaces it with three item heights.
     */
    private var childHeight = 300

    /**
     * Starts as an empty string, so with no arguments the non-null assertion in onCreateView still
     * passes.
     */
    private var sport: String? = ""

    private lateinit var livePod: Pod

    private lateinit var adapter: PlayListAdapter
    private var playListSize = 1

    private var recyclerEnabled = true

    private lateinit var parentActivity: MainActivity

    private lateinit var viewModel: PlayerViewModel

    val mSeekbarUpdateHandler = Handler(Looper.getMainLooper())

    /**
     * While the player is playing, reposts itself every 200 ms to move the slider and the time
     * label. It stops reposting as soon as playback is not running, so every path that resumes
     * playback posts it again.
     */
    private val mUpdateSeekbar: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (mediaPlayer.isPlaying) {
                    val currentDuration = mediaPlayer.currentPosition
                    // Keeps the slider value within valueTo, which playAudio sets to the duration.
                    if (currentDuration > mediaPlayer.duration)
                        binding.seekbar.value = mediaPlayer.duration.toFloat()
                    else
                        binding.seekbar.value = currentDuration.toFloat()
                    binding.liveTime.text = getTimeString(currentDuration)

                    mSeekbarUpdateHandler.postDelayed(this, 200)
                }
            }
        }


    }

    private val headerMap = HashMap<String, String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerBinding.inflate(layoutInflater, container, false)
        arguments?.let {
            val args = FilteredPlayerArgs.fromBundle(it)
            sport = args.filter
            Log.e("FilteredSport Args:", " sport clicked is $sport")
        }
        parentActivity = activity as MainActivity
        // Tells the activity which sport is shown, using the default empty string when no
        // arguments came.
        parentActivity.updateIndicator(sport!!)

        // For Arabic only the two icons trade places; each button keeps its own action.
        if (App.lang == "ar") {
            binding.rollback.setImageResource(R.drawable.ic_forward10)
            binding.forward.setImageResource(R.drawable.ic_replay10)

        }
        return binding.root
    }


    private fun prepareAudioStreamUri(audioUrl: String?): Uri {
        return Uri.parse(audioUrl)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[PlayerViewModel::class.java]

        // The block is dispatched to the main thread, so it runs after onViewCreated returns.
        // Until then, childHeight keeps its default and headerMap is empty.
        CoroutineScope(Dispatchers.Main).launch {
            // Access key sent to the stream server as the User-Agent header
            headerMap["User-Agent"] = "YOUR_API_KEY"
            // Example: at density 2 one item is 380 px, so childHeight becomes 1140 px.
            val itemHeight = resources.displayMetrics?.let { it.density * 190 } ?: 300f
            childHeight = (itemHeight * 3).toInt()
        }


        // Shows the slider value, which is in milliseconds, as mm:ss while dragging.
        binding.seekbar.setLabelFormatter {
            getTimeString(it.toInt())
        }

        setupUI()
        setUpEvents()
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_play_circle, null
                )
            )
            // Remembered so pauseOrResume can continue from this position. A fragment being replaced
            // (another sport) leaves it alone: the new one starts afresh.
            if (!isRemoving) pauseTime = mediaPlayer.currentPosition

        }
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    /**
     * Shows livePod without starting playback; setUpUi does the same and then plays.
     */
    private fun initUI() {
        setPodImage(livePod.icon)
        binding.podTitle.text = livePod.title
        val podDesc = livePod.description
        binding.podDescription.text =
            podDesc?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    private fun setUpEvents() {
        // Requests page 1. Later pages come only from the scroll listener in setupUI.
        viewModel.loadFilteredPodcasts(currentPage, sport.toString())
        // LiveData hands the last value to a new observer, so the flag is set back to false below.
        // Without that, a recreated view would add the same page again.
        viewModel.podSuccess.observe(viewLifecycleOwner, {
            if (it) {
                val pods = viewModel.pods
                // This will be the flow of the first page(page 1) only.
                if (currentPage == 1) {
                    adapter.addFirstPodsPage(pods)
                    if (pods.isNotEmpty()) {
                        livePod = pods[0]
                        initUI()
                        // The index is looked up in the adapter so that next and previous step
                        // from livePod's place in the list.
                        liveIndex = adapter.getPodIndex(livePod)
                        Log.e("setUpEvents: ", "liveIndex : " + liveIndex)
                    }
                } else {
                    adapter.addPods(pods)
                }

                // Grows with each page and bounds playNextAudio.
                playListSize = adapter.itemCount
                binding.playListCount.text =
                    getString(R.string.pods_count, playListSize.toString())

                binding.progress.visibility = View.INVISIBLE
                lastPage = viewModel.lastFilteredPage
                isLoading = false

                if (adapter.itemCount == 0) {
                    binding.nested.visibility = View.INVISIBLE
                    binding.noItems.visibility = View.VISIBLE
                    Log.e("setUpEvents: ", " no podcasts!!")
                }
                viewModel.podSuccess.value = false
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, { message ->
            binding.progress.visibility = View.INVISIBLE
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false
                // Undoes the increment made by the scroll listener so the same page is requested
                // again.
                currentPage--
            }
            // An error containing 401 logs the user out. The listed server, timeout and exception
            // messages only show the empty state when nothing has loaded, and any other message is
            // shown as a toast.
            if (message.contains("401")) {
                parentActivity.logout()
            } else if (message.contains("500") || message.contains("timeout") ||
                message.contains("404") || message.contains("Exception") ||
                message.contains("429")
            ) {
                if (adapter.itemCount == 0) {
                    binding.noItems.visibility = View.VISIBLE
                }
            } else
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        })
        binding.playOrPause.setOnClickListener { pauseOrResume() }
        binding.prev.setOnClickListener { playPreviousAudio() }
        binding.next.setOnClickListener { playNextAudio() }
        binding.rollback.setOnClickListener { rollBack() }
        binding.forward.setOnClickListener { forwardPodcast() }
        binding.seekbar.addOnSliderTouchListener(this)

    }

    private fun setupUI() {
        adapter = PlayListAdapter(this)
        binding.playListRecycler.adapter = adapter

        // Load the next page once the scroll gets close to the bottom.
        binding.nested.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight - childHeight) {
                // isLoading blocks a second request while one is in flight; it is cleared by the
                // podSuccess observer, or by an error, which also takes the page back. Paging stops
                // once currentPage reaches the last page the view model reported.
                if (!isLoading && lastPage != currentPage) {
                    Log.e("nested scrolling :", "Launch pagination ...")

                    // Without a connection nothing changes, so the next scroll tries again.
                    if (NetManager.hasInternetConnection(requireContext())) {
                        isLoading = true
                        ++currentPage
                        viewModel.loadFilteredPodcasts(currentPage, sport.toString())
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.check_internet),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        })
    }

    /**
     * Skips 10 s ahead and starts playback even if it was paused. Example: at 55,000 ms of 60,000
     * ms the target 65,000 is past the end, so playback just resumes where it was.
     */
    private fun forwardPodcast() {
        mediaPlayer.pause()
        val time = mediaPlayer.currentPosition + (10 * 1000)
        if (time <= mediaPlayer.duration) {
            mediaPlayer.seekTo(time)
            mediaPlayer.start()
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
            if (binding.playOrPause.drawable !=
                ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle, null)
            ) {
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_pause_circle, null
                    )
                )
            }
        } else {
            mediaPlayer.start()
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        }
    }

    /**
     * Goes back 10 s, clamped at the start. Example: at 4,000 ms the target is -6,000, so it seeks
     * to 0, then starts playback.
     */
    private fun rollBack() {
        mediaPlayer.pause()
        val time = mediaPlayer.currentPosition - (10 * 1000)
        if (time >= 0) {
            mediaPlayer.seekTo(time)
        } else {
            mediaPlayer.seekTo(0)
        }
        mediaPlayer.start()
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        if (binding.playOrPause.drawable !=
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle, null)
        ) {
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_pause_circle, null
                )
            )
        }
    }

    /**
     * Only moves while a later item has loaded. A paid item (price 1) plays only when
     * App.hasPackage is 1; a value of 2 calls showPaymentProcessing and any other value opens
     * Packs, leaving livePod unchanged.
     */
    private fun playNextAudio() {
        if (liveIndex + 1 < playListSize) {
            val item = adapter.getItemAtIndex(liveIndex + 1)
            if (item.price == 1) {
                when (App.hasPackage) {
                    1 -> {
                        livePod = item
                        setUpUi()
                    }
                    2 -> {
                        parentActivity.showPaymentProcessing()
                    }
                    else -> {
                        startActivity(Intent(parentActivity, Packs::class.java))
                    }
                }
            } else {
                livePod = item
                setUpUi()
            }
        }
    }

    /**
     * Mirrors playNextAudio toward index 0, with the same paid-item handling.
     */
    private fun playPreviousAudio() {
        if (liveIndex - 1 >= 0) {
            val item = adapter.getItemAtIndex(liveIndex - 1)
            if (item.price == 1) {
                when (App.hasPackage) {
                    1 -> {
                        livePod = item
                        setUpUi()
                    }
                    2 -> {
                        parentActivity.showPaymentProcessing()
                    }
                    else -> {
                        startActivity(Intent(parentActivity, Packs::class.java))
                    }
                }
            } else {
                livePod = item
                setUpUi()
            }
        }
    }

    /**
     * Shows livePod, restarts playback with it and then moves liveIndex to its adapter position.
     */
    private fun setUpUi() {
        setPodImage(livePod.icon)
        binding.podTitle.text = livePod.title
        val podDesc = livePod.description
        binding.podDescription.text =
            podDesc?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        if (mediaPlayer.isPlaying) {
            stopMediaPlayer()
            playAudio(livePod)
        } else {
            playAudio(livePod)
        }
        liveIndex = adapter.getPodIndex(livePod)
    }

    /**
     * Each call releases the old player and builds a new one. prepare() blocks until the stream is
     * ready, and headerMap goes with the request.
     */
    private fun playAudio(pod: Pod) {
        // Clears any pause position, so pauseOrResume will not seek the new stream to a time from
        // the old one.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
        pauseTime = 0
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        try {
            mediaPlayer.setDataSource(
                requireContext(),
                prepareAudioStreamUri(pod.soundUrl), headerMap
            )
            mediaPlayer.prepare()
            mediaPlayer.start()
            // On completion the slider updates stop and the play icon returns; pauseTime is left
            // as it was.
            mediaPlayer.setOnCompletionListener {
                mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar)
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_play_circle, null
                    )
                )
            }
            val finalDuration = mediaPlayer.duration
            // The slider range is in milliseconds, so slider values can be passed straight to
            // seekTo.
            binding.seekbar.valueTo = finalDuration.toFloat()
            binding.duration.text = getTimeString(finalDuration)
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        } catch (e: IOException) {
            Log.e("IO Exception :", "${e.message}")
        } catch (e: IllegalStateException) {
            Log.e("IllegalStateException: ", "${e.message}")
        } finally {
            // The pause icon only if playback started.
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (mediaPlayer.isPlaying) R.drawable.ic_pause_circle else R.drawable.ic_play_circle,
                    null
                )
            )
        }
        Log.e("Media Player :", "Audio started playing...")
    }

    /**
     * Glide ties the request to the view, and dontAnimate avoids a crossfade when episodes change
     * quickly.
     */
    private fun setPodImage(url: String?) {
        Glide.with(binding.podImage)
            .load(url)
            .dontAnimate()
            .into(binding.podImage)
    }

    /**
     * Toggles playback: pausing stores the position in pauseTime, and resuming seeks back to it.
     */
    private fun pauseOrResume() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_play_circle, null
                )
            )
            pauseTime = mediaPlayer.currentPosition
        } else if (::livePod.isInitialized) {
            // Nothing plays before a page has set livePod. A pauseTime of 0 is treated as nothing
            // started yet, so this path goes through the paid check and a fresh playAudio.
            if (pauseTime != 0) {
                // A stored position equal to the duration means the end was reached, so playback
                // restarts from 0.
                if (pauseTime == mediaPlayer.duration)
                    mediaPlayer.seekTo(0)
                else
                    mediaPlayer.seekTo(pauseTime)
                mediaPlayer.start()
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_pause_circle, null
                    )
                )
                // Restarts the slider updates, which stopped when playback paused.
                mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
            } else {
                if (livePod.price == 1) {
                    when (App.hasPackage) {
                        1 -> {
                            playAudio(livePod)

                        }
                        2 -> {
                            parentActivity.showPaymentProcessing()
                        }
                        else -> {
                            startActivity(Intent(parentActivity, Packs::class.java))
                        }
                    }
                } else
                    playAudio(livePod)
            }
        }
    }

    /**
     * Called by PlayListAdapter when a row is tapped. Tapping the episode that is already livePod
     * does nothing; any other item goes through the same paid check as next and previous.
     */
    override fun exploreItem(item: Pod) {
        if (item != livePod) {
            if (item.price == 1) {
                when (App.hasPackage) {
                    1 -> {
                        livePod = item
                        setUpUi()
                    }
                    2 -> {
                        parentActivity.showPaymentProcessing()
                    }
                    else -> {
                        startActivity(Intent(parentActivity, Packs::class.java))
                    }
                }
            } else {
                livePod = item
                setUpUi()
            }
        }
    }

    /**
     * Only logs; the seek happens when the touch ends.
     */
    override fun onStartTrackingTouch(slider: Slider) {
        Log.e("onStartTrackingTouch :", "#### onStartTrackingTouch")
    }

    /**
     * Seeks to the released slider position in milliseconds and resumes playback, even if it was
     * paused before the drag.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        mediaPlayer.pause()
        val progress = slider.value
        mediaPlayer.seekTo(progress.toInt())
        mediaPlayer.start()
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        if (binding.playOrPause.drawable !=
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle, null)
        ) {
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_pause_circle, null
                )
            )
        }
        Log.e("onStopTrackingTouch :", "#### onStopTrackingTouch")
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds within the hour. Example: 125,000 ms
     * gives minutes 125000 % 3600000 / 60000 = 2 and seconds 125000 % 60000 / 1000 = 5, so
     * "02:05".
     */
    fun getTimeString(millis: Int): String {

        val buf = StringBuffer()
        val minutes = millis % (1000 * 60 * 60) / (1000 * 60)
        val seconds = millis % (1000 * 60 * 60) % (1000 * 60) / 1000

        buf
            .append(String.format(Locale.FRANCE, "%02d", minutes))
            .append(":")
            .append(String.format(Locale.FRANCE, "%02d", seconds))

        return buf.toString()
    }

    /**
     * Stops and frees the player and removes any pending slider update, so the runnable does not
     * touch a released player.
     */
    private fun stopMediaPlayer() {
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the fragment is destroyed, so audio does not continue after it.
        stopMediaPlayer()
    }

    /**
     * Companion values are shared by all instances and outlive the fragment; a new FilteredPlayer
     * clears both, and playAudio clears the pause position.
     */
    companion object {
        /**
         * Playback position in milliseconds saved on pause. It is 0 when nothing was paused, which
         * pauseOrResume treats as a request for a fresh start.
         */
        var pauseTime = 0
        /**
         * Adapter position of livePod, used as the base for next and previous.
         */
        var liveIndex = 0
    }
}
