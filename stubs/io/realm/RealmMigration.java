// Realm stand-in (see Realm.java): brings an opened file of an older schema version up to date.
package io.realm;

public interface RealmMigration {
  void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
