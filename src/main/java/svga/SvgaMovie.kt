/*
 * Holds a parsed SVGA animation: view box, frame rate, frame count, sprites, decoded bitmaps and
 * sound items. It is built either from a JSON description with image files in cacheDir or from a
 * MovieEntity. Both constructors catch exceptions and out-of-memory errors while decoding images,
 * so a bad image only leaves fewer bitmaps. prepareAudio writes the audio payloads found among an
 * entity's images to AudioDirs.audioDir, loads them into a SoundPool and calls the completion
 * once. For JSON-built movies it calls the completion right away.
 */
package svga

import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.SoundPool
import app.bitmap.BitmapDecoder
import com.opensource.svgaplayer.proto.MovieEntity
import entity.AudioItem
import entity.SpriteItem
import geometry.ViewBoxSize
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject
import storage.AudioDirs

/**
 * Every property initializer in the class, including frameCount and movieEntity further down, runs
 * as part of this private constructor, so the secondary constructor bodies assign after those
 * defaults and are not overwritten.
 */
class SvgaMovie private constructor(val cacheDir: File) {
    var viewBox = ViewBoxSize(0.0, 0.0)
    /**
     * 15 stays only when the JSON has no movie object or the entity has no params; otherwise a
     * missing rate becomes 20.
     */
    var fps = 15
    var sprites: List<SpriteItem> = emptyList()
    var audioPlayers: List<AudioItem> = emptyList()
    /**
     * JSON keys are stored without their .matte part, and entity keys are stored as they are.
     */
    val bitmaps = hashMapOf<String, Bitmap>()

    val decodeWidth   = 0
    val decodeHeight  = 0


    constructor(json: JSONObject, cacheDir: File) : this(cacheDir) {
        json.optJSONObject("movie")?.let { movie ->
            movie.optJSONObject("viewBox")?.let { vb ->
                viewBox = ViewBoxSize(vb.optDouble("width", 0.0), vb.optDouble("height", 0.0))
            }
            fps = movie.optInt("fps", 20)
            frameCount = movie.optInt("frames", 0)
            try {
                decodeJsonImages(json)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            // Entries that are not JSON objects are skipped, and toList turns the builder into a
            // separate copy.
            sprites = arrayListOf<SpriteItem>().apply {
                json.optJSONArray("sprites")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        arr.optJSONObject(i)?.let { add(SpriteItem(it)) }
                    }
                }
            }.toList()
        }
    }

    constructor(movie: MovieEntity, cacheDir: File) : this(cacheDir) {
        movieEntity = movie
        movie.params?.let { p ->
            viewBox = ViewBoxSize(p.viewBoxWidth?.toDouble() ?: 0.0, p.viewBoxHeight?.toDouble() ?: 0.0)
            fps = p.fps ?: 20
            frameCount = p.frames ?: 0
        }
        try {
            decodeImages(movie)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        /**
         * 解析SpriteEntity列表
         */
        movie.sprites?.let { spriteEntities ->
            sprites = spriteEntities.map { SpriteItem(it) }
        }
    }


    /**
     * Tries cacheDir/key, then cacheDir/key.png, then cacheDir/fileName.png, and returns the first
     * that exists or an empty string. For example, key "a" and fileName "b" with only b.png
     * present give cacheDir/b.png.
     */
    fun resolveImagePath(key: String, fileName: String): String {
        val fileDirPath = cacheDir.absolutePath + "/" + key
        val withPng = fileDirPath + ".png"
        val withFileName = cacheDir.absolutePath + "/" + fileName + ".png"
        return if (File(fileDirPath).exists()) fileDirPath
        else if (File(withPng).exists()) withPng
        else if (File(withFileName).exists()) withFileName
        else ""
    }

    fun decodeImages(movieEntity: MovieEntity) {
        movieEntity.images?.entries?.forEach { (key, byteString) ->
            val bytes = byteString.toByteArray()
            if (bytes.size < 4) return@forEach
            val header = bytes.slice(0..3)
            // Payloads with this signature are collected as audio by prepareAudio, so they get no
            // bitmap.
            if (header[0] == 73.toByte() && header[1] == 68.toByte() && header[2] == 51.toByte()) {
                return@forEach
            }
            val fileName = byteString.utf8()
            val path = resolveImagePath(fileName, key)
            // Decodes from memory first and falls back to the file only when that yields null; if
            // both yield null, nothing is stored.
            val sampledBitmap = BitmapDecoder.fromBytes.decode(
                decodeWidth,
                decodeHeight,
                bytes
            ) ?: BitmapDecoder.fromPath.decode(
                decodeWidth,
                decodeHeight,
                path
            )
            sampledBitmap?.let { bitmaps.put(key, it) }
        }
    }

    fun decodeJsonImages(json: JSONObject) {
        val images = json.optJSONObject("images") ?: return
        val keys = images.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val fileName = images.get(key).toString()
            // For example, "bg.matte" is stored as "bg", so it shares an entry with a plain "bg",
            // and the one decoded last wins.
            val imageKey = key.replace(".matte", "")
            val filePath = resolveImagePath(fileName, key)
            if (filePath.isEmpty()) return
            val sampledBitmap = BitmapDecoder.fromPath.decode(
                decodeWidth,
                decodeHeight,
                filePath
            )

            sampledBitmap?.let { bitmaps.put(imageKey, it) }
        }
    }

    var movieEntity:MovieEntity? = null
    var soundPool: SoundPool? = null
    var completion: (() -> Unit)? = null

    /** The sound pool's load-complete callback: the completion given to prepareAudio. */
    val mCallback: () -> Unit
        get() = completion ?: {}

    fun prepareAudio(completion: () -> Unit) {
        this.completion = completion
        // A movie without an entity (the JSON constructor) runs the completion directly and makes
        // no sound pool.
        val safeMovie = movieEntity ?: run {
            completion()
            return@prepareAudio
        }
        // The load listener and the check after the loads may both reach the end; completion runs once.
        var called = false
        val call = {
            if (!called) {
                called = true
                completion()
            }
        }
        val audios = safeMovie.audios ?: run {
            call()
            return
        }
        if (audios.isEmpty()) {
            call()
        } else {
            var audiosCount = audios.size
            var completeCount = 0
            var loadCount = 0
            soundPool = try {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
                // Streams are capped at 12, so 3 audios give 3 and 20 give 12.
                SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(if (12 > audiosCount) audiosCount else 12)
                    .build()
            } catch (e: Exception) {
                // If the build fails, no listener is set and every load yields null, so loadCount
                // stays 0 and the check after the loads completes at once.
                null
            }
            val soundPool = soundPool
            // Loads that finish before audiosCount is lowered are covered by the check at the end.
            soundPool?.setOnLoadCompleteListener { _, _, _ ->
                completeCount++
                if (completeCount == audiosCount) {
                    call()
                }
            }
            // 解析音频数据信息
            val audiosData = HashMap<String, ByteArray>()
            safeMovie.images?.entries?.forEach { (fileName, byteString) ->
                val byteArray = byteString.toByteArray()
                if (byteArray.size < 4) {
                    return@forEach
                }
                val header = byteArray.slice(0..3)
                // Only payloads that start with one of these two three-byte signatures are treated
                // as audio.
                when {
                    header[0] == 73.toByte() && header[1] == 68.toByte() && header[2] == 51.toByte() -> {
                        audiosData[fileName] = byteArray
                    }
                    header[0] == 255.toByte() && header[1] == 251.toByte() && header[2] == 148.toByte() -> {
                        audiosData[fileName] = byteArray
                    }
                }
            }
            val audiosFileMap = HashMap<String, File>()
            if (audiosData.size > 0) {
                audiosData.forEach { (key, byteArray) ->
                    val audioPath = buildString {
                        if (AudioDirs.audioDir != "/") File(AudioDirs.audioDir).let { file ->
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                        }
                        append(AudioDirs.audioDir)
                        append(key)
                        append(".mp3")
                    }
                    val audioFile = File(audioPath)
                    // Skips any key whose file would not sit directly in the audio directory, such
                    // as a key containing "../".
                    if (!isInAudioDir(audioFile)) return@forEach
                    val fileExist = if (audioFile.exists()) audioFile else null
                    if (fileExist != null) {
                        audiosFileMap[key] = fileExist
                    } else {
                        audioFile.createNewFile()
                        FileOutputStream(audioFile).use { it.write(byteArray) }
                        audiosFileMap[key] = audioFile
                    }
                }
            }
            // No file could be placed, so nothing will load and the completion runs now.
            if (audiosFileMap.size == 0) {
                call()
            } else {
                // Every audio entry becomes an AudioItem, but only entries with a nonzero total
                // time and a written file are loaded.
                audioPlayers = safeMovie.audios.map {
                    val audioItem = AudioItem(it)
                    val totalTime = it.totalTime?.toDouble() ?: 0.0
                    val startTime = it.startTime?.toDouble() ?: 0.0
                    val totalLength = totalTime.toInt()
                    if (totalLength != 0) {
                        audiosFileMap[it.audioKey]?.let {
                            it.inputStream().use {
                                val length = it.available().toDouble()
                                // The offset scales startTime by the file size: a start of 2000, a
                                // total of 8000 and 40000 bytes give offset 10000, and the length
                                // passed is the whole count from available().
                                audioItem.soundId = soundPool?.load(
                                    it.fd,
                                    (startTime / totalTime * length).toLong(),
                                    length.toLong(),
                                    1
                                )
                                if (audioItem.soundId != null) loadCount++
                            }
                        }
                    }
                    audioItem
                }
                // Lowering the target to the loads actually issued means entries skipped above are
                // not waited for.
                audiosCount = loadCount
                // Covers loads that completed before this point, when the listener was still
                // comparing against the larger count.
                if (completeCount == audiosCount) {
                    call()
                }
            }
        }
    }

    private fun isInAudioDir(file: File): Boolean {
        // Appending "a" and taking the parent gives the canonical audio directory whether or not
        // audioDir ends in a separator, so "/x/audio/" gives "/x/audio".
        val baseDir = File(AudioDirs.audioDir + "a").canonicalFile.parentFile
        return baseDir != null && file.canonicalFile.parentFile == baseDir
    }

    var frameCount = 0
    var playing = true


}
