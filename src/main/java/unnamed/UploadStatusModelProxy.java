/*
 * Maps UploadStatusModel objects onto a Realm table with four string columns. createSchemaInfo
 * describes the table once, and UploadStatusModelColumnInfo resolves each column's index against a
 * given schema. insert writes an object's values into a new row through native setters; copy
 * writes them through an OsObjectBuilder whose resulting row is wrapped by createUnmanagedProxy. A
 * proxy takes its realm, row and column info from the thread's object context in injectContext,
 * and its getters then read that row directly. equals and hashCode identify a proxy by its realm
 * path, the table's n() value and its row index.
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

public class UploadStatusModelProxy extends UploadStatusModel implements RealmObjectProxy, UploadStatusModelRealmProxyInterface {

    /**
     * Holds one column index per field for a particular schema; the indices are looked up from the
     * schema passed in rather than being fixed positions.
     */
    public static final class UploadStatusModelColumnInfo extends ColumnInfo {
        public long consumerNoIndex;
        public long statusIndex;
        public long meterNoIndex;
        public long queryStatusIndex;
        public long maxColumnIndex;

        public UploadStatusModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UploadStatusModel");
            this.consumerNoIndex = this.addColumnDetails("ConsumerNo", "ConsumerNo", objectSchemaInfo);
            this.statusIndex = this.addColumnDetails("STATUS", "STATUS", objectSchemaInfo);
            this.meterNoIndex = this.addColumnDetails("MeterNo", "MeterNo", objectSchemaInfo);
            this.queryStatusIndex = this.addColumnDetails("QueryStatus", "QueryStatus", objectSchemaInfo);
            // copy passes maxColumnIndex to OsObjectBuilder.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UploadStatusModelColumnInfo src = (UploadStatusModelColumnInfo) rawSrc;
            final UploadStatusModelColumnInfo dst = (UploadStatusModelColumnInfo) rawDst;
            dst.consumerNoIndex = src.consumerNoIndex;
            dst.statusIndex = src.statusIndex;
            dst.meterNoIndex = src.meterNoIndex;
            dst.queryStatusIndex = src.queryStatusIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }


    /**
     * Built once when the class initializes, and getSchemaInfo returns this same instance.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    public ProxyState<UploadStatusModel> proxyState;
    public UploadStatusModelColumnInfo columnInfo;

    public UploadStatusModelProxy() {
        this.proxyState.finishConstruction();
    }

    /**
     * Returns an object managed by realm that holds object's values. The thread check runs first,
     * so an object from another thread's Realm throws IllegalArgumentException even when the paths
     * match. Next, an object already in a Realm with the same path is returned unchanged.
     * Otherwise the cache is consulted, and copy runs only on a miss.
     */
    public static UploadStatusModel copyOrUpdate(final Realm realm, final UploadStatusModelColumnInfo columnInfo, final UploadStatusModel object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache, final Set<ValueCheckMode> set) {
        // Objects already managed by this Realm are returned as they are
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null) {
                final BaseRealm sharedRealm = proxy.getProxyState().getRealm();
                if (sharedRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (sharedRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created during this operation, so an
        // object reached twice produces only one row.
        final RealmObjectProxy realmObjectProxy = cache.get(object);
        UploadStatusModel realmObject;
        if (realmObjectProxy != null) {
            realmObject = (UploadStatusModel) realmObjectProxy;
        } else {
            realmObject = copy(realm, columnInfo, object, update, cache, set);
        }
        return realmObject;
    }

    public static UploadStatusModelColumnInfo createColumnInfo(final OsSchemaInfo osSchemaInfo) {
        return new UploadStatusModelColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo createSchemaInfo() {
        // The 4 matches the four fields added below.
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("UploadStatusModel", 4, 0);
        final RealmFieldType string = RealmFieldType.STRING;
        // All four fields are string columns, and each is given the same three boolean flags.
        builder.a("ConsumerNo", string, false, false, false);
        builder.a("STATUS", string, false, false, false);
        builder.a("MeterNo", string, false, false, false);
        builder.a("QueryStatus", string, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return UploadStatusModelProxy.schemaInfo;
    }

    /**
     * Writes realmObject as a new row and returns that row's index; map receives an entry from the
     * object to the row index for the caller.
     */
    public static long insert(final Realm realm, final UploadStatusModel realmObject, final Map<RealmModel, Long> map) {
        // Already managed by this Realm: reuse the existing row
        if (realmObject instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmObject;
            // Only the realm path is compared here; unlike copyOrUpdate, no thread check is made.
            if (realmObjectProxy.getProxyState().getRealm() != null && realmObjectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.getProxyState().getRow().getIndex();
            }
        }
        final Table table = realm.getTable(UploadStatusModel.class);
        final long nativePtr = table.getNativePtr();
        final UploadStatusModelColumnInfo uploadStatusModelColumnInfo = (UploadStatusModelColumnInfo) realm.getSchema().getColumnInfo(UploadStatusModel.class);
        final long row = OsObject.createRow(table);
        // The entry is recorded before any field is written.
        map.put(realmObject, row);
        final String consumerNo = realmObject.getConsumerNo();
        // Null values are skipped, so a null field gets no setter call and the new row keeps
        // whatever that column already holds.
        if (consumerNo != null) {
            Table.nativeSetString(nativePtr, uploadStatusModelColumnInfo.consumerNoIndex, row, consumerNo, false);
        }
        final String status = realmObject.getStatus();
        if (status != null) {
            Table.nativeSetString(nativePtr, uploadStatusModelColumnInfo.statusIndex, row, status, false);
        }
        final String meterNo = realmObject.getMeterNo();
        if (meterNo != null) {
            Table.nativeSetString(nativePtr, uploadStatusModelColumnInfo.meterNoIndex, row, meterNo, false);
        }
        final String queryStatus = realmObject.getQueryStatus();
        if (queryStatus != null) {
            Table.nativeSetString(nativePtr, uploadStatusModelColumnInfo.queryStatusIndex, row, queryStatus, false);
        }
        return row;
    }

    /**
     * Places the realm, row, column info, a false flag and an empty exclude list in the thread's
     * object context, which injectContext reads. The context is cleared after construction so
     * these values do not carry over into a later proxy on this thread.
     */
    public static UploadStatusModelProxy createUnmanagedProxy(final BaseRealm baseRealm, final Row row) {
        final RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(UploadStatusModel.class), false, Collections.emptyList());
        final UploadStatusModelProxy uploadStatusModelProxy = new UploadStatusModelProxy();
        realmObjectContext.clear();
        return uploadStatusModelProxy;
    }

    public static UploadStatusModel copy(final Realm realm, final UploadStatusModelColumnInfo columnInfo, final UploadStatusModel object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache, final Set<ValueCheckMode> set) {
        // The cache is checked here as well, because copy can be called without going through
        // copyOrUpdate.
        final RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (UploadStatusModel) realmObjectProxy;
        }
        final Table table = realm.getTable(UploadStatusModel.class);
        // The builder receives each column's index and value, nulls included, and the result of
        // m() is the row that createUnmanagedProxy wraps.
        final OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
        osObjectBuilder.l(columnInfo.consumerNoIndex, object.getConsumerNo());
        osObjectBuilder.l(columnInfo.statusIndex, object.getStatus());
        osObjectBuilder.l(columnInfo.meterNoIndex, object.getMeterNo());
        osObjectBuilder.l(columnInfo.queryStatusIndex, object.getQueryStatus());
        final UploadStatusModelProxy uploadStatusModelProxy = createUnmanagedProxy(realm, osObjectBuilder.m());
        // Caching the new proxy under the source object lets later lookups for the same object
        // reuse it.
        cache.put(object, uploadStatusModelProxy);
        return uploadStatusModelProxy;
    }

    @Override
    public String getConsumerNo() {
        // checkIfValid runs before the row is read, so an invalid Realm fails at this check rather
        // than during the read.
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.consumerNoIndex);
    }

    @Override
    public String getMeterNo() {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.meterNoIndex);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (UploadStatusModelProxy.class == o.getClass()) {
                final UploadStatusModelProxy uploadStatusModelProxy = (UploadStatusModelProxy) o;
                final String path = this.proxyState.getRealm().getPath();
                final String path2 = uploadStatusModelProxy.proxyState.getRealm().getPath();
                if (path != null) {
                    if (path.equals(path2)) {
                        final String n = this.proxyState.getRow().getTable().n();
                        final String n2 = uploadStatusModelProxy.proxyState.getRow().getTable().n();
                        if (n != null) {
                            if (n.equals(n2)) {
                                return this.proxyState.getRow().getIndex() == uploadStatusModelProxy.proxyState.getRow().getIndex();
                            }
                        } else if (n2 == null) {
                            return this.proxyState.getRow().getIndex() == uploadStatusModelProxy.proxyState.getRow().getIndex();
                        }
                    }
                } else if (path2 == null) {
                    final String n3 = this.proxyState.getRow().getTable().n();
                    final String n4 = uploadStatusModelProxy.proxyState.getRow().getTable().n();
                    if (n3 != null) {
                        if (n3.equals(n4)) {
                            return this.proxyState.getRow().getIndex() == uploadStatusModelProxy.proxyState.getRow().getIndex();
                        }
                    } else if (n4 == null) {
                        return this.proxyState.getRow().getIndex() == uploadStatusModelProxy.proxyState.getRow().getIndex();
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies produce equal
        // hashes. With a null path, a null n() and row index 5, the result is (31*(527+0)+0)*31+5
        // = 506452.
        final String path = this.proxyState.getRealm().getPath();
        final String n = this.proxyState.getRow().getTable().n();
        final long index = this.proxyState.getRow().getIndex();
        int hashCode = 0;
        int hashCode2;
        if (path != null) {
            hashCode2 = path.hashCode();
        } else {
            hashCode2 = 0;
        }
        if (n != null) {
            hashCode = n.hashCode();
        }
        // index ^ index >>> 32 folds the high 32 bits of the long row index into the low 32 bits
        // before the int cast.
        return (31 * (527 + hashCode2) + hashCode) * 31 + (int) (index ^ index >>> 32);
    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    @Override
    public String getStatus() {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.statusIndex);
    }

    @Override
    public String getQueryStatus() {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.queryStatusIndex);
    }

    @Override
    public void injectContext() {
        if (this.proxyState != null) {
            return;
        }
        final RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (UploadStatusModelColumnInfo) realmObjectContext.getColumnInfo();
        (this.proxyState = new ProxyState<>(this)).setRealm(realmObjectContext.getRealm());
        this.proxyState.setRow(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields(realmObjectContext.getExcludeFields());
    }
}
