/*
 * Runs a podcast player screen: it pages Pod items from PlayerViewModel into a PlayListAdapter,
 * plays the selected pod through a MediaPlayer, and keeps a slider and time labels in step through
 * SeekbarUpdater posted on a main-thread handler. The first page comes from App.podsCache when
 * that is non-empty, otherwise from loadPodcasts, and onPodSuccess appends later pages that
 * onScrollChanged requests near the bottom. Row taps and the next and previous buttons set livePod
 * and go through setUpUi to playAudio, with price 1 pods gated on App.hasPackage. liveIndex and
 * pauseTime live in the companion.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.galvato.plus.R
import com.galvato.plus.adapters.PlayListAdapter
import com.galvato.plus.databinding.FragmentPlayerBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.utilities.NetManager
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale

/**
 * Serves as the slider touch listener and as the adapter's item-click listener, so exploreItem
 * receives taps on playlist rows.
 */
class Player : Fragment(), Slider.OnSliderTouchListener,
    ItemClick<Pod> {
    private lateinit var viewModel: PlayerViewModel

    // Media player
    var mediaPlayer = MediaPlayer()
    init { pauseTime = 0; liveIndex = 0 }
    /**
     * Bound to the main looper, so SeekbarUpdater writes views on the UI thread; stopMediaPlayer
     * and the completion listener remove its pending posts.
     */
    val mSeekbarUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy so one runnable instance is built and both posted and removed; removeCallbacks only
     * matches that same instance.
     */
    private val mUpdateSeekbar: Runnable by lazy { SeekbarUpdater(this) }
    /**
     * Request headers passed to setDataSource for every stream; filled on a background coroutine
     * in onViewCreated.
     */
    private val headerMap: MutableMap<String, String> = HashMap()

    /**
     * Row count of the adapter; playNextAudio uses it as the upper bound for liveIndex + 1.
     */
    private var playListSize = 1
    /**
     * Page last requested or shown; starts at 1 so the first load asks for page 1.
     */
    private var currentPage = 1
    private var recyclerEnabled = true
    /**
     * Pixel distance from the bottom at which paging starts; onViewCreated replaces it with three
     * 190 dp rows, e.g. density 2 gives 3 * 380 = 1140.
     */
    private var childHeight = 300
    private lateinit var adapter: PlayListAdapter

    private lateinit var parentActivity: MainActivity

    // Paging
    private var isLoading = false
    /**
     * Last page reported by the view model; while it is 0, lastPage > currentPage fails and no
     * further page is requested.
     */
    private var lastPage = 0
    /**
     * Internal so SeekbarUpdater can write the slider and time label.
     */
    internal lateinit var binding: FragmentPlayerBinding
    /**
     * Unset until a first page arrives; pauseOrResume checks isInitialized before playing.
     */
    private lateinit var livePod: Pod

    /**
     * After release this MediaPlayer can't be used again, so playAudio builds a new one; removing
     * the updater keeps it from polling the released player.
     */
    private fun stopMediaPlayer() {
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerBinding.inflate(layoutInflater, container, false)
        // For "ar" the rollback and forward buttons swap icons: rollback shows ic_forward10 and
        // forward shows ic_replay10.
        if (App.lang == "ar") {
            binding.rollback.setImageResource(R.drawable.ic_forward10)
            binding.forward.setImageResource(R.drawable.ic_replay10)
        }
        return binding.root
    }

    /**
     * Playback is released only when the fragment itself is destroyed; onPause just pauses.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMediaPlayer()
        Log.e("onDestroy: ", "called")
    }

    /**
     * Pausing here stops audio while the screen is hidden, and the play icon lets the next tap
     * resume.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_play_circle,
                    null
                )
            )
            // pauseTime lives in the companion; a new Player and playAudio clear it. A non-zero value
            // makes pauseOrResume resume instead of starting anew.
            pauseTime = mediaPlayer.currentPosition
        }
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            viewModel = ViewModelProvider(this)[PlayerViewModel::class.java]

        // Runs on a background dispatcher without being awaited; until it finishes, childHeight
        // stays at 300.
        CoroutineScope(Dispatchers.Default).launch {
            headerMap["User-Agent"] = "YOUR_USER_AGENT_KEY"

            /* Distance from the bottom of the list at which the next page starts loading */
            val itemHeight = resources?.displayMetrics?.density?.let { 190 * it } ?: 300f
            // Three rows of 190 dp, e.g. density 3 gives 570 * 3 = 1710 px.
            childHeight = (3 * itemHeight).toInt()
        }
        // Slider values are milliseconds, so labels show them as mm:ss.
        binding.seekbar.setLabelFormatter { getTimeString(it.toInt()) }
        // setupUI must run first, so the adapter exists before the podSuccess observer can deliver
        // into it.
        setupUI()
        setUpEvents()
    }


    /**
     * Fills image, title and description for livePod without starting playback; used when a first
     * page arrives, so nothing autoplays.
     */
    private fun initUI() {
        setPodImage(livePod.icon)
        binding.podTitle.text = livePod.title
        // The description is parsed as HTML; a null description leaves the text null.
        binding.podDescription.text = livePod.description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    private fun setPodImage(icon: String?) {
        // dontAnimate shows the new image without a transition when the pod changes.
        Glide.with(binding.podImage).load(icon).dontAnimate().into(binding.podImage)
    }

    private fun setUpEvents() {
        binding.playOrPause.setOnClickListener(this::onPlayPauseClicked)
        binding.prev.setOnClickListener(this::onPreviousClicked)
        binding.next.setOnClickListener(this::onNextClicked)
        binding.rollback.setOnClickListener(this::onRollbackClicked)
        binding.forward.setOnClickListener(this::onForwardClicked)
        binding.seekbar.addOnSliderTouchListener(this)


        // Observe values of pagination and error
        viewModel.errorMessage.observe(viewLifecycleOwner, this::onErrorMessage)
        viewModel.podSuccess.observe(viewLifecycleOwner, this::onPodSuccess)
    }

    private fun setupUI() {

        /** Setup players UI */

        adapter = PlayListAdapter(this)
        // The adapter is built with this fragment as its click listener, so row taps reach
        // exploreItem.
        binding.playListRecycler.adapter = adapter
        // Paging listens to the NestedScrollView's scroll rather than to the recycler.
        binding.nested.setOnScrollChangeListener(this::onScrollChanged)


        // A cached first page is reused without a request; otherwise the progress bar stays until
        // onPodSuccess or onErrorMessage hides it.
        if (App.podsCache.isEmpty()) {
            binding.progress.visibility = View.VISIBLE
            viewModel.loadPodcasts(currentPage)
        } else {
            adapter.addFirstPodsPage(App.podsCache)
            binding.playListCount.text = getString(R.string.pods_count, adapter.itemCount.toString())
            binding.progress.visibility = View.INVISIBLE

            // Set live pod upon entry of player fragment
            livePod = App.podsCache[0]
            liveIndex = 0
            playListSize = adapter.itemCount
            initUI()

             // Setting currentPage equal to App.podsLoadedPages also makes onPodSuccess ignore a
             // repeated delivery of that same page.
             currentPage = App.podsLoadedPages
            // Taken from the view model here; if it holds 0, onScrollChanged requests no further
            // page.
            lastPage = viewModel.lastPage
        }

    }


    /**
     * Shared by every Player instance, and kept after the fragment is destroyed; a new Player
     * clears both.
     */
    companion object {
        var liveIndex = 0
        var pauseTime = 0
    }

    /**
     * Loads when the scroll is within childHeight of the bottom: content 5000, view 1500 and
     * childHeight 900 trigger once scrollY >= 2600.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY >= (v.getChildAt(0).measuredHeight - v.measuredHeight - childHeight)) {

            // isLoading blocks repeat requests while the scroll keeps firing, and onPodSuccess or
            // an error clears it. lastPage stops paging after the last page.
            if (!isLoading && lastPage>currentPage) {
                // Without a connection nothing is requested and currentPage stays, so the next
                // scroll near the bottom tries again.
                if (!NetManager.hasInternetConnection(requireContext())) {
                    Toast.makeText(requireContext(), getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                } else {
                    isLoading = true
                    // Incremented before the request, so onPodSuccess sees the page it is
                    // receiving; an error takes it back.
                    currentPage++
                    viewModel.loadPodcasts(currentPage)
                }

            }
        }
    }

    /**
     * Unlike initUI, this also starts livePod and moves liveIndex to its row, so next and previous
     * step from the pod just chosen.
     */
    private fun setUpUi() {
        // Load audio
        setPodImage(livePod.icon)
        binding.podTitle.text = livePod.title
        binding.podDescription.text = livePod.description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }


        // Stop the currently playing audio and play the newly selected audio
        if (mediaPlayer.isPlaying) {
            stopMediaPlayer()
            playAudio(livePod)
        } else {
            playAudio(livePod)
        }

        // Get and set new audio position in list
        liveIndex = adapter.getPodIndex(livePod)
    }

    private fun onNextClicked(v: View) = playNextAudio()


    private fun onPreviousClicked(v: View) = playPreviousAudio()
    private fun onForwardClicked(v: View) = forwardPodcast()
    private fun onRollbackClicked(v: View) = rollBack()
    private fun onPlayPauseClicked(v: View) = pauseOrResume()
    /**
     * Sorts errors by substring: "401" logs out through MainActivity; server, timeout, not-found,
     * rate-limit and exception texts only show the empty view when the list has no rows; any other
     * text appears as a toast.
     */
    private fun onErrorMessage(errorMessage: String) {

        binding.progress.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false
            currentPage--
        }
        if (errorMessage.contains("401")) {
            // The host must be MainActivity; the cast throws otherwise.
            parentActivity = activity as MainActivity
            parentActivity.logout()
        } else if (errorMessage.contains("500") || errorMessage.contains("timeout") || errorMessage.contains(
                "404"
            ) || errorMessage.contains("Exception") || errorMessage.contains("429")
        ) {
            if (adapter.itemCount == 0) binding.noItems.visibility = View.VISIBLE
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toggles playback: a playing pod pauses and saves its position; otherwise livePod either
     * starts from the top or resumes from pauseTime.
     */
    private fun pauseOrResume() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_play_circle,
                    null
                )
            )
            pauseTime = mediaPlayer.currentPosition
        } else if (::livePod.isInitialized) {
            // Nothing plays before a page has set livePod. Zero means nothing has played yet, so the
            // price check runs. Price 1 is paid. A package state of 1 plays, 2 means payment is
            // pending, anything else opens Packs.
            if (pauseTime == 0) {
                // Paid podcast
                if (livePod.price == 1) {
                    when (App.hasPackage) {
                        // Package active
                        1 -> playAudio(livePod) // Play audio

                        // Payment being processed
                        2 -> showPaymentProcessing()

                        else -> startActivity(Intent(activity, Packs::class.java))
                    }
                } else {
                    //play audio
                    playAudio(livePod)
                }
            } else {
                // A pod paused at its very end restarts: pauseTime 180000 with duration 180000
                // seeks to 0.
                if (pauseTime == mediaPlayer.duration) {
                    mediaPlayer.seekTo(0)
                } else {
                    mediaPlayer.seekTo(pauseTime)
                }
                mediaPlayer.start()
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_pause_circle,
                        null
                    )
                )
                // Delay 0 starts the updater at once; it then reposts itself while playing.
                mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
            }
        }
    }

    /**
     * Each call releases the old MediaPlayer and builds a new one. prepare() is synchronous, so the
     * duration read below is already known.
     */
    private fun playAudio(pod: Pod) {
        // The old stream is freed before the new one opens.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
        // Zero marks the new pod as not paused yet, so an old position never applies to it.
        pauseTime = 0
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(
                AudioAttributes.CONTENT_TYPE_MUSIC
            ).setUsage(AudioAttributes.USAGE_MEDIA).build()
        )
        try {
            // The stream is pod.soundUrl with headerMap as request headers; an unreachable stream
            // lands in the IOException branch and leaves the play icon.
            mediaPlayer.setDataSource(requireContext(), prepareAudioStreamUri(pod.soundUrl), headerMap)
            mediaPlayer.prepare()
            mediaPlayer.start()
            // pauseTime keeps its last value here, so a later tap either restarts the pod through
            // the price check when it is 0 or resumes from the last pause point.
            mediaPlayer.setOnCompletionListener {
                mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar)
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_play_circle,
                        null
                    )
                )
            }

            val totalDuration = mediaPlayer.duration
            // The slider range is the duration in milliseconds, the unit SeekbarUpdater writes and
            // onStopTrackingTouch seeks to.
            binding.seekbar.valueTo = totalDuration.toFloat()
            binding.duration.text = getTimeString(totalDuration)
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        } catch (e: IOException) {
            Log.e("IO Exception :", "${e.message}")
        } catch (illegalStateException: IllegalStateException) {
            Log.e("IllegalStateException: ", "${illegalStateException.message}")
        } finally {
            // Shows the pause icon only if playback started.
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

    private fun prepareAudioStreamUri(soundUrl: String?): Uri = Uri.parse(soundUrl)


    private fun onPodSuccess(isSuccess: Boolean) {

        // Skips pages already counted in App.podsLoadedPages, as when LiveData redelivers to a
        // new view.
        if (isSuccess && currentPage != App.podsLoadedPages) {

            /** Pods from api */
            val podcasts = viewModel.pods

            // Page 1 replaces the list and makes its first pod livePod without playing; later
            // pages are appended.
            if (currentPage == 1) {
                /** First page */
                adapter.addFirstPodsPage(podcasts)
                if (podcasts.isNotEmpty()) {
                    livePod = podcasts[0]
                    initUI()
                    liveIndex = adapter.getPodIndex(livePod)
                }
            } else {
                adapter.addPods(podcasts)
            }

            playListSize = adapter.itemCount
            binding.playListCount.text = getString(R.string.pods_count, playListSize.toString())
            binding.progress.visibility = View.INVISIBLE
            lastPage = viewModel.lastPage
            isLoading = false
            App.podsLoadedPages = currentPage
            // An empty result hides the scroll view and shows the empty message.
            if (adapter.itemCount == 0) {
                binding.nested.visibility = View.INVISIBLE
                binding.noItems.visibility = View.VISIBLE
            }
            // Resetting to false makes the observer's next delivery a no-op.
            viewModel.podSuccess.value = false
        }
    }

    /**
     * Moves on only while a next row exists: with 20 rows and liveIndex 19, 20 < 20 fails and
     * nothing happens. A paid pod passes the same package check as pauseOrResume, and livePod
     * stays unchanged when the check fails.
     */
    private fun playNextAudio() {
        if (liveIndex + 1 < playListSize) {
            val pod = adapter.getItemAtIndex(liveIndex + 1)
            if (pod.price == 1) {
                when (App.hasPackage) {
                    // Package active
                    1 -> {
                        livePod = pod
                        setUpUi()
                    }

                    // Payment being processed
                    2 -> showPaymentProcessing()

                    else -> startActivity(Intent(activity, Packs::class.java))
                }
            } else {
                livePod = pod
                setUpUi()
            }
        }
    }

    /**
     * Mirrors playNextAudio toward row 0; at liveIndex 0 nothing happens.
     */
    private fun playPreviousAudio() {
        if (liveIndex - 1 >= 0) {
            val pod = adapter.getItemAtIndex(liveIndex - 1)
            if (pod.price == 1) {
                when (App.hasPackage) {
                    // Package active
                    1 -> {
                        livePod = pod
                        setUpUi()
                    }

                    // Payment being processed
                    2 -> showPaymentProcessing()

                    else -> startActivity(Intent(activity, Packs::class.java))
                }
            } else {
                livePod = pod
                setUpUi()
            }
        }
    }

    /**
     * Skips 10 s ahead only when that stays within the duration: position 175000 of 180000 gives
     * 185000, so no seek. Either way the player starts, so a paused pod begins playing.
     */
    private fun forwardPodcast() {
        mediaPlayer.pause()
        val seekPosition: Int = mediaPlayer.currentPosition + 10000
        if (seekPosition <= mediaPlayer.duration) {
            mediaPlayer.seekTo(seekPosition)
            mediaPlayer.start()
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
            if (binding.playOrPause.drawable != ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pause_circle,
                    null
                )
            ) {
                binding.playOrPause.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_pause_circle,
                        null
                    )
                )
            }
        } else {
            mediaPlayer.start()
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        }
    }

    /**
     * Steps 10 s back, clamped at 0: position 4000 gives -6000, so it seeks to 0. Playback always
     * starts and the pause icon is set.
     */
    private fun rollBack() {
        mediaPlayer.pause()
        val seekBackwardPosition: Int = mediaPlayer.currentPosition - 10000
        if (seekBackwardPosition >= 0) {
            mediaPlayer.seekTo(seekBackwardPosition)
        } else {
            mediaPlayer.seekTo(0)
        }
        mediaPlayer.start()
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        if (binding.playOrPause.drawable != ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_circle,
                null
            )
        ) {
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pause_circle,
                    null
                )
            )
        }
    }

    /**
     * Non-cancelable dialog for App.hasPackage 2; only OK dismisses it.
     */
    private fun showPaymentProcessing() = MaterialAlertDialogBuilder(requireContext())
        .setCancelable(false)
        .setTitle(getString(R.string.dear_fan))
        .setMessage(getString(R.string.payment_processing))
        .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }.create().show()

    /**
     * A tap on the row already live does nothing; the match uses Pod's equals.
     */
    override fun exploreItem(item: Pod) {
        Log.e("Player explorePodcast :", item.toString())
        if (item != livePod) {
            if (item.price == 1) {
                when (App.hasPackage) {
                    // Package active
                    1 -> {
                        livePod = item
                        setUpUi()
                    }

                    // Payment being processed
                    2 -> showPaymentProcessing()

                    else -> startActivity(Intent(activity, Packs::class.java))
                }
            } else {
                livePod = item
                setUpUi()
            }
        }
    }

    override fun onStartTrackingTouch(slider: Slider) {
        Log.e("onStartTrackingTouch :", "#### onStartTrackingTouch")
    }

    /**
     * Seeks once the drag ends, not on every move; the slider value is milliseconds. Playback
     * starts even if the pod was paused.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        mediaPlayer.pause()
        mediaPlayer.seekTo(slider.value.toInt())
        mediaPlayer.start()
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
        if (binding.playOrPause.drawable != ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_circle,
                null
            )
        ) {
            binding.playOrPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pause_circle,
                    null
                )
            )
        }
        Log.e("onStopTrackingTouch :", "#### onStopTrackingTouch")
    }

    /**
     * Formats milliseconds as mm:ss and drops whole hours: 3725000 ms leaves 125000, giving
     * minutes 2 and seconds 5, so "02:05". A fixed locale keeps the digit format the same on any
     * device locale.
     */
    internal fun getTimeString(duration: Int): String {
        val buf = StringBuffer()
        val minutes = duration % (1000 * 60 * 60) / (1000 * 60)
        val seconds = duration % (1000 * 60 * 60) % (1000 * 60) / 1000

        buf
            .append(String.format(Locale.FRANCE, "%02d", minutes))
            .append(":")
            .append(String.format(Locale.FRANCE, "%02d", seconds))

        return buf.toString()
    }
}
