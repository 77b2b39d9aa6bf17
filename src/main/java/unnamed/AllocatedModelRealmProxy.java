/*
 * Binds AllocatedModel to a Realm table of nine string columns. The schema is built once when the
 * class loads, and AllocatedModelColumnInfo keeps the index of each column by name. insert writes
 * an object straight into a new table row. copyOrUpdate and copy build a row through
 * OsObjectBuilder and wrap it in a new proxy with createInstance. Each path records the source
 * object in a map supplied by the caller, and copy returns the cached proxy on a repeat. A proxy
 * reads each field from its attached row by the stored index, and it compares and hashes by realm
 * D() value, table name and row key.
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

public class AllocatedModelRealmProxy extends AllocatedModel
    implements RealmObjectProxy, AllocatedModelRealmProxyInterface {

    /**
     * Built once at class load, and getSchemaInfo returns this same instance; the column names
     * declared here must match the names AllocatedModelColumnInfo looks up.
     */
    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    //创建管理列信息的辅助类
    public static final class AllocatedModelColumnInfo extends ColumnInfo {
        /**
         * Each index field holds the value returned for one column name and is the column argument
         * used by every getter, insert and copy, so the indices follow the realm's schema rather
         * than fixed numbers.
         */
        public long zoneIndex;
        public long wardIndex;
        public long mrcIndex;
        public long lotIndex;
        public long totalCountsIndex;
        public long zoneNameIndex;
        public long wardNameIndex;
        public long mrcNameIndex;
        public long lotNameIndex;
        /**
         * Taken from objectSchemaInfo.c() and passed as the second OsObjectBuilder constructor
         * argument in copy.
         */
        public long maxColumnIndex;

        public AllocatedModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 9 matches the nine columns looked up below and the nine properties declared in
            // buildSchemaInfo; adding a column means changing all three.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AllocatedModel");
            this.zoneIndex = this.a("ZONE", "ZONE", objectSchemaInfo);
            this.wardIndex = this.a("WARD", "WARD", objectSchemaInfo);
            this.mrcIndex = this.a("MRC", "MRC", objectSchemaInfo);
            this.lotIndex = this.a("LOT", "LOT", objectSchemaInfo);
            this.totalCountsIndex = this.a("TOTAL_COUNTS", "TOTAL_COUNTS", objectSchemaInfo);
            this.zoneNameIndex = this.a("ZONENAME", "ZONENAME", objectSchemaInfo);
            this.wardNameIndex = this.a("WARDNAME", "WARDNAME", objectSchemaInfo);
            this.mrcNameIndex = this.a("MRCNAME", "MRCNAME", objectSchemaInfo);
            this.lotNameIndex = this.a("LOTNAME", "LOTNAME", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }



        /**
         * Copies all ten index fields from src to dst; both arguments must be
         * AllocatedModelColumnInfo instances or the casts throw ClassCastException. A new column
         * field must be copied here too, or dst keeps its old index for it.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AllocatedModelColumnInfo src = (AllocatedModelColumnInfo) rawSrc;
            final AllocatedModelColumnInfo dst = (AllocatedModelColumnInfo) rawDst;
            dst.zoneIndex = src.zoneIndex;
            dst.wardIndex = src.wardIndex;
            dst.mrcIndex = src.mrcIndex;
            dst.lotIndex = src.lotIndex;
            dst.totalCountsIndex = src.totalCountsIndex;
            dst.zoneNameIndex = src.zoneNameIndex;
            dst.wardNameIndex = src.wardNameIndex;
            dst.mrcNameIndex = src.mrcNameIndex;
            dst.lotNameIndex = src.lotNameIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public AllocatedModelColumnInfo columnInfo;
    public ProxyState<AllocatedModel> proxyState;

    public AllocatedModelRealmProxy() {
        this.proxyState.i();
    }

    /**
     * Attaches this proxy lazily. The first call reads the column info and four proxy state values
     * from the object returned by BaseRealm.a_4.get(), the same object createInstance fills before
     * constructing a proxy; later calls return at once because proxyState is already set.
     */
    @Override
    public void u1() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.a_4.get();
        this.columnInfo = (AllocatedModelColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.k(context.e());
        proxyState.l(context.f());
        proxyState.h(context.b());
        proxyState.j(context.d());
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }


    /**
     * Returns the row key that holds the object. If the object is already a proxy whose realm has
     * the same D() value as the target, nothing is written and its existing row key is returned.
     * Otherwise a new row is created and put in the cache before any field is set; null fields are
     * skipped, so those columns keep what a freshly created row holds.
     */
    public static long insert(Realm realm, AllocatedModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).j1().c() != null
                && ((RealmObjectProxy) object).j1().c().D()
                .equals(realm.D())) {
            return ((RealmObjectProxy) object).j1().d().e();
        }
        Table table = realm.V(AllocatedModel.class);
        long tableNativePtr = table.getNativePtr();
        AllocatedModelColumnInfo columnInfo = (AllocatedModelColumnInfo) realm.E().d(AllocatedModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIndex, rowIndex, realmGet$zone, false);
        }
        String realmGet$ward = object.getWard();
        if (realmGet$ward != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wardIndex, rowIndex, realmGet$ward, false);
        }
        String realmGet$mrc = object.getMrc();
        if (realmGet$mrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrcIndex, rowIndex, realmGet$mrc, false);
        }
        String realmGet$lot = object.getLot();
        if (realmGet$lot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lotIndex, rowIndex, realmGet$lot, false);
        }
        String realmGet$total_counts = object.getTotalCounts();
        if (realmGet$total_counts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalCountsIndex, rowIndex, realmGet$total_counts, false);
        }
        String realmGet$zonename = object.getZoneName();
        if (realmGet$zonename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneNameIndex, rowIndex, realmGet$zonename, false);
        }
        String realmGet$wardname = object.getWardName();
        if (realmGet$wardname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wardNameIndex, rowIndex, realmGet$wardname, false);
        }
        String realmGet$mrcname = object.getMrcName();
        if (realmGet$mrcname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrcNameIndex, rowIndex, realmGet$mrcname, false);
        }
        String realmGet$lotname = object.getLotName();
        if (realmGet$lotname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lotNameIndex, rowIndex, realmGet$lotname, false);
        }
        return rowIndex;
    }

    /**
     * Wraps an existing row in a proxy. The object returned by BaseRealm.a_4.get() is given the
     * realm, row and AllocatedModel column info before the constructor runs, and a() is called on
     * it right after; u1 reads its state from that same object.
     */
    public static AllocatedModelRealmProxy createInstance(BaseRealm context, Row row) {

        BaseRealm.RealmObjectContext objectContext = BaseRealm.a_4.get();
        objectContext.g(context, row, context.E().d(AllocatedModel.class), false,
                Collections.<String>emptyList());
        AllocatedModelRealmProxy obj = new AllocatedModelRealmProxy();
        objectContext.a();
        return obj;
    }


    /**
     * Returns the object itself when a realm with the same D() value already manages it, and
     * throws when that realm's a_7 differs from the target's. Otherwise it returns a proxy already
     * cached for this object, and only an object not yet cached goes on to copy.
     */
    public static AllocatedModel copyOrUpdate(Realm realm, AllocatedModelColumnInfo columnInfo,
                                   AllocatedModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> limits) {
        if (object instanceof RealmObjectProxy) {
            final ProxyState objProxyState = ((RealmObjectProxy) object).j1();
            if (objProxyState.c() != null) {
                final BaseRealm otherRealm = objProxyState.c();
                if (otherRealm.a_7 != realm.a_7) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.a_4.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null)
                ? (AllocatedModel) cachedRealmObject : copy(realm, columnInfo, object, update, cache, limits);
    }

    /**
     * Builds a new row from all nine getters, handing null values to the builder as they are,
     * unlike insert, which skips them. It then wraps the built row with createInstance and caches
     * the new proxy against the source object, so repeated calls with the same cache return one
     * proxy.
     */
    public static AllocatedModel copy(Realm realm, AllocatedModelColumnInfo columnInfo,
                           AllocatedModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> limits) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AllocatedModel) cachedRealmObject;
        }

        Table table = realm.V(AllocatedModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, limits);

        builder.l(columnInfo.zoneIndex, newObject.getZone());
        builder.l(columnInfo.wardIndex, newObject.getWard());
        builder.l(columnInfo.mrcIndex, newObject.getMrc());
        builder.l(columnInfo.lotIndex, newObject.getLot());
        builder.l(columnInfo.totalCountsIndex, newObject.getTotalCounts());
        builder.l(columnInfo.zoneNameIndex, newObject.getZoneName());
        builder.l(columnInfo.wardNameIndex, newObject.getWardName());
        builder.l(columnInfo.mrcNameIndex, newObject.getMrcName());
        builder.l(columnInfo.lotNameIndex, newObject.getLotName());

        AllocatedModelRealmProxy realmObject = createInstance(realm, builder.m());
        cache.put(newObject, realmObject);
        return realmObject;
    }


    public static AllocatedModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AllocatedModelColumnInfo(schemaInfo);
    }

    /**
     * Declares the nine string columns in the same order as the index fields; the 9 given to the
     * builder matches that count.
     */
    public static OsObjectSchemaInfo buildSchemaInfo(){
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("AllocatedModel", 9, 0);
        builder.a("ZONE", RealmFieldType.STRING, false, false, false);
        builder.a("WARD", RealmFieldType.STRING, false, false, false);
        builder.a("MRC", RealmFieldType.STRING, false, false, false);
        builder.a("LOT", RealmFieldType.STRING, false, false, false);
        builder.a("TOTAL_COUNTS", RealmFieldType.STRING, false, false, false);
        builder.a("ZONENAME", RealmFieldType.STRING, false, false, false);
        builder.a("WARDNAME", RealmFieldType.STRING, false, false, false);
        builder.a("MRCNAME", RealmFieldType.STRING, false, false, false);
        builder.a("LOTNAME", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }


    /**
     * Every getter calls proxyState.c().m() first, then reads its own column from the attached row
     * by the index held in columnInfo; u1 must have run, or proxyState is null and this throws
     * NullPointerException.
     */
    @Override
    public String getMrcName() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.mrcNameIndex);
    }


    @Override
    public String getLotName() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.lotNameIndex);
    }


    /**
     * Two proxies are equal only when their realms' D() values, their table names and their row
     * keys all match; two null D() values or two null table names count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || AllocatedModelRealmProxy.class != o.getClass()) {
            return false;
        }


        AllocatedModelRealmProxy us = (AllocatedModelRealmProxy) o;
        String path = proxyState.c().D();
        final String otherPath = us.proxyState.c().D();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.d().c().n();
        final String otherName = us.proxyState.d().c().n();
        if (tableName != null ? !tableName.equals(otherName) : otherName != null) {
            return false;
        }

        return proxyState.d().e()
                == us.proxyState.d().e();
    }

    @Override
    public String getZoneName() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.zoneNameIndex);
    }


    @Override
    public String getWardName() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.wardNameIndex);
    }


    @Override
    public String getMrc() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.mrcIndex);
    }

    /**
     * Hashes the same three values as equals, so equal proxies hash alike. The long row key is
     * folded into an int by XOR of its high and low halves; for row key 5 that term is 5, giving
     * 31 * (31 * (31 * 17 + realmHash) + tableHash) + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().D();
        String tableName = proxyState.d().c().n();
        long rowIndex = proxyState.d().e();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }



    @Override
    public String getLot() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.lotIndex);
    }

    /**
     * insert and copyOrUpdate reach this proxy state through the RealmObjectProxy interface to
     * find the owning realm and row.
     */
    @Override
    public ProxyState<?> j1() {
        return proxyState;
    }

    @Override
    public String getTotalCounts() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.totalCountsIndex);
    }

    @Override
    public String getZone() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.zoneIndex);
    }

    @Override
    public String getWard() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.wardIndex);
    }

}
