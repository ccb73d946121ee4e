package com.galvato.plus.ui.activities.album

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.galvato.plus.R
import com.galvato.plus.adapters.SliderViewPagerAdapter
import com.galvato.plus.databinding.SliderLayoutBinding

/**
 * Album's image slider: slider_layout's ViewPager shows one image per page, and the row of dots
 * under it marks the current page.
 */
class Slider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var dots = listOf<ImageView>()

    init {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
    }

    /**
     * Shows one page per image, opens the page at startPosition (0 is the first image) and adds
     * one dot per page.
     */
    fun setImageList(imageList: List<SliderModel>, startPosition: Int) {
        binding.viewPager.adapter = SliderViewPagerAdapter(
            context, imageList, android.R.drawable.ic_menu_report_image, android.R.color.darker_gray
        )
        val margin = (4 * resources.displayMetrics.density).toInt()
        binding.pagerDots.removeAllViews()
        dots = imageList.map {
            val dot = ImageView(context)
            val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, 0, margin, 0)
            binding.pagerDots.addView(dot, params)
            dot
        }
        binding.viewPager.currentItem = startPosition
        // Setting the page it is already on fires no page change, so the dots are set here too.
        selectDot(binding.viewPager.currentItem)
    }

    private fun selectDot(position: Int) {
        dots.forEachIndexed { index, dot ->
            dot.setImageResource(
                if (index == position) R.drawable.slider_dot_selected else R.drawable.slider_dot_unselected
            )
        }
    }
}
