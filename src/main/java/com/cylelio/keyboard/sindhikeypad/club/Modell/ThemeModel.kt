package com.cylelio.keyboard.sindhikeypad.club.Modell

/**
 * One keyboard theme in the themes list. themeId is the index stored under selected_theme.
 */
class ThemeModel {
    var themeId = 0
    var boolean_selected = false
    private var image_resouce = 0

    fun setimage_resouce(imageResource: Int) {
        image_resouce = imageResource
    }

    fun getimage_resouce(): Int = image_resouce
}
