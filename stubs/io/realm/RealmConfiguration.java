// Realm stand-in (see Realm.java): the file's name, its schema version and the migration.
package io.realm;

public class RealmConfiguration {
  String name = "default.realm";
  long schemaVersion;
  RealmMigration migration;

  public static class Builder {
    private final RealmConfiguration configuration = new RealmConfiguration();

    public Builder name(String name) {
      configuration.name = name;
      return this;
    }

    /**
     * Realm rejects negative versions; this stub accepts any.
     */
    public Builder schemaVersion(long schemaVersion) {
      configuration.schemaVersion = schemaVersion;
      return this;
    }

    public Builder migration(RealmMigration migration) {
      configuration.migration = migration;
      return this;
    }

    public RealmConfiguration build() {
      return configuration;
    }
  }
}
