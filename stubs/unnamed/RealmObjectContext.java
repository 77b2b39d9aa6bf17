package unnamed;

import java.util.List;

/**
 * Stand-in for io.realm.BaseRealm.RealmObjectContext: what a generated proxy's constructor binds to
 * (the realm, its row, the column indexes). The per-thread instance is BaseRealm.objectContext; m91.e
 * and BaseRealm.RealmObjectContext are its other names.
 */
public class RealmObjectContext {

    private BaseRealm realm;
    private Row row;
    private ColumnInfo columnInfo;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        this.realm = realm;
        this.row = row;
        this.columnInfo = columnInfo;
        this.acceptDefaultValue = acceptDefaultValue;
        this.excludeFields = excludeFields;
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public Row getRow() {
        return row;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public boolean getAcceptDefaultValue() {
        return acceptDefaultValue;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    public void clear() {
        realm = null;
        row = null;
        columnInfo = null;
        acceptDefaultValue = false;
        excludeFields = null;
    }
}
