/*
 * Robolectric tests for the purchase flows: the paged packs list, the payment-method dialog chosen
 * by pack and account, operator PIN payment, the bank gateway seen through its WebView, voucher
 * and scanned codes, OperatorConnect, and an expired session. ApiServer.paid is a static switch.
 * Paid tests turn it on, and the @After method turns it off, so every refusal test runs against an
 * unpaid server. openPacks signs in a fresh, time-based email each time, so accounts never collide
 * between or within tests. Results are checked through the HAS_PACK and PACK_END preferences, the
 * dialogs shown, and the next activity started.
 */
package com.galvato.plus

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.BankOnlinePayment
import com.galvato.plus.ui.activities.payment.OperatorsListActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.activities.payment.phone_operator.OoredooVM
import com.galvato.plus.ui.activities.payment.phone_operator.OperatorConnect
import com.galvato.plus.ui.activities.payment.phone_operator.OperatorPaymentActivity
import com.galvato.plus.ui.activities.ussd.USSDRegister
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {

    @Before
    fun device() {
        TestSupport.device()
        // This points the operator API at the test server's operator/ path, for the operator
        // payment screens.
        System.setProperty("galvato.operator.url", TestSupport.baseUrl + "operator/")
        // App holds pack state in static fields. Resetting it keeps a pack bought in an earlier
        // test from changing which flows open.
        App.hasPackage = 0
        App.packageDateEnd = ""
    }

    @After
    fun unpaid() {
        // Resetting the switch after each test keeps a paid test from turning the next test's
        // refusals into successes.
        ApiServer.paid = false
    }

    /**
     * nanoTime gives each call a new address. openPacks can run twice in one test, as in the
     * method-choice test.
     */
    private fun email() = "pay${System.nanoTime()}@mail.example"

    /** Packs for a new signed-in account, once its first page is shown. */
    private fun openPacks(accountValid: Boolean = true): Packs {
        TestSupport.signedIn(email())
        // ACCOUNT_VALID is one of the inputs that decide which payment methods the pack dialog
        // offers.
        prefs().edit().putBoolean("ACCOUNT_VALID", accountValid).commit()
        val packs = launch<Packs>(Intent(app, Packs::class.java))
        // At least three rows means the first page has arrived. Some tests then wait for the
        // fourth row, which comes later.
        assertTrue(idleUntil { packs.findViewById<RecyclerView>(R.id.packs_recycler).adapter!!.itemCount >= 3 })
        return packs
    }

    private fun row(activity: Activity, recycler: Int, position: Int): View {
        val rv = activity.findViewById<RecyclerView>(recycler)
        var row: View? = null
        // A holder exists only once its row is laid out, so the lookup is retried while idling.
        // The !! below fails the test if the row never appears.
        idleUntil { row = rv.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }

    /**
     * The cast throws if the latest dialog is not an AlertDialog, which makes the test fail at
     * this point.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps a pack and returns the payment-method dialog it opens. */
    private fun choose(packs: Packs, position: Int): AlertDialog {
        row(packs, R.id.packs_recycler, position).performClick()
        return latestDialog()
    }

    private fun visibility(dialog: AlertDialog) =
        listOf(R.id.phone_operator, R.id.bank, R.id.cash).map { dialog.findViewById<View>(it)!!.visibility }

    private fun waitForDialog(message: String): AlertDialog {
        assertTrue(message, idleUntil {
            val d = ShadowDialog.getLatestDialog() as? AlertDialog
            // Dialogs put their text either in the platform message view or in a custom msg view,
            // so both are checked. The dialog must also still be showing.
            d != null && d.isShowing && listOf(android.R.id.message, R.id.msg)
                .any { d.findViewById<TextView>(it)?.text?.toString() == message }
        })
        return latestDialog()
    }

    private fun ok(dialog: AlertDialog) = dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun text(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** Types a number and asks for a PIN; returns once the PIN boxes show and the "PIN sent" popup is closed. */
    private fun askPin(screen: Activity, phone: String) {
        text(screen, R.id.ed_phone, phone)
        screen.findViewById<View>(R.id.check_phone).performClick()
        // Closing the "PIN sent" popup with its positive button is what lets the PIN entry be
        // used.
        ok(waitForDialog(screen.getString(R.string.pin_sent1)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pin_layout).visibility)
    }

    private fun typePin(screen: Activity, pin: String) =
        pin.forEachIndexed { i, c -> text(screen, listOf(R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4)[i], "$c") }

    @Test
    fun packsArePagedAndCloseGoesBack() {
        val packs = openPacks()
        // Four rows appear only after the second page arrives, so this waits for paging to finish.
        assertTrue(idleUntil { packs.findViewById<RecyclerView>(R.id.packs_recycler).adapter!!.itemCount == 4 })
        val last = row(packs, R.id.packs_recycler, 3)
        assertEquals("Pack Jour Mobile", last.findViewById<TextView>(R.id.pack_title).text)
        assertEquals("1 jour", last.findViewById<TextView>(R.id.pack_period).text)
        assertEquals("0,500 DT", last.findViewById<TextView>(R.id.pack_value).text)
        assertEquals("365 jours", row(packs, R.id.packs_recycler, 1).findViewById<TextView>(R.id.pack_period).text)
        assertEquals(View.GONE, packs.findViewById<View>(R.id.no_packs).visibility)
        packs.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(packs.isFinishing)
    }

    @Test
    fun paymentMethodsFollowThePackAndTheAccount() {
        val packs = openPacks(accountValid = false)
        // Row 2 offers only the operator when the account is not valid. Row 1 offers all three
        // methods, and cash there starts USSDRegister and dismisses the dialog.
        val operatorOnly = choose(packs, 2)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), visibility(operatorOnly))
        operatorOnly.cancel()
        val withOperators = choose(packs, 1)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), visibility(withOperators))
        withOperators.findViewById<View>(R.id.cash)!!.performClick()
        assertEquals(USSDRegister::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(withOperators.isShowing)
        // For row 0 on an invalid account, the app goes straight to USSDRegister, with no choice
        // dialog left showing.
        val noOperators = choose(packs, 0)
        assertEquals(USSDRegister::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(noOperators.isShowing)

        // A valid account on row 0 offers bank and cash but no operator.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), visibility(choose(openPacks(), 0)))
    }

    @Test
    fun operatorPaymentSendsAPinThatIsRefusedWhileUnpaid() {
        val packs = openPacks()
        choose(packs, 3).findViewById<View>(R.id.phone_operator)!!.performClick()
        val list = launch<OperatorsListActivity>(nextStarted()!!)
        val operator = row(list, R.id.operators_recycler, 0)
        // The operator list for row 3 holds one operator. Its intent carries subscription_id 4 to
        // the payment screen.
        assertEquals(1, list.findViewById<RecyclerView>(R.id.operators_recycler).adapter!!.itemCount)
        operator.performClick()
        val intent = nextStarted()!!
        assertEquals(4, intent.getIntExtra("subscription_id", 0))
        val screen = launch<OperatorPaymentActivity>(intent)

        // Seven digits are rejected on the device with the check_your_data toast, before any
        // request is sent. Eight digits pass.
        text(screen, R.id.ed_phone, "2012345")
        screen.findViewById<View>(R.id.check_phone).performClick()
        assertEquals(screen.getString(R.string.check_your_data), ShadowToast.getTextOfLatestToast())
        askPin(screen, "20123456")
        typePin(screen, "123")
        // After three digits, focus has moved to the fourth box, and validating with the PIN
        // incomplete is refused with the same toast.
        assertTrue(screen.findViewById<View>(R.id.pin4).hasFocus())
        screen.findViewById<View>(R.id.validate_phone).performClick()
        assertEquals(screen.getString(R.string.check_your_data), ShadowToast.getTextOfLatestToast())
        typePin(screen, "1234")
        screen.findViewById<View>(R.id.validate_phone).performClick()
        // A full PIN against the unpaid server ends in the operator's refusal dialog, and no pack
        // is saved.
        waitForDialog("Paiement non confirmé par l'opérateur")
        assertEquals(0, prefs().getInt("HAS_PACK", 0))
    }

    @Test
    fun threeRefusedNumbersLeadBackToMain() {
        val screen = launch<OperatorPaymentActivity>(Intent(app, OperatorPaymentActivity::class.java))
        // This is launched without extras. Three refused numbers in a row send the user to
        // MainActivity.
        repeat(3) {
            text(screen, R.id.ed_phone, "20123456")
            screen.findViewById<View>(R.id.check_phone).performClick()
            ok(waitForDialog("Abonnement introuvable"))
        }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun paidOperatorPinSavesThePackAndRoutesByTheToken() {
        ApiServer.paid = true
        // The same payment is run twice. With an empty token it must continue to USSDRegister.
        // With the token from a real sign-in it must continue to MainActivity.
        for ((token, next) in listOf("" to USSDRegister::class.java, TestSupport.signedIn(email()) to MainActivity::class.java)) {
            App.userToken = token
            // HAS_PACK is set back to 0 on each pass, so the check for 1 shows that this pass
            // saved it.
            prefs().edit().putString("ACCESS_TOKEN", token).putInt("HAS_PACK", 0).commit()
            val screen = launch<OperatorPaymentActivity>(
                Intent(app, OperatorPaymentActivity::class.java).putExtra("subscription_id", 3)
            )
            askPin(screen, "20123456")
            typePin(screen, "1234")
            screen.findViewById<View>(R.id.validate_phone).performClick()
            ok(waitForDialog("لقد تم تسجيل الاشتراك بنجاح"))
            assertEquals(1, prefs().getInt("HAS_PACK", 0))
            assertEquals(next.name, nextStarted()!!.component!!.className)
        }
    }

    /** Packs → a pack without operators → bank: the bank screen, with the gateway's redirect played into its WebViewClient. */
    private fun payByBank(): BankOnlinePayment {
        choose(openPacks(), 0).findViewById<View>(R.id.bank)!!.performClick()
        val bank = launch<BankOnlinePayment>(nextStarted()!!)
        val web = bank.findViewById<WebView>(R.id.web_view)
        // The first page loaded in the WebView must be the test server's gateway.
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page.startsWith(TestSupport.baseUrl + "gateway/"))
        // The shadow WebView runs no script. So the gateway page is fetched over HTTP, its
        // JavaScript redirect target is pulled out, and that URL is handed to the WebViewClient as
        // if the page had made the jump.
        val redirect = Regex("window.location.href='([^']+)'").find(URL(page).readText())!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)
        return bank
    }

    @Test
    fun bankPaymentIsCheckedAfterTheGatewayAndFailsWhileUnpaid() {
        val bank = payByBank()
        // On an unpaid server, the check after the gateway shows unexpected_error under a
        // payment_error title.
        val dialog = waitForDialog(bank.getString(R.string.unexpected_error))
        assertEquals(bank.getString(R.string.payment_error), dialog.findViewById<TextView>(R.id.title)!!.text)
        assertEquals(0, prefs().getInt("HAS_PACK", 0))
    }

    @Test
    fun bankCheckThatCannotReachTheGatewayIsAFailedPayment() {
        // Port 1 on the local host is unreachable, so the payment check that follows the loader
        // URL cannot reach the gateway.
        val bank = launch<BankOnlinePayment>(Intent(app, BankOnlinePayment::class.java).putExtra("baseUrl", "http://127.0.0.1:1")
            .putExtra("token", "t1").putExtra("auth", "Bearer t1").putExtra("orderID", 1))
        val web = bank.findViewById<WebView>(R.id.web_view)
        // Passing the loader URL to the client starts the same check as a real redirect. A failure
        // to connect must look the same as a refused payment.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/loader")
        val dialog = waitForDialog(bank.getString(R.string.unexpected_error))
        assertEquals(bank.getString(R.string.payment_error), dialog.findViewById<TextView>(R.id.title)!!.text)
    }

    @Test
    fun paidBankPaymentValidatesTheOrderAndSavesThePack() {
        ApiServer.paid = true
        val bank = payByBank()
        val dialog = waitForDialog(bank.getString(R.string.pack_activated))
        assertEquals(1, prefs().getInt("HAS_PACK", 0))
        // A paid order saves the pack flag and a non-empty end date for the pack. The result
        // button then closes the bank screen.
        assertNotEquals("", prefs().getString("PACK_END", ""))
        dialog.findViewById<View>(R.id.result_btn)!!.performClick()
        assertTrue(bank.isFinishing)
    }

    /** Packs → pack 1 → cash → voucher: the voucher dialog. */
    private fun voucherDialog(packs: Packs): AlertDialog {
        // On row 0 the cash method opens a second dialog. Its voucher button opens the code-entry
        // dialog returned here.
        choose(packs, 0).findViewById<View>(R.id.cash)!!.performClick()
        latestDialog().findViewById<View>(R.id.voucher)!!.performClick()
        return latestDialog()
    }

    @Test
    fun voucherCodeIsRequiredAndRefusedWhileUnpaid() {
        val packs = openPacks()
        val voucher = voucherDialog(packs)
        // An empty code is caught on the device with a toast. A typed code goes to the server,
        // which refuses it while unpaid.
        voucher.findViewById<View>(R.id.validate_btn)!!.performClick()
        assertEquals(packs.getString(R.string.enter_recharge_code_error), ShadowToast.getTextOfLatestToast())
        voucher.findViewById<EditText>(R.id.ed_code)!!.setText("CARD-0001")
        voucher.findViewById<View>(R.id.validate_btn)!!.performClick()
        waitForDialog(packs.getString(R.string.activation_failure))
    }

    @Test
    fun paidVoucherActivatesAndSavesThePack() {
        ApiServer.paid = true
        val packs = openPacks()
        val voucher = voucherDialog(packs)
        voucher.findViewById<EditText>(R.id.ed_code)!!.setText("CARD-0002")
        voucher.findViewById<View>(R.id.validate_btn)!!.performClick()
        val result = waitForDialog(packs.getString(R.string.pack_activated))
        assertEquals(1, prefs().getInt("HAS_PACK", 0))
        assertNotEquals("", prefs().getString("PACK_END", ""))
        result.findViewById<View>(R.id.result_btn)!!.performClick()
        // Closing the result dialog of a successful activation finishes Packs itself.
        assertTrue(packs.isFinishing)
    }

    @Test
    fun scannedCodeGoesTheVoucherWayAndACancelledScanIsTold() {
        val packs = openPacks()
        val scan = {
            choose(packs, 0).findViewById<View>(R.id.cash)!!.performClick()
            latestDialog().findViewById<View>(R.id.qr_code_btn)!!.performClick()
        }
        scan()
        // The first scan asks only for CAMERA. Granting it and replaying the result is what lets
        // the scanner start.
        val asked = shadowOf(packs).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        packs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        var scanner = shadowOf(packs).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, scanner.component!!.className)
        // A scan that succeeds takes the voucher path with the scanned text as the code, so an
        // unpaid server answers with activation_failure.
        shadowOf(packs).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "QR-0001"))
        waitForDialog(packs.getString(R.string.activation_failure)).cancel()

        scan()
        // The permission is already granted, so the second scan starts the scanner directly. A
        // cancelled result only shows the scan_cancelled toast.
        scanner = shadowOf(packs).nextStartedActivityForResult.intent
        shadowOf(packs).receiveResult(scanner, Activity.RESULT_CANCELED, null)
        assertEquals(packs.getString(R.string.scan_cancelled), ShadowToast.getTextOfLatestToast())
    }

    /** OperatorConnect started by its intent, through token, phone check and OTP to a typed PIN sent for confirmation. */
    private fun operatorConnect(phone: String): OperatorConnect {
        val screen = launch<OperatorConnect>(
            Intent(app, OperatorConnect::class.java)
                .putExtra("operator_id", 1).putExtra("subscription_id", 3).putExtra("subscription_ref", 103)
        )
        // The test waits for the view model's newToken before typing, so the phone check does not
        // run ahead of the token step.
        assertTrue(idleUntil { ViewModelProvider(screen)[OoredooVM::class.java].newToken.value != null })
        askPin(screen, phone)
        typePin(screen, "4321")
        screen.findViewById<View>(R.id.validate_phone).performClick()
        return screen
    }

    @Test
    fun operatorConnectSubscribesThroughTheOperatorApiAndIsRefusedWhileUnpaid() {
        operatorConnect("98765432")
        // An unpaid server refuses the typed PIN and no pack is saved.
        waitForDialog("كلمة العبور غير صحيحة!")
        assertEquals(0, prefs().getInt("HAS_PACK", 0))
    }

    @Test
    fun paidOperatorConnectOrdersAndSavesThePack() {
        ApiServer.paid = true
        // Signing in first gives a token, which is why a successful order continues to
        // MainActivity.
        TestSupport.signedIn(email())
        operatorConnect("98765433")
        ok(waitForDialog("لقد تم تسجيل الاشتراك بنجاح"))
        assertEquals(1, prefs().getInt("HAS_PACK", 0))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun anExpiredSessionLogsOutToNewLogin() {
        App.userToken = "Bearer expired"
        // OperatorsListActivity is given an operators list so that it gets as far as its request.
        // Both screens must answer the expired token with NewLogin and logOut set to "1".
        for (intent in listOf(
            Intent(app, Packs::class.java),
            Intent(app, OperatorsListActivity::class.java).putExtra("operators", arrayListOf(1))
        )) {
            launch<Activity>(intent)
            val next = nextStarted()!!
            assertEquals(NewLogin::class.java.name, next.component!!.className)
            assertEquals("1", next.getStringExtra("logOut"))
        }
    }
}
