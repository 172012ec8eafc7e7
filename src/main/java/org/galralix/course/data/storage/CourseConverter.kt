/*
 * Room type converters that store lists, and a map from strings to floats, as JSON text and read
 * them back. There is one pair of methods per type, and all of them use one Gson instance.
 */
package org.galralix.course.data.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.galralix.core.data.model.room.AssignmentPolicyDb
import org.galralix.core.data.model.room.BlockDb
import org.galralix.core.data.model.room.SectionScoreDb
import org.galralix.core.data.model.room.discovery.CourseDateBlockDb

/**
 * Stores the course data's lists and maps as JSON text.
 */
class CourseConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromListOfString(value: List<String>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toListOfString(value: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        // Malformed JSON makes Gson throw JsonSyntaxException, which fails the Room read.
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromListOfCourseDateBlockDb(value: List<CourseDateBlockDb>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toListOfCourseDateBlockDb(value: String): List<CourseDateBlockDb> {
        val type = object : TypeToken<List<CourseDateBlockDb>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromListOfBlockDb(value: List<BlockDb>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toListOfBlockDb(value: String): List<BlockDb> {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so Gson builds
        // BlockDb objects; a plain List class would give maps instead.
        val type = object : TypeToken<List<BlockDb>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromListOfSectionScoreDb(value: List<SectionScoreDb>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toListOfSectionScoreDb(value: String): List<SectionScoreDb> {
        val type = object : TypeToken<List<SectionScoreDb>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromListOfAssignmentPolicyDb(value: List<AssignmentPolicyDb>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toListOfAssignmentPolicyDb(value: String): List<AssignmentPolicyDb> {
        val type = object : TypeToken<List<AssignmentPolicyDb>>() {}.type
        return gson.fromJson(value, type)
    }

    /**
     * The map's keys become JSON object keys and its floats become JSON numbers.
     */
    @TypeConverter
    fun fromMapOfStringFloat(value: Map<String, Float>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toMapOfStringFloat(value: String): Map<String, Float> {
        // Each from/to pair must stay inverse; for example, {"a":0.5} read back is a map of a to
        // 0.5f.
        val type = object : TypeToken<Map<String, Float>>() {}.type
        return gson.fromJson(value, type)
    }
}
