/*
 * Shows video thumbnails with a title and a paid marker, and reports taps on the image to the
 * listener through exploreItem. Videos are held in one list: addFirstVideoPage replaces the
 * content unless the new page equals it, and addNewVideoPage appends further pages. Each change
 * sends per-item notifications rather than a full refresh.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvato.plus.databinding.GalleryItemBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.VideoModel
import com.galvato.plus.repositories.App

class VideoAdapter(
    private val listener: ItemClick<VideoModel>
) : RecyclerView.Adapter<VideoAdapter.GalleryViewHolder>() {

    private var videos: ArrayList<VideoModel> = ArrayList()

    fun addFirstVideoPage(firstPage: List<VideoModel>) {

        // Element-wise list equality, so an equal first page leaves the list and its views
        // untouched.
        if (firstPage != videos) {
            clear()
            for (video in firstPage) {
                videos.add(video)
                notifyItemInserted(videos.size - 1)
            }
        }
    }

    fun addNewVideoPage(newPage: List<VideoModel>) {
        for (video in newPage) {
            videos.add(video)
            notifyItemInserted(videos.size - 1)
        }
    }

    private fun clear() {
        // Empties the list from the front, notifying position 0 for each removal.
        while (itemCount > 0) {
            removeVideoModel(videos[0])
        }
    }

    private fun removeVideoModel(model: VideoModel) {
        val index: Int = videos.indexOf(model)
        if (index > -1) {
            videos.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GalleryItemBinding.inflate(inflater, parent, false)
        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val galleryModel = videos[position]
        // Glide ties the load to the image view. dontAnimate skips the transition, so a recycled
        // view shows the new thumbnail directly.
        Glide.with(holder.binding.albumImg).load(galleryModel.thumb).dontAnimate()
            .into(holder.binding.albumImg)
        holder.binding.albumTitle.text = galleryModel.video_title
        // The marker shows only when App.hasPackage is not 1 and video_paid is 1. For example,
        // hasPackage 0 with paid 1 is visible, and hasPackage 1 hides it for every video.
        // INVISIBLE keeps the icon's space in the layout.
        holder.binding.icPayed.visibility =
            if (App.hasPackage != 1 && galleryModel.video_paid == 1)
                View.VISIBLE
            else
                View.INVISIBLE

        // Only the image is clickable. The lambda captures this position's model, so a rebind
        // replaces it.
        holder.binding.albumImg.setOnClickListener { listener.exploreItem(galleryModel) }

    }

    inner class GalleryViewHolder(itemBinding: GalleryItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: GalleryItemBinding

        init {
            binding = itemBinding
        }
    }
    override fun getItemCount(): Int {
        return videos.size
    }
}
