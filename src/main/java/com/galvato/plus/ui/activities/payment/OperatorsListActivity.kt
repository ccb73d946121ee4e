/*
 * Lists the phone operators a user may pay through and opens the operator payment screen when one
 * is tapped. onCreate sets up the adapter, then setUpEvents reads the intent extras and starts
 * loading through OperatorsListVM if the device is online. It also observes that view model's
 * success and error LiveData. Loaded operators are filtered against the allowed IDs before they
 * reach the adapter, and each error message leads to a logout, silence or a toast.
 */
package com.galvato.plus.ui.activities.payment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.galvato.plus.R
import com.galvato.plus.adapters.PhoneOperatorAdapter
import com.galvato.plus.databinding.ActivityPhoneOperatorBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.payment.phone_operator.OperatorPaymentActivity
import com.galvato.plus.utilities.NetManager

class OperatorsListActivity : BaseActivity(), ItemClick<OperatorModel> {


    private lateinit var adapter: PhoneOperatorAdapter
    private lateinit var binding: ActivityPhoneOperatorBinding
    private lateinit var viewModel: OperatorsListVM
    /**
     * Kept as a string so it can be compared with each subscription_id in string form; it becomes
     * "0" when the intent has no selectedPackId extra.
     */
    private var selectedPackId = ""
    private lateinit var dataIntent: Intent
    private lateinit var availableOperatorsIDs: ArrayList<Int>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_operator)
        binding = ActivityPhoneOperatorBinding.inflate(layoutInflater)
        setContentView(binding.root)


        viewModel = ViewModelProvider(this)[OperatorsListVM::class.java]
        uiSetUp()
        setUpEvents()

    }

    private fun setUpEvents() {

        // The launching intent must carry an "operators" integer list, since a null result fails
        // this cast.
        availableOperatorsIDs = intent.getIntegerArrayListExtra("operators") as ArrayList<Int>

        // When offline, only a toast is shown and no load starts, so the observers below receive
        // nothing on this pass.
        if (!NetManager.hasInternetConnection(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_internet), Toast.LENGTH_SHORT
            ).show()

        } else {
            binding.progress.visibility = View.VISIBLE

            viewModel.loadOperators()


        }

        viewModel.operatorsSuccess.observe(this) {
            if (it == true) {
                val operators = viewModel.operators
                // A null list changes nothing here, while an empty list shows the no-packs view.
                if (operators != null)
                    if (operators.isEmpty()) binding.noPacks.visibility =
                        View.VISIBLE
                    else {



                        binding.noPacks.visibility = View.GONE

                        val filteredOperators = ArrayList<OperatorModel>()

                        // Example: loaded IDs 1, 2, 3 with allowed IDs [2, 3] keep operators 2 and
                        // 3 in their loaded order.
                        operators.forEach { operator->
                            if(availableOperatorsIDs.contains(operator.operator_id)){
                                filteredOperators.add(operator)
                            }
                        }

                        adapter.addFirstOperatorsPage(filteredOperators)

                    }
            }
            // Hidden for any operatorsSuccess value, including false.
            binding.progress.visibility = View.INVISIBLE
        }

        viewModel.errorMessage.observe(this) {
            Log.e("PErrorMessage Observe :", it.toString())


            binding.progress.visibility = View.INVISIBLE


            // A message containing "401" logs out even if it also contains one of the codes that
            // are otherwise silenced.
            if (it.contains("401")) {


                logout()
            } else if (it.contains("500") || it.contains("timeout") || it.contains("404") || it.contains(
                    "Exception"
                ) || it.contains(
                    "429"
                )
            ) {
                // These errors are not shown to the user
            } else Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.closeBtn.setOnClickListener {
            onBackPressed()
        }

        selectedPackId= intent.getIntExtra("selectedPackId",0).toString()
    }

    private fun logout() {
        val intent = Intent(this, NewLogin::class.java)
        intent.putExtra("logOut", "1")
        // Clearing the task removes this and earlier activities, so back navigation cannot return
        // here after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }


    private fun uiSetUp() {
        adapter = PhoneOperatorAdapter(this)
        binding.operatorsRecycler.adapter = adapter
    }

    /**
     * Blocks a second launch from repeated taps until onResume resets it.
     */
    private var recyclerEnabled = true
    override fun onResume() {
        super.onResume()
        recyclerEnabled = true


        // Rebuilt on each resume so extras from a previous visit do not carry over.
        dataIntent= Intent(this,
            OperatorPaymentActivity::class.java)
    }


    override fun exploreItem(item: OperatorModel) {
        Log.e("exploreItem: ",item.toString() )
        if (recyclerEnabled) {
            recyclerEnabled = false



            // Looks for the tapped operator's subscription that matches selectedPackId; if none
            // matches, subscriptionModel is null and no ID value is passed.
            val subscriptionModel= item.subscriptions.firstOrNull{it.subscription_id.toString()==selectedPackId}

            dataIntent.putExtra("subscription_id",subscriptionModel?.subscription_id)




            startActivity(dataIntent)

        }
    }

}
