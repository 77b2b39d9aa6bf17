package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's internal FieldDescriptor, a field path resolved to native columns; the
 * in-memory store has no native columns to resolve it to.
 */
public class FieldLookup {

    /** createStandardFieldDescriptor. */
    public static FieldLookup create(SchemaBase schema, Table table, String fieldName, RealmFieldType... types) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native columns");
    }
}
