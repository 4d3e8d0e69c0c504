/*
 * Manages one drawing project kept as a directory holding an info JSON file, an optional "page"
 * file, an optional thumbnail and numbered tile images. The constructor reads the info file, or
 * writes a new one when it is absent. savePage only records a file, and save later copies it into
 * the directory under the lock. Tiles are read lazily as Observables that decode each tile file to
 * a Bitmap. writeZip streams the info file, page, thumbnail and tiles into a caller-owned zip in
 * that order.
 */
package com.norterix.moke.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import com.norterix.moke.utils.GsonUtil
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import rx.Observable
import rx.functions.Func0
import rx.functions.Func1

/**
 * Files:
 *
 * fileinfo.dictionary - info about the project
 * projectThumb.image - thumbnail preview image
 * page.* - page image
 * kPIGBrushingTileIndex_{index} - individual tiles
 */
class PigmentProject @Throws(IOException::class) constructor(pageId: String? = null, val file: File) : Closeable {

    private val tiles = SparseArray<Bitmap>()

    /**
     * Guards only the page copy in save.
     */
    private val lock = Object()

    val projectId: String

    var pageId: String? = pageId
        private set

    private var page: File? = null

    private var fileInfo: FileInfo? = null

    private var modifiedDate: Date? = null

    init {
        // The directory name minus its extension becomes the id, so "abc.pig" gives "abc".
        projectId = file.nameWithoutExtension

        val defaultInfoJson = "{\n" +
                "  \"_id\": \"$projectId\",\n" +
                "  \"bundleIdentifier\": \"com.pixite.pigment\",\n" +
                "  \"lastModifiedDate\": \"PIXDate-2018-11-21T07:05:56+0800\",\n" +
                "  \"pixiteFileType\": \"com.pixite.pigment.document\",\n" +
                "  \"pixiteFileVersion\": 1\n" +
                "}"
        fileInfo = GsonUtil.json2bean(defaultInfoJson, FileInfo::class.java)
        // This assignment runs before either branch, so the pageId passed to the constructor is
        // always replaced by the default info's _id.
        this.pageId = fileInfo!!._id
        if (fileInfoFile.exists()) {
            val inputStream = FileInputStream(fileInfoFile)
            // If reading or parsing an existing info file fails, the default info parsed just
            // above stays in place and the stream is still closed.
            try {
                fileInfo = GsonUtil.json2bean(inputStream.reader().readText(), FileInfo::class.java)
                inputStream.close()
                this.pageId = fileInfo!!._id
            } catch (e: Exception) {
                inputStream.close()
            }

        } else {
            // The info file lives inside the project directory, so this creates the directory
            // itself for a new project.
            fileInfoFile.parentFile.mkdirs()

            // Falls back to the directory's full name when no id is known.
            val id = this.pageId ?: file.name

            // The date is stored as Date().toString(), not in the format of the default JSON.
            fileInfo = FileInfo(id, "com.pixite.pigment", Date().toString(),
                    "com.pixite.pigment.document", 1)

            val infoJson=GsonUtil.toJson(fileInfo)
            fileInfoFile.createNewFile()
            val outStream = FileOutputStream(fileInfoFile)
            try {
                outStream.write(infoJson.toByteArray())
            } finally {
                outStream.close()
            }
        }
    }

    private val fileInfoFile: File
        get() = file.resolve("fileinfo.dictionary")

    val thumbnailFile: File
        get() = file.resolve("projectThumb.image")

    /**
     * Returns the first entry that listFiles yields whose name without extension is "page",
     * whatever its extension, or null when there is none.
     */
    private val pageFile: File?
        get() {
            var pageFile: File? = null
            for (f in file.listFiles()) {
                if (f.nameWithoutExtension == "page") {
                    pageFile = f
                    break
                }
            }
            return pageFile
        }

    /**
     * Tile files have no extension, so index 3 gives "kPIGBrushingTileIndex_3".
     */
    fun tileFile(index: Int): File {
        return file.resolve("kPIGBrushingTileIndex_$index")
    }

    fun saveLastModifiedDate(date: Date) {
        modifiedDate = date
    }

    fun lastModifiedDate(): Date {
        return Date()
    }

    /**
     * Only stages the file; nothing is written into the project until save runs.
     */
    fun savePage(file: File) {
        page = file
    }

    fun pageIsSvg(): Boolean {
        return (pageFile?.extension =="svg")
    }

    /**
     * Opens a new stream on each access, and the caller must close it; it is null when there is no
     * page file.
     */
    val pageStream: FileInputStream?
        @Throws(FileNotFoundException::class)
        get() {
            val pageFile = this.pageFile
            return if (pageFile != null) FileInputStream(pageFile) else null
        }

    fun beginTransaction(tilePool: BitmapPool,
                         onFinishedListener: (() -> Unit)?): TileSaveTransaction {

        return TileSaveTransaction(this, tilePool, onFinishedListener)
    }

    fun tileCount(): Int {
        var i = 0;
        file.listFiles().forEach {
            // Names ending in ".pending" are skipped, so such files affect neither this count nor
            // the tiles that writeZip exports.
            if (it.name.startsWith("kPIGBrushingTileIndex") && !(it.name.endsWith(".pending"))) {
                i++
            }
        }

        return i
    }

    fun readTile(index: Int): Observable<Bitmap> {
        // defer postpones the file read until subscription, and each subscription reads the tile
        // again.
        return Observable.defer(ReadTileCallable(this, index))
    }

    fun thumbnailExists(): Boolean {
        return thumbnailFile.exists()
    }

    fun save() {
        synchronized(lock) {
            page?.let {
                // The old page is deleted first because the new one may have another extension; an
                // old page.png left next to a new page.svg would make pageFile pick whichever one
                // listFiles returns first.
                pageFile?.delete()
                it.copyTo(file.resolve("page." + it.extension), overwrite = true, bufferSize = 4096)
                // Clearing the staged file makes a second save do nothing until savePage is called
                // again.
                page = null
            }
        }
    }

    /**
     * The output stream is neither finished nor closed here, so the caller owns it.
     */
    @Throws(IOException::class)
    fun writeZip(output: ZipOutputStream) {
        var entry = ZipEntry(fileInfoFile.name)
        entry.size = fileInfoFile.length()
        output.putNextEntry(entry)
        var inputStream = FileInputStream(fileInfoFile)
        try {
            inputStream.copyTo(output, 1024)
            inputStream.close()
            output.closeEntry()

            pageFile ?.let {
                entry = ZipEntry(it.name)
                entry.size = it.length()
                output.putNextEntry(entry)
                inputStream = FileInputStream(it)
                try {
                    inputStream.copyTo(output, 1024)
                    inputStream.close()
                    output.closeEntry()
                } catch (e: Exception) {
                    try {
                        inputStream.close()
                    }catch (e: Exception) {

                    }
                    throw e
                }
            }

            if (thumbnailFile.exists()) {
                entry = ZipEntry(thumbnailFile.name)
                entry.size = thumbnailFile.length()
                output.putNextEntry(entry)
                inputStream = FileInputStream(thumbnailFile)
                try {
                    inputStream.copyTo(output, 1024)
                    inputStream.close()
                    output.closeEntry()
                } catch (e: Exception) {
                    try {
                        inputStream.close()
                    }catch (e: Exception) {

                    }
                    throw e
                }
            }

            // Tiles are assumed to be numbered from 0 with no gaps. With three tile files the loop
            // writes tileFile(0), tileFile(1) and tileFile(2), so the count, not the actual names,
            // decides which indices are read.
            val lastTileIndex = tileCount() - 1
            // Individual tiles
            if (lastTileIndex >= 0) {
                var i=0
                while (true) {
                    val tile = tileFile(i)
                    entry = ZipEntry(tile.name)
                    entry.size = tile.length()
                    output.putNextEntry(entry)
                    inputStream = FileInputStream(tile)
                    try {
                        inputStream.copyTo(output, 1024)
                        inputStream.close()
                        output.closeEntry()

                        // Ends the loop once the last counted index has been written.
                        if (i==lastTileIndex) {
                            break
                        }
                        i++
                    } catch (e: Exception) {
                        try {
                            inputStream.close()
                        }catch (e2: Exception) {

                        }
                        throw e
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure closes the current stream and ends the export with the error
            try {
                inputStream.close()
            }catch (e2: Exception) {

            }
            throw e
        }
    }


    override fun close() {

    }

    /**
     * Used with Observable.defer, so call runs once for each subscription.
     */
    class ReadTileCallable internal constructor(
        private val owner: PigmentProject,
        private val index: Int
    ) : Func0<Observable<Bitmap>> {

        override fun call(): Observable<Bitmap> {
            return Observable.just(owner.tileFile(index))
                .map(DecodeTile)
        }
    }

    /**
     * Gives null when the file is null, cannot be opened or read, or when BitmapFactory cannot
     * decode it.
     */
    internal object DecodeTile : Func1<File, Bitmap?> {
        override fun call(file: File?): Bitmap? {
            if (file == null) {
                return null
            }

            return try {
                val inputStream = FileInputStream(file)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }
    }

    /**
     * The property names match the JSON keys that GsonUtil reads and writes for the info file.
     */
    inner class FileInfo(
            var _id: String?,
            var bundleIdentifier: String?,
            var lastModifiedDate: String?,
            var pixiteFileType: String?,
            var pixiteFileVersion: Int
    )
}
