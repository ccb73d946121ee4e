/*
 * Lists subscription packs for a RecyclerView, with the same replace-or-append flow as the other
 * adapters. addFirstPacksPage clears and reloads unless the contents are equal, and
 * addNewPacksPage appends; each row change is notified on its own. Binding writes the pack into
 * the layout, sets a duration label picked by day count and a price string formatted in French
 * style, and attaches the shared click listener.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.databinding.PackItemBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.SubscriptionModel
import java.util.Locale

class PacksAdapter(private val listener: ItemClick<SubscriptionModel>) :
    RecyclerView.Adapter<PacksAdapter.PacksViewHolder>() {
    /**
     * Only this adapter changes the list, always paired with notifyItemRemoved or
     * notifyItemInserted.
     */
    private var packs: ArrayList<SubscriptionModel> = ArrayList()

    /**
     * Removing index 0 on every pass guarantees the loop ends.
     */
    private fun clear() {
        while (itemCount > 0) {
            removeSubscriptionModel(packs[0]);
        }
    }

    private fun removeSubscriptionModel(pack: SubscriptionModel) {
        val index: Int = packs.indexOf(pack)
        if (index > -1) {
            packs.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * If the list is equal element by element, nothing is redrawn; otherwise each old row is
     * removed and each new one inserted in order.
     */
    fun addFirstPacksPage(firstPage: List<SubscriptionModel>) {
        if (firstPage != packs) {
            clear()
            for (pack in firstPage) {
                packs.add(pack)
                notifyItemInserted(packs.size - 1)
            }
        }
    }

    /**
     * Appends without any duplicate check, so a repeated pack shows twice.
     */
    fun addNewPacksPage(newPage: List<SubscriptionModel>) {
        for (pack in newPage) {
            packs.add(pack)
            notifyItemInserted(packs.size - 1)
        }
    }

    override fun onBindViewHolder(holder: PacksViewHolder, position: Int) {
        val pack = packs[position]
        holder.binding.pack = pack
        holder.binding.packPeriod.apply {
            when {
                // The label is chosen by day count: 1 and 2 use fixed strings, 3 to 10 use
                // to_ten_days with the number, and anything else, including 0 or negative values,
                // uses more_than_ten_days. For example, 7 gives to_ten_days with "7".
                pack.subscription_duration == 1 -> {
                    text = resources.getString(R.string.one_day)
                }
                pack.subscription_duration == 2 -> {
                    text = resources.getString(R.string.two_days)
                }
                pack.subscription_duration in 3..10 -> {
                    text = resources.getString(
                        R.string.to_ten_days,
                        pack.subscription_duration.toString()
                    )
                }
                else -> {
                    text = resources.getString(
                        R.string.more_than_ten_days,
                        pack.subscription_duration.toString()
                    )
                }
            }
        }
        // Three decimals in the French locale give a comma separator: 12.5 becomes "12,500" before
        // being placed into pack_price1.
        holder.binding.packValue.apply {
            text = resources.getString(
                R.string.pack_price1, String.format(
                    Locale.FRANCE,
                    "%.3f", pack.subscription_price
                )
            )

        }
        // The listener is bound through data binding, so the layout decides which view triggers
        // it.
        holder.binding.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacksViewHolder {
        val binding: PackItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.pack_item,
            parent,
            false
        )
        return PacksViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return packs.size
    }

    inner class PacksViewHolder(val binding: PackItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
