package app.media

/**
 * 媒体相册信息
 */
data class GalleryInfo(
    val path: String,
    val galleryId: String,
    val galleryName: String,
)
