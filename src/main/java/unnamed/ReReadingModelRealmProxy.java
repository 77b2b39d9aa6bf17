/*
 * Maps ReReadingModel onto a Realm table with one integer column and fourteen string columns.
 * Column names are declared once in createExpectedObjectSchemaInfo and resolved to native column
 * indexes by ReReadingModelColumnInfo; the getters, insert and copy all address cells through
 * those indexes. Managed instances are made in newProxyInstance, which prepares the shared object
 * context before construction. copyOrUpdate decides whether an object is returned as is, taken
 * from the cache or copied via copy, while insert writes a row directly and returns its index.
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
 * Managed proxy of {@link ReReadingModel} whose fields are read from a Realm row.
 */
public class ReReadingModelRealmProxy extends ReReadingModel
    implements RealmObjectProxy, ManagedModel {

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance rather than building another.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes and proxy state are assigned in u1 from the shared object context; until u1
     * has run both are null, so getters, equals and hashCode must not run before it.
     */
    public ReReadingModelColumnInfo columnInfo;
    public ProxyState<ReReadingModel> proxyState;

    public ReReadingModelRealmProxy() {
        proxyState.i();
    }

    /**
     * Every getter follows one pattern: call proxyState.c().m() first, then read the cell at this
     * field's column index from the row given by proxyState.d(), with q for string columns and s
     * for the id.
     */
    @Override
    public String getConsumerName() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.consumerNameIndex);
    }

    @Override
    public String getMobileNo() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.mobileNoIndex);
    }

    @Override
    public String getConsumerNo() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.consumerNoIndex);
    }

    @Override
    public String getPastMeterConsumption() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.pastMeterConsumptionIndex);
    }

    @Override
    public String getMeterDigit() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.meterDigitIndex);
    }

    @Override
    public String getMeterNo() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.meterNoIndex);
    }

    @Override
    public String getPastReading() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.pastReadingIndex);
    }

    /**
     * The stored value is a long and the cast keeps only its low 32 bits, so a stored 4294967297
     * (2^32 + 1) reads back as 1.
     */
    @Override
    public int getId() {
        proxyState.c().m();
        return (int) proxyState.d().s(columnInfo.idIndex);
    }

    @Override
    public String getRdrId() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.rdrIdIndex);
    }

    @Override
    public String getBuildingId() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.buildingIdIndex);
    }

    @Override
    public String getPastReadingDate() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.pastReadingDateIndex);
    }

    @Override
    public String getConsumerAddress() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.consumerAddressIndex);
    }

    @Override
    public String getTariff() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.tariffIndex);
    }

    @Override
    public String getSequenceId() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.sequenceIdIndex);
    }

    @Override
    public String getPastMeterStatus() {
        proxyState.c().m();
        return proxyState.d().q(columnInfo.pastMeterStatusIndex);
    }


    /**
     * Set-up runs once: a non-null proxyState means it already happened and the call returns at
     * once. Otherwise the column info and four more values are taken from the object context
     * returned by BaseRealm.a_4.get(), the same context on which newProxyInstance calls g before
     * constructing a proxy.
     */
    @Override
    public void u1() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.a_4.get();
        this.columnInfo = (ReReadingModelColumnInfo) context.c();
        this.proxyState = new ProxyState<ReReadingModel>(this);
        proxyState.k(context.e());
        proxyState.l(context.f());
        proxyState.h(context.b());
        proxyState.j(context.d());
    }

    @Override
    public ProxyState<?> j1() {
        return proxyState;
    }

    /**
     * Equal only for the same proxy class with matching Realm path from D(), matching table name
     * and equal row index from e(); for path and table name, two nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ReReadingModelRealmProxy.class != o.getClass()) {
            return false;
        }
        ReReadingModelRealmProxy other = (ReReadingModelRealmProxy) o;

        String path = proxyState.c().D();
        String otherPath = other.proxyState.c().D();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.d().c().n();
        String otherTableName = other.proxyState.d().c().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.d().e() == other.proxyState.d().e();
    }

    /**
     * Hashes the same three values equals compares, so equal proxies hash alike. With a null path
     * and table name and row index 5, 17 becomes 527, then 16337, then 31 × 16337 + 5 = 506452.
     * The long row index is folded to an int by XOR-ing its high and low halves.
     */
    @Override
    public int hashCode() {
        String path = proxyState.c().D();
        String tableName = proxyState.d().c().n();
        long rowIndex = proxyState.d().e();

        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex >>> 32 ^ rowIndex);
        return result;
    }

    /**
     * Writes an unmanaged object as a new row and returns the row index. The id is always written,
     * while each string is written only when non-null, so a null field leaves that cell of the new
     * row as created. The cache maps each written object to its row.
     */
    public static long insert(Realm realm, ReReadingModel object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm keeps its row
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).j1().c() != null
                && ((RealmObjectProxy) object).j1().c().D().equals(realm.D())) {
            return ((RealmObjectProxy) object).j1().d().e();
        }
        Table table = realm.V(ReReadingModel.class);
        long tableNativePtr = table.getNativePtr();
        ReReadingModelColumnInfo columnInfo = (ReReadingModelColumnInfo) realm.E().d(ReReadingModel.class);
        long rowIndex = OsObject.createRow(table);
        // The object is entered in the cache as soon as its row exists, before any of its fields
        // are set.
        cache.put(object, rowIndex);
        // getId() returns an int, so the id cell is written for every object, 0 included.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.getId(), false);
        String realmGet$consumerNo = object.getConsumerNo();
        if (realmGet$consumerNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.consumerNoIndex, rowIndex, realmGet$consumerNo, false);
        }
        String realmGet$consumerName = object.getConsumerName();
        if (realmGet$consumerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.consumerNameIndex, rowIndex, realmGet$consumerName, false);
        }
        String realmGet$rdrId = object.getRdrId();
        if (realmGet$rdrId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rdrIdIndex, rowIndex, realmGet$rdrId, false);
        }
        String realmGet$sequenceId = object.getSequenceId();
        if (realmGet$sequenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sequenceIdIndex, rowIndex, realmGet$sequenceId, false);
        }
        String realmGet$tariff = object.getTariff();
        if (realmGet$tariff != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tariffIndex, rowIndex, realmGet$tariff, false);
        }
        String realmGet$consumerAddress = object.getConsumerAddress();
        if (realmGet$consumerAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.consumerAddressIndex, rowIndex, realmGet$consumerAddress, false);
        }
        String realmGet$buildingId = object.getBuildingId();
        if (realmGet$buildingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildingIdIndex, rowIndex, realmGet$buildingId, false);
        }
        String realmGet$mobileNo = object.getMobileNo();
        if (realmGet$mobileNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileNoIndex, rowIndex, realmGet$mobileNo, false);
        }
        String realmGet$meterNo = object.getMeterNo();
        if (realmGet$meterNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterNoIndex, rowIndex, realmGet$meterNo, false);
        }
        String realmGet$meterDigit = object.getMeterDigit();
        if (realmGet$meterDigit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterDigitIndex, rowIndex, realmGet$meterDigit, false);
        }
        String realmGet$pastReading = object.getPastReading();
        if (realmGet$pastReading != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pastReadingIndex, rowIndex, realmGet$pastReading, false);
        }
        String realmGet$pastReadingDate = object.getPastReadingDate();
        if (realmGet$pastReadingDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pastReadingDateIndex, rowIndex, realmGet$pastReadingDate, false);
        }
        String realmGet$pastMeterStatus = object.getPastMeterStatus();
        if (realmGet$pastMeterStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pastMeterStatusIndex, rowIndex, realmGet$pastMeterStatus, false);
        }
        String realmGet$pastMeterConsumption = object.getPastMeterConsumption();
        if (realmGet$pastMeterConsumption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pastMeterConsumptionIndex, rowIndex, realmGet$pastMeterConsumption, false);
        }
        return rowIndex;
    }

    /**
     * The context gets the Realm, the row, the column info from realm.E().d and an empty list
     * through g before the constructor runs, and a() is called on it only after the proxy exists;
     * keep this order when changing the method.
     */
    public static ReReadingModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.a_4.get();
        objectContext.g(realm, row, realm.E().d(ReReadingModel.class), false, Collections.emptyList());
        ReReadingModelRealmProxy proxy = new ReReadingModelRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Copies an unmanaged object into a new row. A cache hit returns the proxy already made for
     * this object with this cache, so an object reached twice is stored once. Unlike insert, all
     * fifteen values, nulls included, go to the builder; builder.m() yields the row that
     * newProxyInstance wraps, and the proxy is cached under the source object.
     */
    public static ReReadingModel copy(Realm realm, ReReadingModelColumnInfo columnInfo, ReReadingModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReReadingModel) cachedRealmObject;
        }
        Table table = realm.V(ReReadingModel.class);
        // The builder is sized by maxColumnIndex from the column info, which is why that value
        // must come from the same schema as the indexes.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.e(columnInfo.idIndex, newObject.getId());
        builder.l(columnInfo.consumerNoIndex, newObject.getConsumerNo());
        builder.l(columnInfo.consumerNameIndex, newObject.getConsumerName());
        builder.l(columnInfo.rdrIdIndex, newObject.getRdrId());
        builder.l(columnInfo.sequenceIdIndex, newObject.getSequenceId());
        builder.l(columnInfo.tariffIndex, newObject.getTariff());
        builder.l(columnInfo.consumerAddressIndex, newObject.getConsumerAddress());
        builder.l(columnInfo.buildingIdIndex, newObject.getBuildingId());
        builder.l(columnInfo.mobileNoIndex, newObject.getMobileNo());
        builder.l(columnInfo.meterNoIndex, newObject.getMeterNo());
        builder.l(columnInfo.meterDigitIndex, newObject.getMeterDigit());
        builder.l(columnInfo.pastReadingIndex, newObject.getPastReading());
        builder.l(columnInfo.pastReadingDateIndex, newObject.getPastReadingDate());
        builder.l(columnInfo.pastMeterStatusIndex, newObject.getPastMeterStatus());
        builder.l(columnInfo.pastMeterConsumptionIndex, newObject.getPastMeterConsumption());
        ReReadingModelRealmProxy proxy = newProxyInstance(realm, builder.m());
        cache.put(newObject, proxy);
        return proxy;
    }

    /**
     * A proxy whose state has a Realm is returned unchanged when that Realm's path equals this
     * Realm's path, and throws when the two Realms differ in a_7. Anything else, including a proxy
     * of a Realm with another path but the same a_7, goes through the cache and then copy.
     */
    public static ReReadingModel copyOrUpdate(Realm realm, ReReadingModelColumnInfo columnInfo, ReReadingModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.j1().c() != null) {
                BaseRealm otherRealm = proxy.j1().c();
                // Managed objects may only be copied between Realms of the same thread
                if (otherRealm.a_7 != realm.a_7) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        BaseRealm.a_4.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReReadingModel) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The 15 passed to the builder must equal the number of a calls that follow: id is INTEGER and
     * is the only column whose last flag is true, and the other fourteen are STRING.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ReReadingModel", 15, 0);
        builder.a("id", RealmFieldType.INTEGER, false, false, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.a("consumerNo", stringType, false, false, false);
        builder.a("consumerName", stringType, false, false, false);
        // The stored column is named RDRID although the accessor is getRdrId;
        // ReReadingModelColumnInfo looks it up by the same RDRID name, so both spellings must
        // change together.
        builder.a("RDRID", stringType, false, false, false);
        builder.a("sequenceId", stringType, false, false, false);
        builder.a("tariff", stringType, false, false, false);
        builder.a("consumerAddress", stringType, false, false, false);
        builder.a("buildingId", stringType, false, false, false);
        builder.a("mobileNo", stringType, false, false, false);
        builder.a("meterNo", stringType, false, false, false);
        builder.a("meterDigit", stringType, false, false, false);
        builder.a("pastReading", stringType, false, false, false);
        builder.a("pastReadingDate", stringType, false, false, false);
        builder.a("pastMeterStatus", stringType, false, false, false);
        builder.a("pastMeterConsumption", stringType, false, false, false);
        return builder.b();
    }

    public static ReReadingModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReReadingModelColumnInfo(schemaInfo);
    }

    /**
     * Holds the native index of each column, resolved by name from the ReReadingModel object
     * schema. Adding a field means adding it here, in both methods of this class, in
     * createExpectedObjectSchemaInfo, insert, copy and a getter, and raising each 15.
     */
    public static final class ReReadingModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long consumerNoIndex;
        public long consumerNameIndex;
        public long rdrIdIndex;
        public long sequenceIdIndex;
        public long tariffIndex;
        public long consumerAddressIndex;
        public long buildingIdIndex;
        public long mobileNoIndex;
        public long meterNoIndex;
        public long meterDigitIndex;
        public long pastReadingIndex;
        public long pastReadingDateIndex;
        public long pastMeterStatusIndex;
        public long pastMeterConsumptionIndex;
        public long maxColumnIndex;

        public ReReadingModelColumnInfo(OsSchemaInfo schemaInfo) {
            // super(15) matches the fifteen columns resolved below; the two name arguments given
            // to a are identical for every column.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ReReadingModel");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.consumerNoIndex = a("consumerNo", "consumerNo", objectSchemaInfo);
            this.consumerNameIndex = a("consumerName", "consumerName", objectSchemaInfo);
            this.rdrIdIndex = a("RDRID", "RDRID", objectSchemaInfo);
            this.sequenceIdIndex = a("sequenceId", "sequenceId", objectSchemaInfo);
            this.tariffIndex = a("tariff", "tariff", objectSchemaInfo);
            this.consumerAddressIndex = a("consumerAddress", "consumerAddress", objectSchemaInfo);
            this.buildingIdIndex = a("buildingId", "buildingId", objectSchemaInfo);
            this.mobileNoIndex = a("mobileNo", "mobileNo", objectSchemaInfo);
            this.meterNoIndex = a("meterNo", "meterNo", objectSchemaInfo);
            this.meterDigitIndex = a("meterDigit", "meterDigit", objectSchemaInfo);
            this.pastReadingIndex = a("pastReading", "pastReading", objectSchemaInfo);
            this.pastReadingDateIndex = a("pastReadingDate", "pastReadingDate", objectSchemaInfo);
            this.pastMeterStatusIndex = a("pastMeterStatus", "pastMeterStatus", objectSchemaInfo);
            this.pastMeterConsumptionIndex = a("pastMeterConsumption", "pastMeterConsumption", objectSchemaInfo);
            // maxColumnIndex is read from the object schema itself rather than derived from the
            // fifteen lookups, and copy uses it to size its OsObjectBuilder.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies all sixteen index fields from src to dst; both arguments are cast, so a
         * ColumnInfo of another model throws ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReReadingModelColumnInfo src = (ReReadingModelColumnInfo) rawSrc;
            final ReReadingModelColumnInfo dst = (ReReadingModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.consumerNoIndex = src.consumerNoIndex;
            dst.consumerNameIndex = src.consumerNameIndex;
            dst.rdrIdIndex = src.rdrIdIndex;
            dst.sequenceIdIndex = src.sequenceIdIndex;
            dst.tariffIndex = src.tariffIndex;
            dst.consumerAddressIndex = src.consumerAddressIndex;
            dst.buildingIdIndex = src.buildingIdIndex;
            dst.mobileNoIndex = src.mobileNoIndex;
            dst.meterNoIndex = src.meterNoIndex;
            dst.meterDigitIndex = src.meterDigitIndex;
            dst.pastReadingIndex = src.pastReadingIndex;
            dst.pastReadingDateIndex = src.pastReadingDateIndex;
            dst.pastMeterStatusIndex = src.pastMeterStatusIndex;
            dst.pastMeterConsumptionIndex = src.pastMeterConsumptionIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
