package unnamed;

import java.util.List;

/**
 * Stand-in for io.realm.ProxyState, the binding of a generated proxy to its realm and row, so the
 * proxies compile (the in-memory store builds no proxies). The proxies call it under four sets of
 * names; all point at the same state.
 */
public class ProxyState<E> {

    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        // Realm's own ProxyState also clears excludeFields when construction finishes; this stub
        // leaves them set.
        underConstruction = false;
    }

    // ---- the obfuscated names ----

    public boolean b() {
        return getAcceptDefaultValue$realm();
    }

    public BaseRealm c() {
        return getRealm$realm();
    }

    public Row d() {
        return getRow$realm();
    }

    public boolean e() {
        return isUnderConstruction();
    }

    public void h(boolean acceptDefaultValue) {
        setAcceptDefaultValue$realm(acceptDefaultValue);
    }

    public void i() {
        setConstructionFinished();
    }

    public void j(List<String> excludeFields) {
        setExcludeFields$realm(excludeFields);
    }

    public void k(BaseRealm realm) {
        setRealm$realm(realm);
    }

    public void l(Row row) {
        setRow$realm(row);
    }

    // ---- the "$" names ----

    public BaseRealm getRealm$() {
        return getRealm$realm();
    }

    public Row getRow$() {
        return getRow$realm();
    }

    public boolean getAcceptDefaultValue$() {
        return getAcceptDefaultValue$realm();
    }

    public void setRealm$(BaseRealm realm) {
        setRealm$realm(realm);
    }

    public void setRow$(Row row) {
        setRow$realm(row);
    }

    public void setAcceptDefaultValue$(boolean acceptDefaultValue) {
        setAcceptDefaultValue$realm(acceptDefaultValue);
    }

    public void setExcludeFields$(List<String> excludeFields) {
        setExcludeFields$realm(excludeFields);
    }

    // ---- the unsuffixed names ----

    public BaseRealm getRealm() {
        return getRealm$realm();
    }

    public Row getRow() {
        return getRow$realm();
    }

    public void finishConstruction() {
        setConstructionFinished();
    }

    public void setRealm(BaseRealm realm) {
        setRealm$realm(realm);
    }

    public void setRow(Row row) {
        setRow$realm(row);
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        setAcceptDefaultValue$realm(acceptDefaultValue);
    }

    public void setExcludeFields(List<String> excludeFields) {
        setExcludeFields$realm(excludeFields);
    }
}
