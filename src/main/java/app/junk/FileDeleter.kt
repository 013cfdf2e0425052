/*
 * Deletes single files and directory trees, using java.nio on API 26 (Android O) and later and
 * java.io.File on older releases. Each method returns a Boolean instead of throwing; most
 * exceptions are printed and then reported as false.
 */
package app.junk

import android.os.Build
import java.nio.file.Files as FileOps
import java.io.File
import java.nio.file.Paths
import kotlin.io.path.deleteIfExists
import kotlin.io.path.notExists

object FileDeleter {

    fun deleteRecursively(file: File): Boolean {
        var result = false
        try {
            if (file.isDirectory) {
                // Children go first because File.delete only removes empty directories; their
                // results are ignored, so the return value reflects only the top-level delete.
                file.listFiles()?.forEach { child ->
                    deleteRecursively(child)
                }
                result = file.delete()
            } else if (file.exists()) {
                result = file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun deleteTree(path: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // RecursiveDeleteVisitor removes each file and then each directory after its
                // entries; true means no exception escaped the walk.
                FileOps.walkFileTree(Paths.get(path), RecursiveDeleteVisitor())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            deleteRecursively(File(path))
        }
    }

    fun deleteFileAt(path: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return try {
                val filePath = Paths.get(path)
                // A path that is already missing counts as a successful delete, and the pre-O
                // branch below does the same.
                val deleted = if (filePath.notExists()) {
                    true
                } else {
                    filePath.deleteIfExists()
                }
                deleted
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return try {
            val file = File(path)
            if (file.exists()) file.delete() else true
        } catch (e: Exception) {
            false
        }
    }
}
