/*
 * Shows a list of calendar sections, each a heading string paired with the matches listed under
 * it, and gives every section its own nested CalendarChildAdapter. Entries are added in pages,
 * either appended at the end or pushed onto the start, and each added entry is reported as its own
 * insert. All nested lists share one view pool, so child rows can be reused from one section to
 * another.
 */
package com.galvato.plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.databinding.CalendarItemBinding
import com.galvato.plus.models.MatchCalendar

class CalendarAdapter(private val context: Context) :
    RecyclerView.Adapter<CalendarAdapter.CalendarItemViewHolder>() {
    /**
     * Each entry is a heading string and its matches, and positions in this list are the adapter
     * positions.
     */
    private val matchCalendarPage = ArrayList<Pair<String, List<MatchCalendar>>>()
    /**
     * Shared by every nested child RecyclerView so their row views can be recycled across
     * sections.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    inner class CalendarItemViewHolder(val binding: CalendarItemBinding):
        RecyclerView.ViewHolder(binding.root)
    
    /**
     * Removes entries one at a time from the front, so each removal is reported at position 0. The
     * count is read first because itemCount shrinks inside the loop.
     */
    private fun clear() {
        val size = itemCount
        for (i in 0 until size) {
            val result: Pair<String, List<MatchCalendar>> = matchCalendarPage[0]
            removeItem(result)
        }
    }

    /**
     * Removes the first entry equal to the given pair, and does nothing when none matches. Pair
     * equality is structural, so an equal but distinct pair also matches.
     */
    private fun removeItem(result: Pair<String, List<MatchCalendar>>) {
        val position: Int = matchCalendarPage.indexOf(result)
        if (position > -1) {
            matchCalendarPage.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addCalendarPage(newPage: List<Pair<String, List<MatchCalendar>>>) {
        for (newPost in newPage) {
            matchCalendarPage.add(newPost)
            notifyItemInserted(matchCalendarPage.size - 1)
        }
    }

    /**
     * Each entry goes to index 0 in turn, so the page ends up reversed: adding [A, B] makes the
     * list start B, A.
     */
    fun addInverseCalendarPage(newPage: List<Pair<String,List<MatchCalendar>>>) {
        for (newPost in newPage) {
            matchCalendarPage.add(0, newPost)
            notifyItemInserted(0)
        }
    }

    override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) {
        val matchCalendar = matchCalendarPage[position]
        holder.binding.calendarDate.text = matchCalendar.first
        holder.binding.calendarChildRecycler.setRecycledViewPool(viewPool)
        holder.binding.calendarChildRecycler.setHasFixedSize(true)
        // A new child adapter is built on every bind, so a recycled section shows only the matches
        // for its new position.
        val childAdapter = CalendarChildAdapter(context, matchCalendar.second)
        holder.binding.calendarChildRecycler.adapter = childAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
        val binding = DataBindingUtil.inflate<CalendarItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.calendar_item,
            parent,
            false
        )
        return CalendarItemViewHolder(binding)
    }

    override fun getItemCount() = matchCalendarPage.size
}
