// Realm stand-in (see Realm.java): a query over one table.
package io.realm;

public class RealmQuery<E> {
  private final RealmResults<E> table;

  RealmQuery(RealmResults<E> table) {
    this.table = table;
  }

  public RealmResults<E> findAll() {
    return table;
  }
}
