// Realm stand-in (see Realm.java): the stored tables, by class name.
package io.realm;

import com.google.gson.*;

public class RealmSchema {
  private final JsonObject tables;

  RealmSchema(JsonObject tables) {
    this.tables = tables;
  }

  public RealmObjectSchema get(String className) {
    if (!tables.has(className)) {
      tables.add(className, new JsonArray());
    }
    return new RealmObjectSchema(tables.getAsJsonArray(className));
  }
}
