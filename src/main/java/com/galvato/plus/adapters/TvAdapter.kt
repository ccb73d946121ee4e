/*
 * Shows a vertical list of rows, where each row holds its own horizontal child list of videos
 * built by ChildRecyclerAdapter. Rows live in tvRows: addFirstTvRow replaces the whole content
 * with a first page, and addNewTvRow appends later pages. Every child list shares one
 * RecycledViewPool. A touch listener on each child list decides, per move, whether the parent may
 * take over the gesture. Each bind also passes the row and the click listener into the
 * data-binding layout.
 */
package com.galvato.plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.databinding.TvItemBinding
import com.galvato.plus.listeners.TvRowClick
import com.galvato.plus.models.TvModel
import com.galvato.plus.models.TvRow
import kotlin.math.abs

class TvAdapter(
    private val context: Context,
    private val listener: TvRowClick<TvRow, TvModel>?
) : RecyclerView.Adapter<TvAdapter.TvItemHolderBinding>() {

    private var tvRows: ArrayList<TvRow> = ArrayList()

    fun addFirstTvRow(newPage: List<TvRow>) {

        // ArrayList equality compares the rows element by element, so if an equal first page
        // arrives again, nothing is cleared and no notifications are sent.
        if (newPage != tvRows) {
            clear()
            for (row in newPage) {
                tvRows.add(row)
                // Sends one insertion per row at the new last index, so two rows added to an empty
                // list notify positions 0 and then 1.
                notifyItemInserted(tvRows.size - 1)
            }
        }
    }

    /**
     * Appends without checking for rows already present, so a page loaded twice shows up twice.
     */
    fun addNewTvRow(newPage: List<TvRow>) {
        for (row in newPage) {
            tvRows.add(row)
            notifyItemInserted(tvRows.size - 1)
        }
    }

    fun clear() {
        // Removes from the front one row at a time, each with its own notifyItemRemoved(0). The
        // loop ends because itemCount reads tvRows.size.
        while (itemCount > 0) {
            removeRow(tvRows[0])
        }
    }

    /**
     * Removes only the first element equal to the row; if nothing matches it does nothing and
     * notifies nothing.
     */
    private fun removeRow(row: Any) {
        val index: Int = tvRows.indexOf(row)
        if (index > -1) {
            tvRows.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class TvItemHolderBinding(tvItemBinding: TvItemBinding) :
        RecyclerView.ViewHolder(tvItemBinding.root) {
        val binding: TvItemBinding = tvItemBinding
    }

    /**
     * Created once per adapter and handed to every child list, so item views can be reused across
     * rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    override fun onBindViewHolder(holder: TvItemHolderBinding, position: Int) {
        val row = tvRows[position]

        // Captured by the touch listener below; they hold the previous touch event's coordinates
        // for this bound row.
        var preX = 0f
        var preY = 0f

        val horizontalLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 3
            }

        holder.binding.childRecycler.apply {
            layoutManager = horizontalLayoutManager
            setRecycledViewPool(viewPool)
            setHasFixedSize(true)
            // With nested scrolling off, vertical drags started on a child list are left for the
            // parent to scroll.
            isNestedScrollingEnabled = false
        }

        // A fresh child adapter is made on every bind, from the row's videos and the row itself.
        val childAdapter = ChildRecyclerAdapter(listener, row.videos, row)
        holder.binding.childRecycler.adapter = childAdapter

        // Keeps horizontal swipes inside the child list, lets vertical ones reach the parent
        holder.binding.childRecycler.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    // Horizontal dominance keeps the parent out: a move from (100,100) to
                    // (130,110) has dx 30 > dy 10. A move to (105,120) has dy 20 > 10, so the
                    // parent may intercept. Small vertical moves of 10 or less keep the previous
                    // setting.
                    MotionEvent.ACTION_MOVE -> if (abs(e.x - preX) > abs(e.y - preY)) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    } else if (abs(e.y - preY) > 10) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Updated after every event, so deltas are measured between consecutive events,
                // not from ACTION_DOWN.
                preX = e.x
                preY = e.y

                // Returning false never steals the gesture; the child list still gets its own
                // events, and only the parent's interception is toggled.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        holder.binding.tvRow = row
        holder.binding.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvItemHolderBinding {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding =
            DataBindingUtil.inflate<TvItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.tv_item,
                parent,
                false
            )
        return TvItemHolderBinding(binding)
    }

    override fun getItemCount(): Int {
        return tvRows.size
    }
}
