package solmenia.app.photovault.helper;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmResults;
import solmenia.app.photovault.model.Album;
import solmenia.app.photovault.model.VaultFile;

public class RealmHelper {
    public static final long DEFAULT_ALBUM_ID = 1;
    private static final RealmHelper instance = new RealmHelper();

    public static RealmHelper getInstance() {
        return instance;
    }

    /** Saves the default album when there is none, so later starts add no other. */
    public void createDefaultAlbumIfNeed() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                if (r.where(Album.class).findAll().stream().noneMatch(Album::isDefault)) {
                    r.copyToRealm(new Album(DEFAULT_ALBUM_ID, "Default", true));
                }
            });
        }
    }

    /** Drops the records of vault files that are no longer on disk. */
    public void checkDeleteOnDiskIfNeed() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                RealmResults<VaultFile> files = r.where(VaultFile.class).findAll();
                for (int i = files.size() - 1; i >= 0; i--) {
                    if (!new File(files.get(i).getPath()).exists()) {
                        files.deleteFromRealm(i);
                    }
                }
            });
        }
    }
}
