/*
 * Keeps a set of project folders under projectDir and publishes them, newest first, through a
 * BehaviorSubject. Each read scans the directory and builds a PigmentProject per entry, skipping
 * entries whose construction throws IOException. Create, import, copy and delete change the folder
 * contents and then push a fresh scan to the subject, so listProjects subscribers see the change.
 * Import unpacks a zip stream into a new uniquely named folder, and export writes one project as a
 * zip into exportDir.
 */
package com.norterix.moke.data

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import rx.Observable
import rx.subjects.BehaviorSubject

class ProjectRepository @Inject constructor(
        private val projectDir: File,
        private val exportDir: File) : ProjectDatastore {

    /**
     * Holds the latest scanned list; a new subscriber receives it at once, and later refreshes are
     * pushed to it.
     */
    private val projects: BehaviorSubject<List<PigmentProject>> = BehaviorSubject.create()

    /**
     * Rescans the disk on every call; nothing is cached between calls.
     */
    private fun getProjects() = projectDir.listFiles()
            .mapNotNull {
                try { PigmentProject(file = it) }
                catch(e: IOException) { e.printStackTrace(); null }
            }
            .sortedByDescending { it.lastModifiedDate() }

    private fun refreshProjects() = projects.onNext(getProjects())

    /**
     * Scans first so the subject already holds a value when it is returned.
     */
    override fun listProjects(): Observable<List<PigmentProject>> {
        refreshProjects()
        return projects.asObservable()
    }

    /**
     * Compares against pageId and emits null when no project matches, so downstream code must
     * handle a null item.
     */
    override fun findProject(projectId: String): Observable<PigmentProject> {
        getProjects().forEach {
            if(it.pageId == projectId ) {
                return Observable.just(it)
            }
        }
        return Observable.just(null)
    }

    /**
     * Runs per subscription: the folder name is reserved, the project is built, then the list is
     * refreshed before the new project is emitted.
     */
    override fun createProject(id: String): Observable<PigmentProject> = Observable.just(id)
            .map { createUniqueFile(it) }
            .map { file -> try {
                PigmentProject(pageId = id, file = file)
            } catch (e: IOException) {
                e.printStackTrace(); throw e
            }}
            .map {
                refreshProjects()
                it
            }

    /**
     * Appends a counter starting at 2 until the name is free: if "a" and "a-2" exist, the result
     * is "a-3". It only checks existence and does not create the file.
     */
    private fun createUniqueFile(name: String): File {
        var file = File(projectDir, name)
        var i = 1
        while (file.exists()) {
            file = File(projectDir, "$name-${++i}")
        }
        return file
    }

    override fun importProject(inputStream: InputStream): Observable<PigmentProject> {

        return Observable.just(inputStream)
                .map { try {
                    // The stream is first spooled into a temp file inside projectDir, and an I/O
                    // error turns into a null item.
                    val tmpFile = File.createTempFile("import-", ".pigment.tmp", projectDir)
                    val fout = FileOutputStream(tmpFile)
                    fout.use { out -> inputStream.copyTo(out, bufferSize = 1024) }
                    tmpFile
                } catch(e: IOException) {
                    e.printStackTrace(); null
                }}
                .map {
                    if (it!!.isDirectory) {
                        return@map it
                    }

                    // Unpacked contents go to a fresh folder named from "import", created before
                    // extraction starts.
                    val outFile = projectDir.resolve(createUniqueFile("import"))
                    outFile.mkdirs()

                    var zin: ZipInputStream? = null
                    try {
                        zin = ZipInputStream(FileInputStream(it))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        // Entries are read one at a time; ZipInputStream's read stops at the end
                        // of the current entry, so each copyTo writes exactly one file.
                        var entry = zin!!.nextEntry
                        while (entry != null) {
                            val f = File(outFile.absolutePath + File.separator + entry.name)
                            // skip entries that would land outside the project directory
                            if (!f.canonicalPath.startsWith(outFile.canonicalPath + File.separator)) {
                                entry = zin.nextEntry
                                continue
                            }
                            if (entry.isDirectory) {
                                f.mkdirs()
                                entry = zin.nextEntry
                                continue
                            }
                            f.parentFile.mkdirs()
                            val fout = FileOutputStream(f)
                            try {
                                zin.copyTo(fout, bufferSize = 1024)
                                fout.close()
                            } catch (e: Exception) {
                                try {
                                    fout.close()
                                } catch (e1: Exception) {

                                }
                                throw e
                            }
                            entry = zin.nextEntry
                        }

                        // The temp file is deleted only after every entry was extracted; on any
                        // failure the stream is closed and null is passed on.
                        zin.close()
                        it.delete()
                        outFile
                    } catch (e: Exception) {
                        try {
                            zin?.close()
                        } catch (e1: Exception) {
                        }
                        null
                    }
                }
                .map {
                    try {
                        // The list is refreshed only after the extracted folder loads as a
                        // project.
                        PigmentProject(file = it!!).also { refreshProjects() }
                    } catch (e: IOException) {
                        e.printStackTrace(); throw e
                    }
                }

    }

    override fun exportProject(projectId: String): Observable<File> = findProject(projectId)
            .map {
                // The output is named "<projectId>.pigment", overwriting an earlier export with
                // the same id.
                val outputFile = exportDir.resolve("${projectId}.pigment")
                outputFile.parentFile.mkdirs()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(outputFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                try {
                    val zos = ZipOutputStream(fos!!)
                    // use closes the zip stream after writeZip, which writes the zip's central
                    // directory.
                    zos.use { z -> it.writeZip(z) }
                    fos.close()
                    outputFile
                } catch (e: Exception) {
                    fos?.close()
                    null
                }
            }

    /**
     * Copies on the calling thread before returning, into a folder name from createUniqueFile so
     * no existing folder is overwritten; it emits the project that was passed in.
     */
    override fun copyProject(project: PigmentProject): Observable<PigmentProject> {
        val projectId = project.pageId!!
        val targetFile = createUniqueFile(projectId)
        project.file.copyRecursively(target = targetFile)
        refreshProjects()
        return Observable.just(project)
    }

    /**
     * Matches on projectId and emits one Boolean per matching project, or nothing when none match.
     */
    override fun deleteProject(projectId: String): Observable<Boolean> =
        Observable.from(getProjects())
            .filter { it.projectId == projectId }
            .map { it.file.deleteRecursively() }
            .map {
                refreshProjects()
                it
            }

}
