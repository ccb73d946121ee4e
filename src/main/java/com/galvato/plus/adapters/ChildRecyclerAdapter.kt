/*
 * Shows the videos of one TV row as thumbnail cards and reports taps to an optional listener,
 * passing both the row and the tapped video. The video list and the row are fixed when the adapter
 * is built, and the adapter offers no way to change them.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.databinding.TvCategory3Binding
import com.galvato.plus.listeners.TvRowClick
import com.galvato.plus.models.TvModel
import com.galvato.plus.models.TvRow
import com.galvato.plus.repositories.App

class ChildRecyclerAdapter(
        private val listener: TvRowClick<TvRow, TvModel>?,
        private val videos: ArrayList<TvModel>,
        private val tvRow: TvRow) :
        RecyclerView.Adapter<ChildRecyclerAdapter.ThirdViewHolder>() {

    inner class ThirdViewHolder(val binding: TvCategory3Binding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ThirdViewHolder, position: Int) {
        val tvModel: TvModel = videos[position]
        Glide.with(holder.binding.imageView)
                .load(tvModel.thumb)
                .dontAnimate()
                .into(holder.binding.imageView)
        holder.binding.title.text = tvModel.title
        /**
         * The paid marker is always hidden when App.hasPackage is 1. Otherwise it shows only for
         * items whose isPayed is 1.
         */
        holder.binding.icPayed.visibility = if (App.hasPackage == 1) View.INVISIBLE else
                if (tvModel.isPayed == 1) View.VISIBLE else View.INVISIBLE
        /**
         * The card and the play icon send the same exploreItem call. With a null listener, taps do
         * nothing.
         */
        holder.binding.card1.setOnClickListener {
            listener?.exploreItem(tvRow, tvModel)
        }
        holder.binding.icPlayVideo.setOnClickListener {
            listener?.exploreItem(tvRow, tvModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirdViewHolder {
        val binding = TvCategory3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThirdViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

}
