/*
 * Lists the matches of one calendar section and picks a row layout by whether the first score is
 * present. Rows without a first score use third_calendar_item and only receive the match through
 * data binding. Scored rows use first_calendar_item, show or hide a penalties view, and fill two
 * nested lists of scorer lines, one per side. Each scorer list groups that side's goals by player
 * name, formats one string per player, and hands the strings to a GoalAdapter.
 */
package com.galvato.plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.databinding.FirstCalendarItemBinding
import com.galvato.plus.databinding.ThirdCalendarItemBinding
import com.galvato.plus.models.MatchCalendar

class CalendarChildAdapter(
        private val context: Context,
        private val matches: List<MatchCalendar>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val matchCalendar = matches[position]
        when (holder) {
            is FirstViewHolder -> {
                holder.binding.match = matchCalendar
            }
            is SecondViewHolder -> {
                holder.binding.match = matchCalendar
                // Only a value of exactly 1 shows the penalties view. Any other value hides it, so
                // a recycled row does not keep the view visible.
                if (matchCalendar.penalties == 1) {
                    holder.binding.penalties.visibility = View.VISIBLE
                } else {
                    holder.binding.penalties.visibility = View.GONE
                }
                // groupBy keeps players in the order they first appear and keeps each player's
                // goals in their original order. toList turns the groups into (name, goals) pairs.
                val firstGoals = matchCalendar.firstGoals?.groupBy { it.playerName }?.toList()

                // A null goal list empties the nested list, so a recycled row drops the previous
                // match's scorers.
                if (firstGoals != null) {
                    val firstGoalsList = ArrayList<String>()
                    for (i in firstGoals.indices) {
                        var minute = ""
                        // A player with several goals gets every minute appended, so goals at 12
                        // and 40 give "  '12  '40". A single goal gives "  '12".
                        if (firstGoals[i].second.size > 1) {
                            for (j in firstGoals[i].second.indices) {
                                minute += "  '" + firstGoals[i].second[j].time

                            }
                        } else {
                            minute = "  '" + firstGoals[i].second.map { it.time }[0]
                        }
                        // The goal string resource takes the minutes text as its first argument
                        // and the player name as its second.
                        val goalPlayer = context.resources.getString(R.string.goal, minute, firstGoals[i].first)
                        firstGoalsList.add(goalPlayer)
                    }
                    // A new layout manager and adapter are set on every bind, replacing whatever a
                    // recycled row showed before.
                    holder.binding.firstGoals.layoutManager = LinearLayoutManager(context)
                    holder.binding.firstGoals.setHasFixedSize(true)
                    val goalAdapter = GoalAdapter(firstGoalsList)
                    holder.binding.firstGoals.adapter = goalAdapter
                } else {
                    holder.binding.firstGoals.adapter = null
                }

                // The second side uses the same grouping and formatting as the first, and a null
                // goal list also clears its nested list.
                val secondGoals = matchCalendar.secondGoals?.groupBy { it.playerName }?.toList()
                if (secondGoals != null) {
                    val secondGoalsList = ArrayList<String>()
                    for (i in secondGoals.indices) {
                        var minute = ""
                        if (secondGoals[i].second.size > 1) {
                            for (j in secondGoals[i].second.indices) {
                                minute += "  '" + secondGoals[i].second[j].time

                            }
                        } else {
                            minute = "  '" + secondGoals[i].second[0].time
                        }
                        val goalPlayer = context.resources.getString(R.string.goal, minute, secondGoals[i].first)
                        secondGoalsList.add(goalPlayer)
                    }
                    holder.binding.secondGoals.layoutManager = LinearLayoutManager(context)
                    holder.binding.secondGoals.setHasFixedSize(true)
                    val goalAdapter = GoalAdapter(secondGoalsList)
                    holder.binding.secondGoals.adapter = goalAdapter
                } else {
                    holder.binding.secondGoals.adapter = null
                }
            }
        }
    }

    /**
     * View type 1 creates FirstViewHolder with the third_calendar_item layout. Any other type
     * creates SecondViewHolder with first_calendar_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ThirdCalendarItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.third_calendar_item,
                parent,
                false
            )
            FirstViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<FirstCalendarItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.first_calendar_item, parent, false
            )
            SecondViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return matches.size
    }

    /**
     * A null first score gives type 1, the unscored row, and any other value gives type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (matches[position].firstScore == null) {
            1
        } else {
            2
        }
    }

    /**
     * Holder for unscored rows, whose binding receives only the match.
     */
    inner class FirstViewHolder(val binding: ThirdCalendarItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class SecondViewHolder(val binding: FirstCalendarItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
