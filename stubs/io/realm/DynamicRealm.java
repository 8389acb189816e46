// Realm stand-in (see Realm.java): the stored tables as a migration sees them.
package io.realm;

import com.google.gson.JsonObject;

public class DynamicRealm {
  private final RealmSchema schema;

  DynamicRealm(JsonObject tables) {
    schema = new RealmSchema(tables);
  }

  public RealmSchema getSchema() {
    return schema;
  }
}
