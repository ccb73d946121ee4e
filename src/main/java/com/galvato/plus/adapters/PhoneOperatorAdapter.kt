/*
 * Shows phone operators as logo tiles. addFirstOperatorsPage replaces the list unless its contents
 * are equal, notifying each removal and insertion. Binding loads the logo through Glide and makes
 * the whole row report its operator to the listener.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvato.plus.databinding.OperatorItemBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.ui.activities.payment.OperatorModel

class PhoneOperatorAdapter(private val listener: ItemClick<OperatorModel>) :
    RecyclerView.Adapter<PhoneOperatorAdapter.PacksViewHolder>() {
    /**
     * Can only be filled through addFirstOperatorsPage; there is no append method.
     */
    private var operators: ArrayList<OperatorModel> = ArrayList()

    private fun clear() {
        while (itemCount > 0) {
            removeOperator(operators[0]);
        }
    }

    private fun removeOperator(operator: OperatorModel) {
        val index: Int = operators.indexOf(operator)
        if (index > -1) {
            operators.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * An equal list is ignored; otherwise the old rows are removed one by one before the new ones
     * are inserted.
     */
    fun addFirstOperatorsPage(firstPage: List<OperatorModel>) {
        if (firstPage != operators) {
            clear()
            for (operator in firstPage) {
                operators.add(operator)
                notifyItemInserted(operators.size - 1)
            }
        }
    }


    override fun onBindViewHolder(holder: PacksViewHolder, position: Int) {
        val operator = operators[position]
        // centerCrop fills the icon bounds and dontAnimate skips Glide's fade-in when the image
        // arrives.
        Glide.with(holder.binding.opIcon).load(operator.operator_logo).dontAnimate().centerCrop()
            .into(holder.binding.opIcon)
        // The click captures this position's operator, and rebinding replaces the listener.
        holder.binding.root.setOnClickListener {
            listener.exploreItem(operator)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacksViewHolder {
        // Inflated without a parent, so the root's layout params come from RecyclerView's defaults
        // rather than from the parent.
        val binding: OperatorItemBinding = OperatorItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return PacksViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return operators.size
    }

    inner class PacksViewHolder(val binding: OperatorItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
