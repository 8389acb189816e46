// Stand-in for io.realm, whose native library can't load here. Each configuration's objects live in a
// JSON file (made by Gson) under the configuration's name in the app's files folder, with its schema
// version; a file of an older version is brought up by the configuration's migration when it is opened.
package io.realm;

import android.content.Context;

import com.google.gson.*;

import java.io.*;
import java.util.*;

public class Realm implements Closeable {
  private static final Gson gson = new Gson();
  private static File folder;
  private static RealmConfiguration defaultConfiguration;
  private final File file;
  private final long version;
  private final JsonObject tables;
  private final Map<Class<?>, RealmResults<?>> results = new HashMap<>();

  public interface Transaction {
    void execute(Realm realm);
  }

  public static void init(Context context) {
    folder = context.getFilesDir();
  }

  public static void setDefaultConfiguration(RealmConfiguration configuration) {
    defaultConfiguration = configuration;
  }

  public static Realm getDefaultInstance() {
    return new Realm(defaultConfiguration);
  }

  private Realm(RealmConfiguration configuration) {
    file = new File(folder, configuration.name);
    version = configuration.schemaVersion;
    JsonObject stored = new JsonObject();
    if (file.exists()) {
      try (Reader reader = new FileReader(file)) {
        stored = gson.fromJson(reader, JsonObject.class);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    tables = stored.has("tables") ? stored.getAsJsonObject("tables") : new JsonObject();
    long storedVersion = stored.has("version") ? stored.get("version").getAsLong() : version;
    if (storedVersion < version) {
      configuration.migration.migrate(new DynamicRealm(tables), storedVersion, version);
      write();
    }
  }

  /** Queries read the table's objects once; what is done to them is written by the next transaction. */
  @SuppressWarnings("unchecked")
  public <E> RealmQuery<E> where(Class<E> clazz) {
    RealmResults<E> table = (RealmResults<E>) results.get(clazz);
    if (table == null) {
      results.put(clazz, table = new RealmResults<>());
      if (tables.has(clazz.getSimpleName())) {
        for (JsonElement element : tables.getAsJsonArray(clazz.getSimpleName())) {
          table.add(gson.fromJson(element, clazz));
        }
      }
    }
    return new RealmQuery<>(table);
  }

  @SuppressWarnings("unchecked")
  public <E> E copyToRealm(E object) {
    where((Class<E>) object.getClass()).findAll().add(object);
    return object;
  }

  public void executeTransaction(Transaction transaction) {
    transaction.execute(this);
    for (Map.Entry<Class<?>, RealmResults<?>> entry : results.entrySet()) {
      tables.add(entry.getKey().getSimpleName(), gson.toJsonTree(entry.getValue()));
    }
    write();
  }

  private void write() {
    JsonObject stored = new JsonObject();
    stored.addProperty("version", version);
    stored.add("tables", tables);
    try (Writer writer = new FileWriter(file)) {
      gson.toJson(stored, writer);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void close() {
  }
}
