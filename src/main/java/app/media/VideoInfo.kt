package app.media

/**
 * 视频信息
 */
data class VideoInfo(
    val width: Int?,
    val height: Int?,
    val duration: Int?,
)
