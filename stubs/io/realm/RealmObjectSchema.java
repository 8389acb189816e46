// Realm stand-in (see Realm.java): one stored table, changed field by field in a migration.
package io.realm;

import com.google.gson.*;

public class RealmObjectSchema {
  private final JsonArray objects;

  public interface Function {
    void apply(DynamicRealmObject obj);
  }

  RealmObjectSchema(JsonArray objects) {
    this.objects = objects;
  }

  /** Gives every stored object the new field with its type's default value. */
  public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
    JsonElement value = fieldType == boolean.class ? new JsonPrimitive(false)
        : fieldType == String.class ? JsonNull.INSTANCE : new JsonPrimitive(0);
    for (JsonElement object : objects) {
      ((JsonObject) object).add(fieldName, value);
    }
    return this;
  }

  public RealmObjectSchema transform(Function function) {
    for (JsonElement object : objects) {
      function.apply(new DynamicRealmObject((JsonObject) object));
    }
    return this;
  }
}
