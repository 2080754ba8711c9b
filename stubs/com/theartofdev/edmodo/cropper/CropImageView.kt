// Stand-in for Android-Image-Cropper 2.x: only the crop shape the app passes to CropImage.
package com.theartofdev.edmodo.cropper

class CropImageView private constructor() {
    /**
     * The library also offers OVAL.
     */
    enum class CropShape {
        RECTANGLE
    }
}
