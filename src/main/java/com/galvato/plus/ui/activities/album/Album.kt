/*
 * Shows a swipeable image slider built from the "images" string list passed in the launching
 * intent, in list order, and closes when the back button is tapped.
 */
package com.galvato.plus.ui.activities.album

import android.os.Bundle
import android.view.View
import com.galvato.plus.databinding.ActivityAlbumBinding
import com.galvato.plus.ui.activities.BaseActivity

class Album : BaseActivity() {
    private lateinit var binding: ActivityAlbumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the "images" extra, the slider gets no list and stays empty.
        if (intent != null && intent.hasExtra("images")) {
            val stringArrayList: ArrayList<String> = intent.getStringArrayListExtra("images")!!

            val slideList = stringArrayList.map { SliderModel(it) }

            binding.mySlider.setImageList(slideList, 0)
        }

        // Back only finishes this activity, returning to the previous screen.
        binding.backBtn.setOnClickListener { onBackClick(it, this) }
    }

    private fun onBackClick(view: View, album: Album) {
        album.finish()
    }
}
