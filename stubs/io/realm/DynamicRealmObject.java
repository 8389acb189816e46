// Realm stand-in (see Realm.java): one stored object, read and written by field name.
package io.realm;

import com.google.gson.JsonObject;

public class DynamicRealmObject {
  private final JsonObject object;

  DynamicRealmObject(JsonObject object) {
    this.object = object;
  }

  public long getLong(String fieldName) {
    return object.get(fieldName).getAsLong();
  }

  public void setLong(String fieldName, long value) {
    object.addProperty(fieldName, value);
  }

  public void setBoolean(String fieldName, boolean value) {
    object.addProperty(fieldName, value);
  }
}
