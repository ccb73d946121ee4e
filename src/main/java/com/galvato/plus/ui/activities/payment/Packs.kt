/*
 * Lists subscription packs page by page and lets the user pay for the chosen one by bank order,
 * through a phone operator, or with a recharge code typed in or scanned as a QR code. All network
 * work goes through PacksViewModel, and the LiveData observers registered in setUpEvents react to
 * its results: they fill the adapter, open the bank payment screen, show the activation result or
 * handle errors. The scroll listener and the observers share currentPage, lastPage and isLoading
 * to request each next page once. recyclerEnabled blocks a second pick while a payment flow is
 * open, and selectedPackId carries the picked pack into code validation.
 */
package com.galvato.plus.ui.activities.payment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.galvato.plus.R
import com.galvato.plus.adapters.PacksAdapter
import com.galvato.plus.databinding.ActivityPacksBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.SubscriptionModel
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.ussd.USSDRegister
import com.galvato.plus.utilities.NetManager

class Packs : BaseActivity(), ItemClick<SubscriptionModel> {

    private lateinit var binding: ActivityPacksBinding
    private lateinit var adapter: PacksAdapter
    /**
     * Holds totalPages from the latest page response and stays 0 until the first one arrives.
     */
    private var lastPage = 0
    /**
     * One-based number of the last page requested; raised before a next-page request and lowered
     * again if that request fails.
     */
    private var currentPage = 1
    /**
     * Set only for next-page requests made by the scroll listener; the first load in setUpEvents
     * leaves it false.
     */
    private var isLoading = false
    private lateinit var viewModel: PacksViewModel
    /**
     * While false, taps on packs are ignored; cancelled dialogs, some dialog buttons and onResume
     * set it back to true.
     */
    private var recyclerEnabled = true
    /**
     * String form of the picked pack id, used by both the scanner result and the voucher popup
     * when validating a code.
     */
    private var selectedPackId = ""
    /**
     * Read from the "ACCOUNT_VALID" preference, default false; it decides whether bank and cash
     * payment are offered or the profile screen opens.
     */
    private var hasValidAccount = false
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts; on denial nothing is opened and no message is shown.
     */
    private val requestSinglePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { // Handle permission requests
        if (it) openScanner()
    }
    /**
     * Null contents means the scan was backed out of; otherwise the scanned text is validated for
     * selectedPackId and the spinner stays until a result or error observer hides it.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents == null) {
            Toast.makeText(this, getString(R.string.scan_cancelled), Toast.LENGTH_LONG).show()
        } else {
            viewModel.validateRechargeCode(selectedPackId, result.contents.toString())
            binding.progress.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPacksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity-scoped view model outlives configuration changes; uiSetUp must run before
        // setUpEvents because the observers add pages to the adapter.
        viewModel = ViewModelProvider(this)[PacksViewModel::class.java]
        uiSetUp()
        setUpEvents()
    }


    override fun onResume() {
        super.onResume()
        // Returning from the operator list, bank payment or profile screen re-enables picking,
        // since those paths dismiss dialogs without firing their cancel listeners.
        recyclerEnabled = true
    }


    private fun uiSetUp() {
        // The adapter is given this activity as its ItemClick listener.
        adapter = PacksAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        binding.packsRecycler.layoutManager = layoutManager
        binding.packsRecycler.itemAnimator = DefaultItemAnimator()
        binding.packsRecycler.adapter = adapter
        binding.packsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (!isLoading) {
                    // Paging stops once the page counter equals totalPages, for example after page
                    // 3 of 3.
                    if (lastPage != currentPage) {
                        val visibleItemCount = layoutManager.childCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        // Triggers within two items of the end: with 10 items, 4 visible and the
                        // first at 5, 4 + 5 = 9 >= 8, so the next page is requested.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2) {
                            // On an empty list the first position is -1 and -1 >= -2 would pass,
                            // so without this a scroll could request page 2 before page 1 arrives.
                            if (firstVisibleItemPosition >= 0) {
                                if (!NetManager.hasInternetConnection(this@Packs)) {
                                    Toast.makeText(
                                        this@Packs,
                                        getString(R.string.check_internet),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // Set before the request so the scroll callbacks that follow
                                    // do not ask for the same page again. The packsSuccess
                                    // or errorMessage observer clears it.
                                    isLoading = true
                                    currentPage += 1
                                    viewModel.loadPacks(currentPage)
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    private fun setUpEvents() {
        // Requests page 1 with the spinner shown; without a connection only a toast appears and no
        // request is made.
        if (!NetManager.hasInternetConnection(this)) Toast.makeText(
            this,
            getString(R.string.check_internet),
            Toast.LENGTH_SHORT
        ).show() else {
            binding.progress.visibility = View.VISIBLE
            viewModel.loadPacks(currentPage)
        }
        // On success the page is read from packsPage: an empty first page shows the no-packs view,
        // a later page is appended, and lastPage and isLoading are updated. The spinner hides
        // whatever the flag is.
        viewModel.packsSuccess.observe(this) { success ->
            if (success == true) viewModel.packsPage?.let {
                if (currentPage == 1) {
                    if (it.subscriptions.isEmpty()) binding.noPacks.visibility = View.VISIBLE
                    else {
                        binding.noPacks.visibility = View.GONE
                        adapter.addFirstPacksPage(it.subscriptions)
                    }
                } else adapter.addNewPacksPage(it.subscriptions)
                lastPage = it.totalPages
                isLoading = false
            }
            binding.progress.visibility = View.INVISIBLE
        }
        // Hands the order's url, token, id and headers to the bank payment screen; recyclerEnabled
        // stays false until onResume.
        viewModel.orderSuccess.observe(this) { success ->
            if (success == true) viewModel.order?.let {
                val intent = Intent(this, BankOnlinePayment::class.java).apply {
                    putExtra("baseUrl", it.url)
                    putExtra("token", it.token)
                    putExtra("orderID", it.order.order_id)
                    putExtra("auth", it.headers)
                }
                startActivity(intent)
            }
            binding.progress.visibility = View.INVISIBLE
        }
        // The result dialog is shown for both outcomes.
        viewModel.rechargeByCodeSuccess.observe(this) { success ->
            binding.progress.visibility = View.INVISIBLE
            showResultDialog(success)
        }
        viewModel.errorMessage.observe(this) {
            Log.e("PErrorMessage Observe :", it.toString())
            binding.progress.visibility = View.INVISIBLE
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false
                currentPage--
            }
            // A message containing "401" logs the user out; messages containing 500, timeout, 404,
            // Exception or 429 are only logged; any other text, such as "Invalid code", is shown
            // as a toast.
            if (it.contains("401")) logout() else if (!(it.contains("500") ||
                it.contains("timeout") || it.contains("404") ||
                it.contains("Exception") || it.contains("429"))
            ) Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        binding.closeBtn.setOnClickListener { onBackPressed() }
        // Read once, when the activity is created.
        hasValidAccount = prefs.getBoolean("ACCOUNT_VALID", false)
    }

    private fun goToCompleteProfile() {
        startActivity(Intent(this, USSDRegister::class.java))
    }

    /**
     * The dialog opens before selectedPackId is set, but both happen in this call, so any button
     * tapped later sees the new id.
     */
    override fun exploreItem(item: SubscriptionModel) {
        if (recyclerEnabled) {
            showPaymentMethodDialog(
                item.subscription_id,
                item.only_for_operator,
                item.available_operator
            )
            selectedPackId = item.subscription_id.toString()
            recyclerEnabled = false
        }
    }

    /**
     * Shows whether the code activated the pack. On success the button also closes this screen,
     * and the pack flag and end date from the response are stored in App and saved under HAS_PACK
     * and PACK_END.
     */
    private fun showResultDialog(success: Boolean) {
        val view = layoutInflater.inflate(R.layout.code_recharge_result, null)
        val resultBtn = view.findViewById<MaterialButton>(R.id.result_btn)
        val msgText = view.findViewById<TextView>(R.id.msg)
        val dialog = MaterialAlertDialogBuilder(this).create()
        msgText.text =
            if (success) getString(R.string.pack_activated) else getString(R.string.activation_failure)
        dialog.setView(view)
        dialog.setCancelable(true)
        resultBtn.setOnClickListener {
            dialog.dismiss()
            if (success) finish()
        }
        // Fires only on back or an outside tap; dismissing through the button does not call it.
        dialog.setOnCancelListener { recyclerEnabled = true }
        dialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        dialog.show()
        if (success) {
            App.hasPackage = viewModel.rechargeByCodeResponse.has_package
            App.packageDateEnd = viewModel.rechargeByCodeResponse.subscription_date_end
            // apply writes the preferences in the background while the in-memory App values are
            // already set.
            prefs.edit().putInt("HAS_PACK", App.hasPackage).putString("PACK_END", App.packageDateEnd).apply()
        }
    }

    /**
     * Lets the user choose between typing a voucher and scanning a QR code; either choice
     * re-enables the list.
     */
    private fun showRechargeCodesPopup() {
        val view = layoutInflater.inflate(R.layout.recharge_code_dialog, null)
        val voucher = view.findViewById<MaterialButton>(R.id.voucher)
        val qrCodeBtn = view.findViewById<MaterialButton>(R.id.qr_code_btn)
        val dialog = MaterialAlertDialogBuilder(this).create()
        dialog.setView(view)
        dialog.setCancelable(true)
        voucher.setOnClickListener {
            dialog.dismiss()
            showVoucherValidationPopup()
            recyclerEnabled = true
        }
        qrCodeBtn.setOnClickListener {
            dialog.dismiss()
            // With camera permission already granted the scanner opens at once; otherwise the
            // permission callback opens it when access is granted.
            if (checkPermissions()) openScanner() else requestSinglePermission.launch(Manifest.permission.CAMERA)
            recyclerEnabled = true
        }
        dialog.setOnCancelListener { recyclerEnabled = true }
        dialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        dialog.show()
    }

    private fun checkPermissions(): Boolean = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    private fun openScanner() {
        // Only QR codes are read, camera id 0 is passed as an extra, the beep is off and the
        // barcode image is kept in the result.
        val scanOptions = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            setPrompt(getString(R.string.powred_by))
            addExtra("SCAN_CAMERA_ID", 0)
            setBeepEnabled(false)
            setBarcodeImageEnabled(true)
        }
        barcodeLauncher.launch(scanOptions)
    }

    /**
     * Asks for a recharge code by hand for the pack in selectedPackId.
     */
    private fun showVoucherValidationPopup() {
        val view = layoutInflater.inflate(R.layout.voucher_dialog, null)
        val edCode = view.findViewById<TextInputEditText>(R.id.ed_code)
        val validationBtn = view.findViewById<MaterialButton>(R.id.validate_btn)
        val dialog = MaterialAlertDialogBuilder(this).create()
        dialog.setView(view)
        dialog.setCancelable(true)
        validationBtn.setOnClickListener {
            // An empty field shows a toast and keeps the dialog open, so the user can retry.
            if (edCode.text.isNullOrEmpty())
                Toast.makeText(
                    this,
                    getString(R.string.enter_recharge_code_error),
                    Toast.LENGTH_SHORT
                ).show()
            else {
                viewModel.validateRechargeCode(selectedPackId, edCode.text.toString())
                binding.progress.visibility = View.VISIBLE
                dialog.dismiss()
            }
        }
        dialog.setOnCancelListener { recyclerEnabled = true }
        dialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        dialog.show()
    }

    /**
     * Chooses which payment buttons to show. Operator-only packs offer just the operator screen.
     * Packs with no operators offer bank and cash, or go straight to the profile screen when the
     * account is not valid. Other packs offer all three and check the account when bank or cash is
     * tapped.
     */
    private fun showPaymentMethodDialog(
        subscriptionId: Int,
        onlyForOperator: Boolean?,
        availableOperator: ArrayList<Int>
    ) {
        val view = layoutInflater.inflate(R.layout.payment_method_dialog, null)
        val bankMethodBtn = view.findViewById<MaterialButton>(R.id.bank)
        val cashMethodBtn = view.findViewById<MaterialButton>(R.id.cash)
        val phoneOperatorMethodBtn = view.findViewById<MaterialButton>(R.id.phone_operator)
        val dialog = MaterialAlertDialogBuilder(this).create()
        dialog.setView(view)
        dialog.setCancelable(true)
        dialog.setOnCancelListener {
            recyclerEnabled = true
        }
        dialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        // Shown before the buttons are set up; visibility and listeners still apply to the
        // inflated view.
        dialog.show()
        // A null flag is treated like false.
        if (onlyForOperator == true) {
            phoneOperatorMethodBtn.visibility = View.VISIBLE
            bankMethodBtn.visibility = View.GONE
            cashMethodBtn.visibility = View.GONE
            phoneOperatorMethodBtn.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(
                    this, OperatorsListActivity::class.java
                ).apply {
                    putExtra("selectedPackId", subscriptionId)
                    putExtra("operators", availableOperator)
                }
                startActivity(intent)
            }
        } else {
            if (availableOperator.isEmpty()) {
                if (!hasValidAccount) {
                    // The dialog was just shown, and dismissing it does not run its cancel
                    // listener, so the guard is reset by hand.
                    dialog.dismiss()
                    recyclerEnabled = true
                    goToCompleteProfile()
                } else {
                    phoneOperatorMethodBtn.visibility = View.GONE
                    bankMethodBtn.visibility = View.VISIBLE
                    cashMethodBtn.visibility = View.VISIBLE
                    bankMethodBtn.setOnClickListener {
                        dialog.dismiss()
                        binding.progress.visibility = View.VISIBLE
                        viewModel.initOrder(subscriptionId)
                    }
                    cashMethodBtn.setOnClickListener {
                        dialog.dismiss()
                        showRechargeCodesPopup()
                    }
                }
            } else {
                phoneOperatorMethodBtn.visibility = View.VISIBLE
                bankMethodBtn.visibility = View.VISIBLE
                cashMethodBtn.visibility = View.VISIBLE
                phoneOperatorMethodBtn.setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent(
                        this, OperatorsListActivity::class.java
                    ).apply {
                        putExtra("selectedPackId", subscriptionId)
                        putExtra("operators", availableOperator)
                    }
                    startActivity(intent)
                }
                bankMethodBtn.setOnClickListener {
                    dialog.dismiss()
                    // Checked at tap time, so a missing account sends the user to complete the
                    // profile instead of creating an order.
                    if (!hasValidAccount) {
                        recyclerEnabled = true
                        goToCompleteProfile()
                    } else {
                        binding.progress.visibility = View.VISIBLE
                        viewModel.initOrder(subscriptionId)
                    }
                }
                cashMethodBtn.setOnClickListener {
                    if (!hasValidAccount) {
                        dialog.dismiss()
                        recyclerEnabled = true
                        goToCompleteProfile()
                    } else {
                        dialog.dismiss()
                        showRechargeCodesPopup()
                    }
                }
            }
        }
    }

    /**
     * Opens the login screen with "logOut" set to "1" in a fresh task, clearing the back stack,
     * and closes this screen.
     */
    fun logout() {
        val intent = Intent(this, NewLogin::class.java)
        intent.putExtra("logOut", "1")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
