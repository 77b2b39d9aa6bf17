/*
 * Schema view whose addField always throws UnsupportedOperationException, while createField still
 * resolves lookups of existing fields.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/**
 * Read-only object schema; adding fields is not supported.
 */
public class ReadOnlyObjectSchema extends ObjectSchemaBase {

    public ReadOnlyObjectSchema(RealmBase realm, SchemaBase schemaTable, Table table, SchemaColumnInfo columnInfo) {
        super(realm, schemaTable, table, columnInfo);
    }

    @Override
    public ObjectSchemaBase addField(String fieldName, Class<?> fieldType, FieldOption... annotations) {
        throw new UnsupportedOperationException("This 'RealmObjectSchema' is immutable. Please use " +
                "'DynamicRealm.getSchema() to get a mutable instance.");
    }

    @Override
    public FieldLookup createField(String fieldName, RealmFieldType... types) {
        // Builds the lookup from the base class's schema source and table, so reads keep working
        // without changing the schema.
        return FieldLookup.create(getSchemaSource(), getTable(), fieldName, types);
    }
}
