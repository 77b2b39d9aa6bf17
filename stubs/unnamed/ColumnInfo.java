package unnamed;

import io.realm.internal.OsObjectSchemaInfo;

/**
 * Stand-in for Realm's internal ColumnInfo, the base of each generated proxy's column indexes: each
 * subclass keeps its indexes in its own fields and copies them in the one copy method it overrides.
 */
public class ColumnInfo {

    public ColumnInfo(int columnCount) {
    }

    /** addColumnDetails: the index of the field's column in the class schema. */
    public long addColumnDetails(String fieldName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnIndex(columnName);
    }

    public long a(String fieldName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return addColumnDetails(fieldName, columnName, objectSchemaInfo);
    }

    /** copy, under the three names the proxies override; the base has no indexes of its own. */
    public void b(ColumnInfo src, ColumnInfo dst) {
    }

    public void copy(ColumnInfo src, ColumnInfo dst) {
    }

    public void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
    }
}
