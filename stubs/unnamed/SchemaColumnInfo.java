package unnamed;

/** Another name of Realm's internal ColumnInfo, as the object schema classes name it. */
public class SchemaColumnInfo extends ColumnInfo {

    public SchemaColumnInfo(int columnCount) {
        super(columnCount);
    }
}
