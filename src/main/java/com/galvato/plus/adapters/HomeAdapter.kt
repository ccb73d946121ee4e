/*
 * Supplies a RecyclerView with one mixed list of Article and MatchCalendar items, drawn with three
 * layouts. addFirstPage replaces the list unless it is equal to the new one, and addNewArticles
 * appends to it; both send one notification per changed row. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder branches on the holder class and casts the
 * row's item to match. Whether the paid icon shows also depends on the shared App.hasPackage flag.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.R
import com.galvato.plus.databinding.FirstCalendarItemBinding
import com.galvato.plus.databinding.FirstHomeTypeBinding
import com.galvato.plus.databinding.SecondeHomeTypeBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.Article
import com.galvato.plus.models.MatchCalendar
import com.galvato.plus.repositories.App

class HomeAdapter(private val listener: ItemClick<Article>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, typed Any so both item kinds fit; every change here is followed by a
     * matching notify call.
     */
    private var articles: MutableList<Any> = ArrayList()

    /**
     * Removes the first element equal to item; an item that isn't present is ignored without a
     * notification.
     */
    private fun removeItem(item: Any) {
        val index: Int = articles.indexOf(item)
        if (index > -1) {
            articles.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Equal contents, compared element by element through List.equals, cause no change at all.
     * Otherwise, with 3 old rows and 2 new ones, there are three removals at position 0, then
     * insertions at 0 and 1.
     */
    fun addFirstPage(newPage: MutableList<Any>) {
        if (newPage != articles) {
            clear()
            for (article in newPage) {
                articles.add(article)
                notifyItemInserted(articles.size - 1)
            }
        }
    }

    /**
     * Appends after the existing rows, notifying each at its new last index.
     */
    fun addNewArticles(newPage: List<Article>) {
        for (article in newPage) {
            articles.add(article)
            notifyItemInserted(articles.size - 1)
        }
    }

    /**
     * Always removes index 0, so each pass shrinks the list by one and the loop ends once it is
     * empty.
     */
    fun clear() {
        while (itemCount > 0) {
            removeItem(articles[0])
        }
    }


    // Only the second row may hold a match: 2 when it has no score yet, 3 when it has one.
    override fun getItemViewType(position: Int): Int {
        if (position == 1 && articles[position] is MatchCalendar) {
            if ((articles[position] as MatchCalendar).firstScore == null)
                return 2
            return 3
        }
        // Every other row gets type 1, which onBindViewHolder treats as an Article.
        return 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = articles[position]
        when {
            // The casts rely on getItemViewType: type-1 holders expect an Article, and the other
            // two expect a MatchCalendar.
            holder is FirstViewHolder -> {
                holder.binding.article = obj as Article
                // The icon shows only when the user has no package (hasPackage != 1) and the price
                // is 1; INVISIBLE keeps its space.
                holder.binding.icPayed.visibility =
                    if (App.hasPackage == 1 || obj.price != 1) View.INVISIBLE else View.VISIBLE
                holder.binding.itemClickListener = listener
            }
            holder is SecondViewHolder -> {
                holder.binding.article = obj as MatchCalendar;
            }
            holder is ThirdViewHolder -> {
                holder.binding.match = obj as MatchCalendar
                // GONE collapses the view's space unless penalties is 1.
                holder.binding.penalties.visibility =
                    if (obj.penalties == 1) View.VISIBLE
                    else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 get their own layouts, and any other value (3 in practice) gets the
        // calendar item. Passing parent with attach=false gives correct layout params and leaves
        // attaching to RecyclerView.
        return when (viewType) {
            1 -> {
                val binding: FirstHomeTypeBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.first_home_type,
                    parent,
                    false
                )
                return FirstViewHolder(binding);
            }
            2 -> {
                val binding: SecondeHomeTypeBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.seconde_home_type,
                    parent,
                    false
                )
                return SecondViewHolder(binding);
            }
            else -> {
                val binding: FirstCalendarItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.first_calendar_item,
                    parent,
                    false
                )
                return ThirdViewHolder(binding);
            }
        }

    }

    override fun getItemCount(): Int {
        return articles.size;
    }


    /**
     * The holders only keep their binding so that onBindViewHolder can fill it.
     */
    inner class FirstViewHolder(val binding: FirstHomeTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SecondViewHolder(val binding: SecondeHomeTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ThirdViewHolder(val binding: FirstCalendarItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
