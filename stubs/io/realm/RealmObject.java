// Stand-in for io.realm (see Realm.java): the base class of stored models.
package io.realm;

public abstract class RealmObject {
}
