/*
 * Shows playlist episodes with artwork, title, episode number, length and a paid marker.
 * addFirstPodsPage replaces the list unless it is equal, addPods appends, and each row change is
 * notified separately. getPodIndex and getItemAtIndex let callers map between a Pod and its
 * position in the same public list, for example to move between episodes.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvato.plus.R
import com.galvato.plus.databinding.PlayListItemBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.fragments.player.Pod

class PlayListAdapter(private val listener: ItemClick<Pod>) :
    RecyclerView.Adapter<PlayListAdapter.PlayListviewHolder>() {
    /**
     * Public and mutable, so outside code can read it, but changes made outside skip the notify
     * calls.
     */
    var pods = ArrayList<Pod>()

    private fun clear() {
        while (itemCount > 0) {
            removePod(pods[0])
        }

    }

    private fun removePod(podcast: Pod) {
        val index: Int = pods.indexOf(podcast)
        if (index > -1) {
            pods.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Equal contents by List.equals leave the list untouched; otherwise it is cleared and
     * reloaded.
     */
    fun addFirstPodsPage(firstPage: ArrayList<Pod>) {
        if (firstPage != pods) {
            clear()
            for (pod in firstPage) {
                pods.add(pod)
                notifyItemInserted(pods.size - 1)
            }
        }
    }

    /**
     * Appends after the last row, notifying each new position.
     */
    fun addPods(newPage: ArrayList<Pod>) {

        for (pod in newPage) {
            pods.add(pod)
            notifyItemInserted(pods.size - 1)

        }
    }


    override fun onBindViewHolder(holder: PlayListviewHolder, position: Int) {
        val pod = pods[position]
        Glide.with(holder.binding.imageView).load(pod.icon).dontAnimate()
            .into(holder.binding.imageView)
        // Visible only when the user has no package (hasPackage != 1) and the pod's price is 1;
        // otherwise INVISIBLE, so its space stays.
        holder.binding.icPayed.visibility =
            if (App.hasPackage == 1) View.INVISIBLE else if (pod.price == 1) View.VISIBLE else View.INVISIBLE
        holder.binding.podTitle.text = pod.title
        holder.binding.podEpisode.apply {
            // The episode number is passed as a string into the episode format resource.
            text = resources.getString(R.string.episode, pod.episode.toString())
        }
        holder.binding.podLength.text = pod.soundLength
        // Only the artwork is clickable, not the whole row.
        holder.binding.imageView.setOnClickListener { listener.exploreItem(pod) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListviewHolder {
        val listitemBinding = PlayListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PlayListviewHolder(listitemBinding)
    }

    override fun getItemCount(): Int {
        return pods.size
    }

    inner class PlayListviewHolder(val binding: PlayListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Matches by equals and returns -1 when the pod isn't in the list.
     */
    fun getPodIndex(podcast: Pod): Int {
        return pods.indexOf(podcast)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException.
     */
    fun getItemAtIndex(index: Int): Pod {

        return pods[index]
    }
}
