/*
 * Holds the URL of one image shown by the album slider.
 */
package com.galvato.plus.ui.activities.album

class SliderModel(var imageUrl: String)
