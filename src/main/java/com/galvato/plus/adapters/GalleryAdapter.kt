/*
 * Shows gallery albums as image tiles with titles and reports a tap on an image to its listener.
 * The list starts empty and is filled in pages: addFirstGalleryPage replaces the content, and
 * addNewGalleryPage appends to it. Every change is reported one item at a time, so each insert or
 * removal is notified at its own position.
 */
package com.galvato.plus.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvato.plus.databinding.GalleryItemBinding
import com.galvato.plus.listeners.ItemClick
import com.galvato.plus.models.GalleryModel
import com.galvato.plus.repositories.App
import android.view.View

class GalleryAdapter(private val listener: ItemClick<GalleryModel>) :
        RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    private val galleries = ArrayList<GalleryModel>()

    /**
     * Removes the first equal item and reports its position, and does nothing when the item is
     * absent.
     */
    private fun removeGalleryModel(gallery: GalleryModel) {
        val position: Int = galleries.indexOf(gallery)
        if (position > -1) {
            galleries.removeAt(position)
            notifyItemRemoved(position)
        }
    }
    
    /**
     * If the given list equals the current content element by element, nothing changes. Otherwise
     * the old items are cleared and the new ones are appended in order.
     */
    fun addFirstGalleryPage(firstPage: ArrayList<GalleryModel>){
        if(firstPage != galleries){
            clear()
            for(gallery in firstPage){
                galleries.add(gallery)
                notifyItemInserted(galleries.size - 1)
            }
        }
    }
    
    fun addNewGalleryPage(newPage: List<GalleryModel>) {
        for (gallery in newPage) {
            galleries.add(gallery)
            notifyItemInserted(galleries.size - 1)
        }
    }

    /**
     * Removes from the front so every removal is reported at position 0. The size is read first
     * because it shrinks inside the loop.
     */
    fun clear() {
        val size = itemCount
        for (i in 0 until size) {
            val gallery: GalleryModel = galleries[0]
            removeGalleryModel(gallery)
        }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val galleryModel: GalleryModel = galleries[position]

        Glide.with(holder.binding.albumImg)
                .load(galleryModel.gallery_image_path)
                .dontAnimate()
                .centerCrop()
                .into(holder.binding.albumImg)

        holder.binding.albumTitle.text = galleryModel.gallery_title
        // A value of 1 in App.hasPackage always hides the paid marker. Otherwise it shows only
        // when gallery_paid is 1.
        holder.binding.icPayed.visibility = if (App.hasPackage == 1) View.INVISIBLE else
            if (galleryModel.gallery_paid == 1) View.VISIBLE else View.INVISIBLE

        // Only the image reacts to taps, not the title.
        holder.binding.albumImg.setOnClickListener {
            listener.exploreItem(galleryModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GalleryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return galleries.size
    }

    inner class GalleryViewHolder(val binding: GalleryItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
