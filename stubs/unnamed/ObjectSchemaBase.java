package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/** Stand-in for io.realm.RealmObjectSchema, the base of ReadOnlyObjectSchema: the schema of one model class. */
public abstract class ObjectSchemaBase {

    private final SchemaBase schema;
    private final Table table;

    /**
     * realm and columnInfo are dropped here, while RealmObjectSchema keeps both.
     */
    public ObjectSchemaBase(RealmBase realm, SchemaBase schema, Table table, SchemaColumnInfo columnInfo) {
        this.schema = schema;
        this.table = table;
    }

    public abstract ObjectSchemaBase addField(String fieldName, Class<?> fieldType, FieldOption... attributes);

    /** The descriptor of a field, checked against the given types. */
    public abstract FieldLookup createField(String fieldName, RealmFieldType... types);

    /** getSchemaConnector. */
    public SchemaBase getSchemaSource() {
        return schema;
    }

    public Table getTable() {
        return table;
    }
}
