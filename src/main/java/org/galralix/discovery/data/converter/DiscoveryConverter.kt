/*
 * Room type converters that store each media object of a course as JSON text through one shared
 * Gson instance, and read it back.
 */
package org.galralix.discovery.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.galralix.core.data.model.room.BannerImageDb
import org.galralix.core.data.model.room.CourseImageDb
import org.galralix.core.data.model.room.CourseVideoDb
import org.galralix.core.data.model.room.ImageDb

/**
 * Stores each media part of a course as JSON text.
 */
class DiscoveryConverter {

    /**
     * Gson maps fields by their names, so renaming a field of these Db classes leaves JSON that is
     * already stored unable to fill it.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromBannerImage(value: BannerImageDb?): String? {
        // A null object is stored as a null column rather than as JSON text.
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toBannerImageDb(value: String): BannerImageDb? {
        // Each to* method is the inverse of its from* partner; the column text must be JSON that
        // Gson can read as that class.
        return gson.fromJson(value, BannerImageDb::class.java)
    }

    @TypeConverter
    fun fromCourseImageDb(value: CourseImageDb?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toCourseImageDb(value: String): CourseImageDb? {
        return gson.fromJson(value, CourseImageDb::class.java)
    }

    @TypeConverter
    fun fromCourseVideoDb(value: CourseVideoDb?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toCourseVideoDb(value: String): CourseVideoDb? {
        return gson.fromJson(value, CourseVideoDb::class.java)
    }

    @TypeConverter
    fun fromImageDb(value: ImageDb?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toImageDb(value: String): ImageDb? {
        return gson.fromJson(value, ImageDb::class.java)
    }
}
