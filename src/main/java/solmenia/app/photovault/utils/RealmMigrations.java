package solmenia.app.photovault.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;
import solmenia.app.photovault.helper.RealmHelper;

/** Steps from each older schema version to the next, up to 3. */
public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion < 2) {
            // Version 2 puts every vault file in an album: the old ones go to the default album.
            schema.get("VaultFile").addField("albumId", long.class)
                    .transform(file -> file.setLong("albumId", RealmHelper.DEFAULT_ALBUM_ID));
        }
        if (oldVersion < 3) {
            // Version 3 marks the default album instead of knowing it by its id.
            schema.get("Album").addField("isDefault", boolean.class)
                    .transform(album -> album.setBoolean("isDefault",
                            album.getLong("id") == RealmHelper.DEFAULT_ALBUM_ID));
        }
    }
}
