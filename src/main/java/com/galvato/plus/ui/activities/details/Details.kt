/*
 * Shows one article and up to four related articles, loading the data through DetailsViewModel.
 * onCreate either binds an article passed as a Parcelable right away or keeps only its id, then
 * setUpEvents sends a request keyed by "article_id" and observes the result and error LiveData.
 * onDetailsLoaded fills the main section and the related slots and stores each slot's id and paid
 * flag in fields, which the slot click handlers later read. A click either sends the user to Packs
 * or the payment dialog, or reloads this same screen with the chosen article through
 * getRelatedArticle. setUpEvents runs before setupUI, and the click handlers only act on data
 * after a successful response has filled the slot fields.
 */
package com.galvato.plus.ui.activities.details

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityDetailsBinding
import com.galvato.plus.models.Article
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.utilities.NetManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Details : BaseActivity() {

    /**
     * Ids of the articles shown in the four related slots. 0 means the slot has not been filled,
     * and openRelatedArticle treats 0 as nothing to open.
     */
    private var firstRelatedId = 0
    private var secondRelatedId = 0
    private var thirdRelatedId = 0
    private var fourthRelatedId = 0

    /**
     * Request parameters reused for every details call. Only "article_id" is ever written, so each
     * call overwrites the previous value.
     */
    private val detailsMap: MutableMap<String, Int> = HashMap()
    /**
     * Stays 0 when the screen was opened with a "mainArticle" extra. In that case onDetailsLoaded
     * leaves the main section as bindMainArticle drew it.
     */
    private var articleID: Int = 0
    /**
     * Copied from the paid-icon visibility of each slot at the end of onDetailsLoaded. A true
     * value makes that slot's click open Packs instead of the article.
     */
    private var firstIsPayed: Boolean = false
    private var secondIsPayed: Boolean = false
    private var thirdIsPayed: Boolean = false
    private var fourthIsPayed: Boolean = false
    private lateinit var viewModel: DetailsViewModel
    private lateinit var binding: ActivityDetailsBinding
    private lateinit var mainArticle: Article

    companion object {

        @JvmStatic
        private fun Details.onDetailsLoaded(loaded: Boolean?) {
            val details = this
            if (loaded == true) {
                // The main section is redrawn from the response only when the screen was opened by
                // id. When it was opened by a Parcelable, the local copy bound in onCreate or
                // getRelatedArticle is kept.
                if (details.articleID != 0) {
                    // This local value comes from the server response and shadows the mainArticle
                    // field.
                    val mainArticle = details.viewModel.details.articles
                    Glide.with(details.binding.mainImage)
                        .load(mainArticle.image)
                        .dontAnimate()
                        .into(details.binding.mainImage)

                    details.binding.topSectionTitle.text = mainArticle.subcategory
                    details.binding.topSectionDate.text =
                        details.getFormattedDate(mainArticle.createdAt)
                    details.binding.mainTitle.text = mainArticle.title
                    details.binding.mainDescription.text = mainArticle.content?.let {
                        HtmlCompat.fromHtml(
                            it, HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
                }
                // An empty linked list hides the whole related block. Otherwise slot 1 is always
                // filled, and slots 2 to 4 are shown or set GONE by list size. For example, a size
                // of 2 shows slots 1 and 2 and hides slots 3 and 4.
                if (details.viewModel.details.linkedArticles.isNotEmpty()) {
                    val article = details.viewModel.details.linkedArticles[0]
                    Glide.with(details.binding.relatedImage1)
                        .load(article.image)
                        .dontAnimate()
                        .into(details.binding.relatedImage1)

                    // The lock icon shows only when the user has no active package (hasPackage
                    // other than 1) and the article's price is 1. For example, hasPackage 0 with
                    // price 1 gives VISIBLE, and hasPackage 1 with price 1 gives INVISIBLE.
                    // INVISIBLE keeps the icon's space in the layout.
                    details.binding.icPayed1.visibility =
                        if (App.hasPackage == 1 || article.price != 1) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    details.binding.relatedTitle1.text = article.title
                    details.binding.relatedDate1.text = details.getFormattedDate(article.createdAt)
                    // A sportType outside 1 to 3 leaves the label's previous text unchanged.
                    when (article.sportType) {
                        1 -> {
                            details.binding.relatedSport1.text =
                                details.getString(R.string.football_big_title)
                        }

                        2 -> {
                            details.binding.relatedSport1.text =
                                details.getString(R.string.handball_big_title)
                        }

                        3 -> {
                            details.binding.relatedSport1.text =
                                details.getString(R.string.volleyball_big_title)
                        }
                    }
                    // This is read by onFirstRelatedClick through openRelatedArticle, which looks
                    // the article up again by this id.
                    details.firstRelatedId = article.id

                    if (details.viewModel.details.linkedArticles.size >= 2) {
                        details.binding.relatedImage2.visibility = View.VISIBLE
                        details.binding.relatedLayout2.visibility = View.VISIBLE
                        val article = details.viewModel.details.linkedArticles[1]
                        Glide.with(details.binding.relatedImage2)
                            .load(article.image)
                            .dontAnimate()
                            .into(details.binding.relatedImage2)

                        details.binding.icPayed2.visibility =
                            if (App.hasPackage == 1 || article.price != 1) View.INVISIBLE else View.VISIBLE
                        details.binding.relatedTitle2.text = article.title
                        details.binding.relatedDate2.text =
                            details.getFormattedDate(article.createdAt)
                        when (article.sportType) {
                            1 -> {
                                details.binding.relatedSport2.text =
                                    details.getString(R.string.football_big_title)
                            }

                            2 -> {
                                details.binding.relatedSport2.text =
                                    details.getString(R.string.handball_big_title)
                            }

                            3 -> {
                                details.binding.relatedSport2.text =
                                    details.getString(R.string.volleyball_big_title)
                            }
                        }
                        details.secondRelatedId = article.id
                    } else {
                        details.binding.relatedImage2.visibility = View.GONE
                        details.binding.relatedLayout2.visibility = View.GONE
                    }
                    if (details.viewModel.details.linkedArticles.size >= 3) {
                        details.binding.relatedImage3.visibility = View.VISIBLE
                        details.binding.relatedLayout3.visibility = View.VISIBLE
                        val article = details.viewModel.details.linkedArticles[2]
                        Glide.with(details.binding.relatedImage3)
                            .load(article.image)
                            .dontAnimate()
                            .into(details.binding.relatedImage3)

                        details.binding.icPayed3.visibility =
                            if (App.hasPackage == 1 || article.price != 1) View.INVISIBLE else View.VISIBLE
                        details.binding.relatedTitle3.text = article.title
                        details.binding.relatedDate3.text =
                            details.getFormattedDate(article.createdAt)
                        when (article.sportType) {
                            1 -> {
                                details.binding.relatedSport3.text =
                                    details.getString(R.string.football_big_title)
                            }

                            2 -> {
                                details.binding.relatedSport3.text =
                                    details.getString(R.string.handball_big_title)
                            }

                            3 -> {
                                details.binding.relatedSport3.text =
                                    details.getString(R.string.volleyball_big_title)
                            }
                        }
                        details.thirdRelatedId = article.id
                    } else {
                        details.binding.relatedImage3.visibility = View.GONE
                        details.binding.relatedLayout3.visibility = View.GONE
                    }
                    if (details.viewModel.details.linkedArticles.size >= 4) {
                        details.binding.relatedImage4.visibility = View.VISIBLE
                        details.binding.relatedLayout4.visibility = View.VISIBLE
                        val article = details.viewModel.details.linkedArticles[3]
                        Glide.with(details.binding.relatedImage4)
                            .load(article.image)
                            .dontAnimate()
                            .into(details.binding.relatedImage4)

                        details.binding.icPayed4.visibility =
                            if (App.hasPackage == 1 || article.price != 1) View.INVISIBLE else View.VISIBLE
                        details.binding.relatedTitle4.text = article.title
                        details.binding.relatedDate4.text =
                            details.getFormattedDate(article.createdAt)
                        when (article.sportType) {
                            1 -> {
                                details.binding.relatedSport4.text =
                                    details.getString(R.string.football_big_title)
                            }

                            2 -> {
                                details.binding.relatedSport4.text =
                                    details.getString(R.string.handball_big_title)
                            }

                            3 -> {
                                details.binding.relatedSport4.text =
                                    details.getString(R.string.volleyball_big_title)
                            }
                        }
                        details.fourthRelatedId = article.id
                    } else {
                        details.binding.relatedImage4.visibility = View.GONE
                        details.binding.relatedLayout4.visibility = View.GONE
                    }

                    // The paid flags come from the icons just set, so a click always matches what
                    // the user sees on that slot.
                    details.firstIsPayed = details.binding.icPayed1.visibility == View.VISIBLE
                    details.secondIsPayed = details.binding.icPayed2.visibility == View.VISIBLE
                    details.thirdIsPayed = details.binding.icPayed3.visibility == View.VISIBLE
                    details.fourthIsPayed = details.binding.icPayed4.visibility == View.VISIBLE
                } else {
                    details.binding.relatedRoot.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        private fun Details.onErrorMessageObserved(message: String?) {
            val details = this
            // The error is matched by substring, so the order of the branches decides the outcome.
            // A message containing both "401" and "Exception" logs the user out, because the 401
            // check comes first.
            Log.e("HErrorMessage Observe :", message.toString())
            when {
                message!!.contains("401") -> {
                    details.logout()
                }
                // Server, timeout and not-found errors only hide the related block. The main
                // article already on screen stays visible.
                message.contains("500") || message.contains("timeout") || message.contains("404") -> {
                    details.binding.relatedRoot.visibility = View.GONE
                }
                message.contains("Exception") || message.contains("429") -> {
                    details.binding.relatedRoot.visibility = View.GONE
                }
                else -> {
                    // Any message that matches none of the patterns is shown to the user as is.
                    Toast.makeText(details, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        private fun Details.onFirstRelatedClick(it: View?) {
            val details = this
            // A locked slot goes straight to Packs without the price and package checks in
            // openRelatedArticle. For example, price 1 with hasPackage 2 reaches Packs here and
            // never reaches the processing dialog.
            if (details.firstIsPayed) {
                val intent = Intent(details, Packs::class.java)
                details.startActivity(intent)
            } else {
                details.openRelatedArticle(details.firstRelatedId)
            }
        }

        @JvmStatic
        private fun Details.onSecondRelatedClick(it: View?) {
            val details = this
            if (details.secondIsPayed) {
                val intent = Intent(details, Packs::class.java)
                details.startActivity(intent)
            } else {
                details.openRelatedArticle(details.secondRelatedId)
            }
        }

        @JvmStatic
        private fun Details.onThirdRelatedClick(it: View?) {
            val details = this
            if (details.thirdIsPayed) {
                val intent = Intent(details, Packs::class.java)
                details.startActivity(intent)
            } else {
                details.openRelatedArticle(details.thirdRelatedId)
            }
        }

        @JvmStatic
        private fun Details.onFourthRelatedClick(it: View?) {
            val details = this
            if (details.fourthIsPayed) {
                val intent = Intent(details, Packs::class.java)
                details.startActivity(intent)
            } else {
                details.openRelatedArticle(details.fourthRelatedId)
            }
        }
    }


    /**
     * The steps run in a fixed order: the layout is inflated before anything is bound, and the
     * token is loaded into App before setUpEvents issues its request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[DetailsViewModel::class.java]
        // prefs is declared outside this class and assigned here before it is read on the next
        // line.
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        App.userToken = prefs.getString("ACCESS_TOKEN", "").toString()
        if (intent.hasExtra("mainArticle")) {
            // The article from the extra is drawn at once, before any network response arrives.
            mainArticle = intent.getParcelableExtra("mainArticle") as Article
            bindMainArticle(mainArticle)
        } else {
            articleID = intent.getIntExtra("articleID", 0)
        }
        setUpEvents()
        setupUI()
    }

    /**
     * Draws the top section from a local Article, duplicating the main-section part of
     * onDetailsLoaded.
     */
    private fun bindMainArticle(article: Article) {
        Glide.with(binding.mainImage).load(article.image).dontAnimate().into(binding.mainImage)
        binding.topSectionTitle.text = article.subcategory
        binding.topSectionDate.text = getFormattedDate(article.createdAt)
        binding.mainTitle.text = article.title
        binding.mainDescription.text = article.content?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    // Reads the leading yyyy-MM-dd part of the date; French shows it day first
    private fun getFormattedDate(dateString: String?): String {
        // Non-empty input must be at least ten characters long, or substring throws. Characters 0
        // to 3 are the year, 5 to 6 the month and 8 to 9 the day, and anything after them is
        // dropped.
        return if (!dateString.isNullOrEmpty()) {
            var day: String
            var month: String
            var year: String

            // Only the exact value "fr" gets day-first order. Every other language keeps the
            // year-first order.
            if (App.lang == "fr") {
                day = dateString.substring(8, 10)
                month = dateString.substring(5, 7)
                year = dateString.substring(0, 4)

                "$day-$month-$year"
            } else {
                year = dateString.substring(0, 4)
                month = dateString.substring(5, 7)
                day = dateString.substring(8, 10)

                "$year-$month-$day"
            }
        } else {
            ""
        }
    }

    /**
     * Switches the screen to another article in place instead of starting a new activity. Its
     * related slots are refreshed when the new response reaches onDetailsLoaded.
     */
    private fun getRelatedArticle(article: Article) {
        if (!NetManager.hasInternetConnection(this)) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
        } else {
            detailsMap["article_id"] = article.id
            viewModel.getDetails(detailsMap)
        }
        // This binds the article even without a connection, so the top section changes while the
        // related slots still show the earlier data.
        bindMainArticle(article)
        // Scrolls back to the top so the newly bound article is visible after tapping a slot near
        // the bottom.
        binding.nested.smoothScrollTo(0, 0)
    }

    private fun logout() {
        val intent = Intent(this, NewLogin::class.java)
        intent.putExtra("logOut", "1")
        // Clearing the task removes this screen and anything below it, so Back cannot return to
        // content that needs the token. NewLogin receives "logOut" set to "1".
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun openRelatedArticle(id: Int) {
        // 0: no related article is in this slot yet (details not loaded, or fewer than four).
        if (id == 0) return
        val linkedArticles = viewModel.details.linkedArticles
        val filteredList = ArrayList<Article>()

        // Finds the slot's article again by id in the current response instead of keeping a
        // reference to it.
        for (article in linkedArticles) {
            if (article.id == id) {
                filteredList.add(article)
            }
        }

        // When several linked articles share an id, the first match is used.
        val targetArticle = filteredList[0]
        // Price 0 opens for everyone. A non-zero price opens only when hasPackage is 1, shows the
        // processing dialog when it is 2, and goes to Packs for any other value.
        if (targetArticle.price == 0) {
            getRelatedArticle(targetArticle)
        } else {
            when (App.hasPackage) {
                1 -> getRelatedArticle(targetArticle)
                2 -> showPaymentProcessing()
                else -> startActivity(Intent(this, Packs::class.java))
            }
        }
    }


    private fun setUpEvents() {
        if (!NetManager.hasInternetConnection(this)) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
        } else {
            // An id passed in the intent takes priority. A 0 id falls back to the Parcelable
            // article's id.
            detailsMap["article_id"] = articleID.takeIf { it != 0 } ?: mainArticle.id
            viewModel.getDetails(detailsMap)
        }
        // Both observers are bound to this activity's lifecycle. LiveData delivers its latest
        // value when observation starts, so a response that lands before this line is still
        // handled.
        viewModel.detailsSuccess.observe(this) { onDetailsLoaded(it) }
        viewModel.errorMessage.observe(this) { onErrorMessageObserved(it) }
    }

    private fun setupUI() {
        // Only the images react to clicks. The title and date views of a slot are not clickable.
        binding.relatedImage1.setOnClickListener { onFirstRelatedClick(it) }
        binding.relatedImage2.setOnClickListener { onSecondRelatedClick(it) }
        binding.relatedImage3.setOnClickListener { onThirdRelatedClick(it) }
        binding.relatedImage4.setOnClickListener { onFourthRelatedClick(it) }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing Back, and its single OK button
     * only dismisses it.
     */
    private fun showPaymentProcessing() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.dear_fan))
        builder.setMessage(getString(R.string.payment_processing))
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }
}
