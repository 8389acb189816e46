package solmenia.app.photovault.model

import io.realm.RealmObject

/** A photo or video kept in the vault, stored on disk at [path]. */
open class VaultFile(var id: Long = 0, var albumId: Long = 0, var path: String = "") : RealmObject()
