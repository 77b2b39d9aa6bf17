/*
 * Stores AllocationModel's twelve string fields in a Realm table named "DeleteModel" and exposes
 * each row through a proxy subclass. createSchemaInfo declares the columns, and
 * DeleteModelColumnInfo resolves each column name to a long index; every getter, setter and insert
 * path uses those indexes. Objects enter the table by two routes. copyOrUpdate and insertNew fill
 * an OsObjectBuilder and wrap the resulting Row in a proxy through newProxyFromRow, while
 * insertRow writes cells straight through Table.nativeSetString and returns only a row index. A
 * proxy takes its columnInfo and proxyState from the thread's BaseRealm.objectContext in
 * realm$injectObjectContext, so newProxyFromRow fills that context before it constructs the proxy.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Instances read and write only through proxyState and columnInfo, which stay null until
 * realm$injectObjectContext sets them, so every accessor requires that call to have run first.
 */
public class DeleteModelRealmProxy extends AllocationModel implements RealmObjectProxy, DeleteModelRealmProxyInterface {

    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance each time.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Taken from objectContext.c() in realm$injectObjectContext; all twelve getters and setters
     * index the row through it.
     */
    public DeleteModelColumnInfo columnInfo;
    /**
     * Assigned only in realm$injectObjectContext, which does nothing once this is non-null.
     */
    public ProxyState<AllocationModel> proxyState;

    public DeleteModelRealmProxy() {
        proxyState.i();
    }

    /**
     * A source object that already has an entry in cache gets that proxy back, so the same object
     * reached twice in one copy produces one row, not two. Otherwise all twelve values go into the
     * builder by column index, the Row from builder.m() is wrapped by newProxyFromRow, and the
     * source-to-proxy pair is cached before returning.
     */
    public static AllocationModel insertNew(Realm realm, DeleteModelColumnInfo columnInfo, AllocationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AllocationModel) cachedRealmObject;
        }
        Table table = realm.V(AllocationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // Getter names do not match column names: getZone3 feeds zone, getTotal2 feeds total, and
        // the *Name3 getters feed the upper-case ZONENAME, WARDNAME, MRCNAME and LOTNAME columns.
        // A new field needs a builder call here, a column in createSchemaInfo and an index in
        // DeleteModelColumnInfo.
        builder.l(columnInfo.zoneIndex, newObject.getZone3());
        builder.l(columnInfo.empCodeIndex, newObject.getEmpCode());
        builder.l(columnInfo.wardIndex, newObject.getWard());
        builder.l(columnInfo.mrcIndex, newObject.getMrc());
        builder.l(columnInfo.lotIndex, newObject.getLot());
        builder.l(columnInfo.totalIndex, newObject.getTotal2());
        builder.l(columnInfo.proceedIndex, newObject.getProceed());
        builder.l(columnInfo.uploadedIndex, newObject.getUploaded());
        builder.l(columnInfo.zoneNameIndex, newObject.getZoneName3());
        builder.l(columnInfo.wardNameIndex, newObject.getWardName3());
        builder.l(columnInfo.mrcNameIndex, newObject.getMrcName3());
        builder.l(columnInfo.lotNameIndex, newObject.getLotName3());
        // The proxy is built only after all twelve values are in the builder, and the cache entry
        // is added afterwards, so a later cache hit returns a proxy over a finished row.
        DeleteModelRealmProxy realmObjectCopy = newProxyFromRow(realm, builder.m());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Handles three cases in order. A proxy from a BaseRealm with a different threadId throws
     * IllegalArgumentException. A proxy from a BaseRealm whose D() string equals the target's is
     * returned unchanged. Anything else is looked up in cache or inserted. Because the thread
     * check runs first, a proxy from another thread fails even when its D() string matches.
     */
    public static AllocationModel copyOrUpdate(Realm realm, DeleteModelColumnInfo columnInfo, AllocationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose c() is null skips both checks and is copied like a plain object.
            if (proxy.realmGet$proxyState().c() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().c();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // In this case nothing is inserted and cache is neither read nor written.
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AllocationModel) cachedRealmObject;
        } else {
            return insertNew(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Each call resolves the indexes afresh from the given schema, rather than reusing the ones
     * held by existing proxies.
     */
    public static DeleteModelColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new DeleteModelColumnInfo(osSchemaInfo);
    }

    /**
     * Declares twelve STRING properties, each with the same three false flags; the 12 passed to
     * the builder equals the number of a() calls below. The names and their exact case, such as
     * "ZONENAME", must match the strings DeleteModelColumnInfo passes to a().
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("DeleteModel",
                12, 0);
        builder.a("zone", RealmFieldType.STRING, false, false, false);
        builder.a("empCode", RealmFieldType.STRING, false, false, false);
        builder.a("ward", RealmFieldType.STRING, false, false, false);
        builder.a("mrc", RealmFieldType.STRING, false, false, false);
        builder.a("lot", RealmFieldType.STRING, false, false, false);
        builder.a("total", RealmFieldType.STRING, false, false, false);
        builder.a("proceed", RealmFieldType.STRING, false, false, false);
        builder.a("uploaded", RealmFieldType.STRING, false, false, false);
        builder.a("ZONENAME", RealmFieldType.STRING, false, false, false);
        builder.a("WARDNAME", RealmFieldType.STRING, false, false, false);
        builder.a("MRCNAME", RealmFieldType.STRING, false, false, false);
        builder.a("LOTNAME", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Adds a row without creating a proxy and returns its index. A proxy whose BaseRealm has the
     * same D() string as this realm is not copied; the e() value of its existing Row is returned
     * instead. The new index goes into cache before any cell is written.
     */
    public static long insertRow(Realm realm, AllocationModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && ((RealmObjectProxy) object).realmGet$proxyState().c().D().equals(realm.D())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().d().e();
        }
        Table table = realm.V(AllocationModel.class);
        long tableNativePtr = table.getNativePtr();
        // newProxyFromRow uses the same E().d(AllocationModel.class) lookup, so both insert routes
        // read the same column indexes.
        DeleteModelColumnInfo columnInfo = (DeleteModelColumnInfo) realm.E().d(AllocationModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);



        // A null field skips its setter call instead of writing null. For example, an object with
        // only empCode set makes a single nativeSetString call, for empCodeIndex.
        String zoneValue = object.getZone3();
        if (zoneValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIndex, rowIndex, zoneValue, false);
        }

        String empCodeValue = object.getEmpCode();
        if (empCodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empCodeIndex, rowIndex, empCodeValue, false);
        }
        String wardValue = object.getWard();
        if (wardValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wardIndex, rowIndex, wardValue, false);
        }
        String mrcValue = object.getMrc();
        if (mrcValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrcIndex, rowIndex, mrcValue, false);
        }
        String lotValue = object.getLot();
        if (lotValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lotIndex, rowIndex, lotValue, false);
        }
        String totalValue = object.getTotal2();
        if (totalValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalIndex, rowIndex, totalValue, false);
        }
        String proceedValue = object.getProceed();
        if (proceedValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.proceedIndex, rowIndex, proceedValue, false);
        }
        String uploadedValue = object.getUploaded();
        if (uploadedValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uploadedIndex, rowIndex, uploadedValue, false);
        }
        String zoneNameValue = object.getZoneName3();
        if (zoneNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneNameIndex, rowIndex, zoneNameValue, false);
        }
        String wardNameValue = object.getWardName3();
        if (wardNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wardNameIndex, rowIndex, wardNameValue, false);
        }
        String mrcNameValue = object.getMrcName3();
        if (mrcNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrcNameIndex, rowIndex, mrcNameValue, false);
        }
        String lotNameValue = object.getLotName3();
        if (lotNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lotNameIndex, rowIndex, lotNameValue, false);
        }
        return rowIndex;
    }

    /**
     * Passes the realm, the row, the E().d(AllocationModel.class) result, false and an empty list
     * to g() on this thread's objectContext, constructs the proxy, and then calls a().
     * realm$injectObjectContext reads columnInfo and the ProxyState values from that same context,
     * so g() has to run before the proxy is built.
     */
    public static DeleteModelRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.E().d(AllocationModel.class), false, Collections.<String>emptyList());
        DeleteModelRealmProxy obj = new DeleteModelRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Every getter here has this two-step shape: m() on the BaseRealm from proxyState.c(), then
     * q() on the Row from proxyState.d() at that field's column index.
     */
    @Override
    public String getZone3() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.zoneIndex);
    }

    /**
     * Every setter has this shape. When proxyState.e() is true, the call does nothing while b() is
     * false; otherwise it calls y() for null or z() for a value on row.c(), passing the index, the
     * row's e() value and true. When e() is false, it calls m() on the BaseRealm, then A(index)
     * for null or l(index, value) on the Row. For example, setLotName(null) with e() false ends in
     * A(lotNameIndex).
     */
    @Override
    public void setLotName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.lotNameIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.lotNameIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.lotNameIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.lotNameIndex, value);
            }
        }
    }

    @Override
    public void setMrcName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.mrcNameIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.mrcNameIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.mrcNameIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.mrcNameIndex, value);
            }
        }
    }

    @Override
    public void setWardName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.wardNameIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.wardNameIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.wardNameIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.wardNameIndex, value);
            }
        }
    }

    /**
     * Writes the ZONENAME column, which getZoneName3 reads and which insertNew fills from
     * getZoneName3.
     */
    @Override
    public void setZoneName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.zoneNameIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.zoneNameIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.zoneNameIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.zoneNameIndex, value);
            }
        }
    }

    /**
     * empCode is the one column whose schema name has inner capitals, so the same spelling has to
     * appear in createSchemaInfo and in DeleteModelColumnInfo.
     */
    @Override
    public void setEmpCode(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.empCodeIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.empCodeIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.empCodeIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.empCodeIndex, value);
            }
        }
    }

    @Override
    public void setLot(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.lotIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.lotIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.lotIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.lotIndex, value);
            }
        }
    }

    @Override
    public void setMrc(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.mrcIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.mrcIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.mrcIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.mrcIndex, value);
            }
        }
    }

    /**
     * Pairs with getTotal2 through totalIndex; the column is declared STRING, so the value is
     * stored and read back as text and never parsed.
     */
    @Override
    public void setTotal(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.totalIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.totalIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.totalIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.totalIndex, value);
            }
        }
    }

    @Override
    public void setProceed(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.proceedIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.proceedIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.proceedIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.proceedIndex, value);
            }
        }
    }

    @Override
    public void setUploaded(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.uploadedIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.uploadedIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.uploadedIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.uploadedIndex, value);
            }
        }
    }

    @Override
    public void setWard(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.wardIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.wardIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.wardIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.wardIndex, value);
            }
        }
    }

    /**
     * Writes zoneIndex, the same index getZone3 reads, so a value set here is what getZone3 and
     * insertNew see.
     */
    @Override
    public void setZone(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.zoneIndex, row.e(), true);
            } else {
                row.c().z(this.columnInfo.zoneIndex, row.e(), value, true);
            }
        } else {
            this.proxyState.c().m();
            if (value == null) {
                this.proxyState.d().A(this.columnInfo.zoneIndex);
            } else {
                this.proxyState.d().l(this.columnInfo.zoneIndex, value);
            }
        }
    }

    @Override
    public String getLot() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.lotIndex);
    }

    @Override
    public String getProceed() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.proceedIndex);
    }

    @Override
    public String getTotal2() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.totalIndex);
    }

    @Override
    public String getEmpCode() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.empCodeIndex);
    }

    @Override
    public String getMrcName3() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.mrcNameIndex);
    }

    @Override
    public String getLotName3() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.lotNameIndex);
    }

    /**
     * Two proxies are equal when the D() strings of their BaseRealms match (two nulls count as a
     * match), the n() strings from their rows' c() match, and their rows' e() values are equal.
     * Field values are never compared, so two rows holding identical strings are unequal. Because
     * the getClass check is exact, a subclass instance is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DeleteModelRealmProxy.class != obj.getClass()) {
            return false;
        }
        DeleteModelRealmProxy aDeleteModel = (DeleteModelRealmProxy) obj;
        String path = this.proxyState.c().D();
        String otherPath = aDeleteModel.proxyState.c().D();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.d().c().n();
        String otherTableName = aDeleteModel.proxyState.d().c().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.proxyState.d().e() == aDeleteModel.proxyState.d().e();
    }

    @Override
    public String getZoneName3() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.zoneNameIndex);
    }

    @Override
    public String getWard() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.wardIndex);
    }

    @Override
    public String getWardName3() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.wardNameIndex);
    }

    /**
     * Hashes the same three inputs as equals in the 17/31 style, so equal proxies hash alike, and
     * a null string contributes 0. The long e() value is folded to an int by XORing its high and
     * low 32 bits: 5 contributes 5, and 2^32 contributes 1.
     */
    @Override
    public int hashCode() {
        String path = this.proxyState.c().D();
        String tableName = this.proxyState.d().c().n();
        long rowIndex = this.proxyState.d().e();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String getUploaded() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.uploadedIndex);
    }

    @Override
    public String getMrc() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.mrcIndex);
    }

    /**
     * Returns early once proxyState is set, so a second call keeps the first context. Otherwise it
     * takes columnInfo and the new ProxyState's four values from the thread's current
     * objectContext, which newProxyFromRow fills with g() before it builds a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (DeleteModelColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<AllocationModel>(this);
        this.proxyState.k(objectContext.e());
        this.proxyState.l(objectContext.f());
        this.proxyState.h(objectContext.b());
        this.proxyState.j(objectContext.d());
    }

    /**
     * Holds one long index per column plus maxColumnIndex, all resolved by name from the
     * "DeleteModel" object schema.
     */
    public static final class DeleteModelColumnInfo extends ColumnInfo {
        public long zoneIndex;
        public long empCodeIndex;
        public long wardIndex;
        public long mrcIndex;
        public long lotIndex;
        public long totalIndex;
        public long proceedIndex;
        public long uploadedIndex;
        public long zoneNameIndex;
        public long wardNameIndex;
        public long mrcNameIndex;
        public long lotNameIndex;
        public long maxColumnIndex;

        /**
         * super(12) matches the twelve a() lookups below. Each lookup passes the same string
         * twice, and each string must match its createSchemaInfo name exactly.
         */
        public DeleteModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DeleteModel");
            this.zoneIndex = a("zone", "zone", objectSchemaInfo);
            this.empCodeIndex = a("empCode", "empCode", objectSchemaInfo);
            this.wardIndex = a("ward", "ward", objectSchemaInfo);
            this.mrcIndex = a("mrc", "mrc", objectSchemaInfo);
            this.lotIndex = a("lot", "lot", objectSchemaInfo);
            this.totalIndex = a("total", "total", objectSchemaInfo);
            this.proceedIndex = a("proceed", "proceed", objectSchemaInfo);
            this.uploadedIndex = a("uploaded", "uploaded", objectSchemaInfo);
            this.zoneNameIndex = a("ZONENAME", "ZONENAME", objectSchemaInfo);
            this.wardNameIndex = a("WARDNAME", "WARDNAME", objectSchemaInfo);
            this.mrcNameIndex = a("MRCNAME", "MRCNAME", objectSchemaInfo);
            this.lotNameIndex = a("LOTNAME", "LOTNAME", objectSchemaInfo);
            // insertNew passes this value to OsObjectBuilder together with the indexes above.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies all twelve indexes and maxColumnIndex from src to dst. Both must be
         * DeleteModelColumnInfo, or the casts throw ClassCastException. A new column needs a line
         * here too, or dst keeps its old index for that column.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            DeleteModelColumnInfo srcInfo = (DeleteModelColumnInfo) src;
            DeleteModelColumnInfo dstInfo = (DeleteModelColumnInfo) dst;
            dstInfo.zoneIndex = srcInfo.zoneIndex;
            dstInfo.empCodeIndex = srcInfo.empCodeIndex;
            dstInfo.wardIndex = srcInfo.wardIndex;
            dstInfo.mrcIndex = srcInfo.mrcIndex;
            dstInfo.lotIndex = srcInfo.lotIndex;
            dstInfo.totalIndex = srcInfo.totalIndex;
            dstInfo.proceedIndex = srcInfo.proceedIndex;
            dstInfo.uploadedIndex = srcInfo.uploadedIndex;
            dstInfo.zoneNameIndex = srcInfo.zoneNameIndex;
            dstInfo.wardNameIndex = srcInfo.wardNameIndex;
            dstInfo.mrcNameIndex = srcInfo.mrcNameIndex;
            dstInfo.lotNameIndex = srcInfo.lotNameIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }
}
