/*
 * Marks the app's Glide module so Glide generates its app-wide API.
 */
package com.galvato.plus.repositories

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideAppModule : AppGlideModule() {
}
