/*
 * Checks what initRealmData leaves in Realm: exactly one default album and no records of files
 * missing from disk. It checks this both on a normal start and after a version-1 file has been
 * migrated.
 */
package solmenia.app.photovault

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import solmenia.app.photovault.application.PhotoVaultApplication
import solmenia.app.photovault.model.Album
import solmenia.app.photovault.model.VaultFile
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication() as PhotoVaultApplication
    /**
     * Written so that this path exists on disk; gone.jpg is never created.
     */
    private val kept = File(app.filesDir, "kept.jpg").apply { writeText("jpg") }

    private fun <E> all(type: Class<E>) = Realm.getDefaultInstance().where(type).findAll()

    @Test
    fun aSecondStartAddsNoOtherDefaultAlbumAndDropsFilesGoneFromDisk() {
        Realm.getDefaultInstance().executeTransaction {
            it.copyToRealm(VaultFile(1, 1, kept.path))
            it.copyToRealm(VaultFile(2, 1, File(app.filesDir, "gone.jpg").path))
        }
        app.initRealmData()
        assertEquals(listOf(true), all(Album::class.java).map { it.isDefault })
        // File 2 points at gone.jpg, which does not exist, so only file 1 should remain.
        assertEquals(listOf(1L), all(VaultFile::class.java).map { it.id })
    }

    @Test
    fun aFileOfVersionOneIsMigratedOnOpen() {
        File(app.filesDir, "photovault.realm").writeText("""{"version":1,"tables":{
            "Album":[{"id":1,"name":"Camera roll"}],"VaultFile":[{"id":7,"path":"${kept.path}"}]}}""")
        app.initRealmData()
        // Worked through the migration steps: version 1 is below 2, so the vault file gets albumId
        // 1. It is also below 3, so album 1 gets isDefault = (1 == DEFAULT_ALBUM_ID), which is
        // true. With that default album present, no second one is expected.
        assertEquals(listOf("Camera roll" to true), all(Album::class.java).map { it.name to it.isDefault })
        assertEquals(listOf(1L), all(VaultFile::class.java).map { it.albumId })
    }
}
