package org.galralix.core.data.model.room

/**
 * A course's media, stored in four text columns (bannerImage, courseImage, courseVideo, image),
 * each written as JSON by DiscoveryConverter.
 */
data class MediaDb(
    val bannerImage: BannerImageDb?,
    val courseImage: CourseImageDb?,
    val courseVideo: CourseVideoDb?,
    val image: ImageDb?,
)

data class BannerImageDb(
    val uri: String,
    val uriAbsolute: String,
)

data class CourseImageDb(
    val uri: String,
    val name: String,
)

data class CourseVideoDb(
    val uri: String,
)

data class ImageDb(
    val large: String,
    val raw: String,
    val small: String,
)
