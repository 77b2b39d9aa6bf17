package io.realm;

/** Stand-in for Realm's RealmFieldType, the column types the generated proxies declare; only the two they name. */
public enum RealmFieldType {
    INTEGER,
    STRING
}
