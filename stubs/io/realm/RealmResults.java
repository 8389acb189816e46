// Realm stand-in (see Realm.java): the live objects of one table; what is removed is deleted.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
  public void deleteFromRealm(int location) {
    remove(location);
  }
}
