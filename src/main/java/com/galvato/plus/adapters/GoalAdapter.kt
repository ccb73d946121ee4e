/*
 * Shows a fixed list of ready-made strings, one per row, in the goal_holder text view of the
 * goal_item layout. It does no formatting itself, because callers build the text before passing
 * the list in.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R

class GoalAdapter(private val itemsList: ArrayList<String>) :
    RecyclerView.Adapter<GoalAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemTextView.text = itemsList[position]

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.goal_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each bind only sets the text.
         */
        var itemTextView: TextView = view.findViewById(R.id.goal_holder)

    }
}
