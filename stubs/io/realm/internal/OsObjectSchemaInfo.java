package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's internal OsObjectSchemaInfo, the schema of one model class as a generated
 * proxy declares it: the class name and its columns in order.
 */
public class OsObjectSchemaInfo {

    public final String className;
    final List<String> columns;

    OsObjectSchemaInfo(String className, List<String> columns) {
        this.className = className;
        this.columns = columns;
    }

    /** getMaxColumnIndex: one past the last column. */
    public long c() {
        return columns.size();
    }

    /** The index of a column, -1 if the class has none of that name. */
    public long columnIndex(String columnName) {
        return columns.indexOf(columnName);
    }

    /** Builder, under its obfuscated names. */
    public static class b {
        private final String className;
        private final List<String> columns;

        public b(String className, int persistedCount, int computedCount) {
            this.className = className;
            this.columns = new ArrayList<>(persistedCount);
        }

        /** addPersistedProperty. */
        public b a(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            // Only the name is kept; the type and the key, index and required flags are dropped,
            // where Realm records them in the schema.
            columns.add(name);
            return this;
        }

        /** build. */
        public OsObjectSchemaInfo b() {
            return new OsObjectSchemaInfo(className, columns);
        }
    }

    /** Builder, under its own names. */
    public static class Builder extends b {

        public Builder(String className, int persistedCount, int computedCount) {
            super(className, persistedCount, computedCount);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            a(name, type, primaryKey, indexed, required);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return b();
        }
    }
}
