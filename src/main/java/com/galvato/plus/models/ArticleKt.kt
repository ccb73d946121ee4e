/*
 * Loads an image URL into a non-null ImageView with Glide, without animation; JvmName gives Java
 * callers the class ArticleKt.
 */
@file:JvmName("ArticleKt")

package com.galvato.plus.models

import android.widget.ImageView
import com.bumptech.glide.Glide

fun loadImage (imageView: ImageView?, imageUrl: String?) {
    Glide.with(imageView!!)
        .load(imageUrl)
        .dontAnimate()
        .into(imageView)
}
