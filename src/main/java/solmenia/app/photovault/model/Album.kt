/*
 * Realm model of an album; vault files point to it through albumId.
 */
package solmenia.app.photovault.model

import io.realm.RealmObject

open class Album(var id: Long = 0, var name: String = "", var isDefault: Boolean = false) : RealmObject()
