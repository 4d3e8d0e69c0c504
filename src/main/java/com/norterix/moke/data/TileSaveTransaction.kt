/*
 * Writes a project's tiles and thumbnail as PNGs on one background HandlerThread, so saves run in
 * the order they were queued. Tiles get a ".pending" suffix; close queues a step that renames them
 * to their final names and then calls the listener, while cancel queues a step that deletes them.
 * Both stop the thread with quitSafely, so earlier saves still run, but messages sent afterwards
 * are not processed; saves must be queued before close or cancel.
 */
package com.norterix.moke.data

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.util.Log
import java.io.FileOutputStream
import java.io.Closeable

class TileSaveTransaction(private val project: PigmentProject,
                          private val bitmapPool: BitmapPool,
                          private val onFinishListener: (() -> Unit)?
) : Handler.Callback, Closeable {

    /**
     * Marks tiles written in this transaction but not yet committed.
     */
    private val SUFFIX = ".pending"
    /**
     * Message codes carried in Message.what and dispatched by handleMessage.
     */
    private val CANCEL = 2
    private val SAVE_THUMBNAIL = 1
    private val SAVE_TILE = 0
    private val FINISH = 3
    private val thread = HandlerThread("tile_transaction", Process.THREAD_PRIORITY_DEFAULT).apply {
        start()
    }
    private val handler = Handler(thread.looper, this)

    /**
     * A bitmap taken here goes back to the pool only after its tile saves successfully.
     */
    fun getBitmap() = bitmapPool.getBitmap()

    fun saveTile(index: Int, image: Bitmap) {
        // The tile index travels in arg1; arg2 is not read.
        handler.sendMessage(handler.obtainMessage(SAVE_TILE, index, index, image))
    }

    fun saveThumbnail(image: Bitmap) {
        handler.sendMessage(handler.obtainMessage(SAVE_THUMBNAIL, image))
    }

    fun cancel() {
        handler.sendMessage(handler.obtainMessage(CANCEL))
        thread.quitSafely()
    }

    override fun close() {
        handler.sendMessage(handler.obtainMessage(FINISH))
        thread.quitSafely()
    }

    override fun handleMessage(msg: Message): Boolean {

        return when(msg.what) {
            // An error thrown while saving is printed and the message still counts as handled;
            // unknown codes return false.
            SAVE_TILE -> (msg.obj as Bitmap).let { bitmap -> try { doSaveTile(msg.arg1, bitmap) } catch (t: Throwable) { t.printStackTrace(); true} }
            SAVE_THUMBNAIL -> (msg.obj as Bitmap).let { bitmap -> try { doSaveThumbnail(bitmap) } catch (t: Throwable) { t.printStackTrace(); true} }
            CANCEL -> doCancel()
            FINISH -> doFinish()
            else -> false
        }

    }

    /**
     * Index 5 gives "kPIGBrushingTileIndex_5.pending" inside the project folder.
     */
    private fun tileFile(index: Int) = project.file.resolve("kPIGBrushingTileIndex_$index$SUFFIX")

    private fun doSaveTile(index: Int, bitmap: Bitmap): Boolean {
        val pngFile = FileOutputStream(tileFile(index))
        try {
            // 保存瓦片
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngFile)
            pngFile.close()
            bitmapPool.recycleBitmap(bitmap)
            return true
        } catch (e: Exception) {
            pngFile.close()
            // A partial tile is dropped, so finish keeps the tile saved before.
            tileFile(index).delete()
            Log.d("错误", "保存瓦片")
        }
        return false
    }

    private fun doSaveThumbnail(bitmap: Bitmap): Boolean {
        // The thumbnail goes straight to its final file without the pending suffix, so cancel does
        // not undo it.
        val file = FileOutputStream(project.thumbnailFile)
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file)
            file.close()
            return true
        } catch (e: Exception) {
            file.close()
            Log.d("错误", "保存失败")
        }
        return false
    }

    private fun doCancel(): Boolean {
        // Removes every pending file in the folder, including any left there by an earlier
        // transaction.
        project.file.listFiles { dir, name -> name.endsWith(SUFFIX) }?.forEach { file ->
            file.delete()
        }
        return true
    }

    private fun doFinish(): Boolean {
        // Strips the suffix, so "kPIGBrushingTileIndex_5.pending" becomes
        // "kPIGBrushingTileIndex_5", replacing the earlier tile where renameTo allows it.
        project.file.listFiles { dir, name -> name.endsWith(SUFFIX) }?.forEach { file ->
            file.renameTo(file.resolveSibling(file.name.removeSuffix(SUFFIX)))
        }
        // Runs on the transaction thread after all renames.
        onFinishListener?.invoke()
        return true
    }



}
