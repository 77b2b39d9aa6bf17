/*
 * Maps a MeterStatusModel onto a Realm table row of ten columns. The static schema describes those
 * columns, MeterStatusModelColumnInfo resolves their indexes in an opened schema, and each
 * accessor reads or writes the row held by proxyState through those indexes. The static copy,
 * copyOrUpdate and insert methods bring an object into a Realm, either as a new proxy or as a bare
 * row index, and copy and insert record what they create in a caller-supplied cache. newProxy
 * hands the realm, row and column info to the constructor through the thread-local
 * BaseRealm.objectContext, which realm$injectObjectContext reads. Equality and hashing depend only
 * on Realm path, table name and row index.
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

@SuppressWarnings("all")
public  class MeterStatusModelProxy extends MeterStatusModel
    implements RealmObjectProxy, MeterStatusModelRealmProxyInterface {

    /**
     * Describes the table as Realm expects to find it: class name MeterStatusModel, with room for
     * ten persisted and zero computed properties. In each addPersistedProperty call the three
     * flags are primary key, indexed and required. So no column is a key or indexed, the seven
     * INTEGER columns are required, and the three STRING columns may hold null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MeterStatusModel", 10, 0);
        {
            // Required, so this column never holds null and its getter always reads a number.
            builder.addPersistedProperty("meterStatus_id", RealmFieldType.INTEGER, false, false, true);
        }
        {
            // Not required, so the column may hold null; the setters write null with setNull
            // rather than setString.
            builder.addPersistedProperty("meterStatus_name", RealmFieldType.STRING, false, false, false);
        }
        {
            builder.addPersistedProperty("meterStatus_name_value", RealmFieldType.STRING, false, false, false);
        }
        {
            builder.addPersistedProperty("meterStatus_billID", RealmFieldType.INTEGER, false, false, true);
        }
        {
            builder.addPersistedProperty("meterStatus_avg_months", RealmFieldType.INTEGER, false, false, true);
        }
        {
            builder.addPersistedProperty("meterStatus_avg_meterStatus", RealmFieldType.STRING, false, false, false);
        }
        {
            builder.addPersistedProperty("meterStatus_readingMandatory", RealmFieldType.INTEGER, false, false, true);
        }
        {
            builder.addPersistedProperty("meterStatus_photoReq", RealmFieldType.INTEGER, false, false, true);
        }
        {
            builder.addPersistedProperty("meterStatus_high", RealmFieldType.INTEGER, false, false, true);
        }
        {
            builder.addPersistedProperty("meterStatus_low", RealmFieldType.INTEGER, false, false, true);
        }
        return builder.build();
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds each field's column index as resolved against one particular schema. Every accessor,
     * copy and insert reaches columns only through these indexes, so a different column order in
     * the file needs no change to the accessors.
     */
    public static final class MeterStatusModelColumnInfo extends ColumnInfo {
        public long meterStatusIdIndex;
        public long meterStatusNameIndex;
        public long meterStatusNameValueIndex;
        public long meterStatusBillIdIndex;
        public long meterStatusAvgMonthsIndex;
        public long meterStatusAvgMeterStatusIndex;
        public long meterStatusReadingMandatoryIndex;
        public long meterStatusPhotoReqIndex;
        public long meterStatusHighIndex;
        public long meterStatusLowIndex;
        /**
         * Passed to OsObjectBuilder in copy and carried along by the copy method below.
         */
        public long maxColumnIndex;

        /**
         * Looks up the MeterStatusModel object schema and asks addColumnDetails for each column's
         * index. The Java-side name and the column name passed are identical for all ten fields.
         * super(10) sizes the info for those ten entries.
         */
        public MeterStatusModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeterStatusModel");
            this.meterStatusIdIndex = addColumnDetails("meterStatus_id", "meterStatus_id", objectSchemaInfo);
            this.meterStatusNameIndex = addColumnDetails("meterStatus_name", "meterStatus_name", objectSchemaInfo);
            this.meterStatusNameValueIndex = addColumnDetails("meterStatus_name_value", "meterStatus_name_value", objectSchemaInfo);
            this.meterStatusBillIdIndex = addColumnDetails("meterStatus_billID", "meterStatus_billID", objectSchemaInfo);
            this.meterStatusAvgMonthsIndex = addColumnDetails("meterStatus_avg_months", "meterStatus_avg_months", objectSchemaInfo);
            this.meterStatusAvgMeterStatusIndex = addColumnDetails("meterStatus_avg_meterStatus", "meterStatus_avg_meterStatus", objectSchemaInfo);
            this.meterStatusReadingMandatoryIndex = addColumnDetails("meterStatus_readingMandatory", "meterStatus_readingMandatory", objectSchemaInfo);
            this.meterStatusPhotoReqIndex = addColumnDetails("meterStatus_photoReq", "meterStatus_photoReq", objectSchemaInfo);
            this.meterStatusHighIndex = addColumnDetails("meterStatus_high", "meterStatus_high", objectSchemaInfo);
            this.meterStatusLowIndex = addColumnDetails("meterStatus_low", "meterStatus_low", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Transfers every resolved index from one column info to another. Both arguments must be
         * MeterStatusModelColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MeterStatusModelColumnInfo src = (MeterStatusModelColumnInfo) rawSrc;
            final MeterStatusModelColumnInfo dst = (MeterStatusModelColumnInfo) rawDst;
            dst.meterStatusIdIndex = src.meterStatusIdIndex;
            dst.meterStatusNameIndex = src.meterStatusNameIndex;
            dst.meterStatusNameValueIndex = src.meterStatusNameValueIndex;
            dst.meterStatusBillIdIndex = src.meterStatusBillIdIndex;
            dst.meterStatusAvgMonthsIndex = src.meterStatusAvgMonthsIndex;
            dst.meterStatusAvgMeterStatusIndex = src.meterStatusAvgMeterStatusIndex;
            dst.meterStatusReadingMandatoryIndex = src.meterStatusReadingMandatoryIndex;
            dst.meterStatusPhotoReqIndex = src.meterStatusPhotoReqIndex;
            dst.meterStatusHighIndex = src.meterStatusHighIndex;
            dst.meterStatusLowIndex = src.meterStatusLowIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor indexes the
     * row through it.
     */
    public MeterStatusModelColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it then holds the realm, row and construction
     * state that every accessor works on.
     */
    public ProxyState<MeterStatusModel> proxyState;

    /**
     * The body needs proxyState to be set already, or it throws NullPointerException. Marking
     * construction finished switches every setter from the default-value branch to direct,
     * validated row writes.
     */
    public MeterStatusModelProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when state already exists means a second call keeps the first realm and
        // row.
        if (this.proxyState != null) {
            return;
        }
        // Takes the realm, row, column info, default-value flag and excluded fields that newProxy
        // placed in the thread-local context just before constructing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MeterStatusModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MeterStatusModel>(this);
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
        proxyState.setRealm$realm(context.getRealm());
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusId() {
        // checkIfValid runs before the row is read, so an invalid realm fails first. The column
        // stores a long and the int cast keeps only its low 32 bits, so a stored 4294967301 (2^32
        // + 5) would read as 5.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusIdIndex);
    }

    @Override
    public void setMeterStatusId(int value) {
        // While the proxy is under construction, a value is written only if the context accepted
        // default values, and then through the table with the final true flag marking it as a
        // default. newProxy passes false for that flag, so such writes are dropped. After
        // construction the realm is validated and the row is written directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusIdIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusIdIndex, value);
        }
    }

    @Override
    public String getMeterStatusName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns whatever the nullable column holds, including null.
        return proxyState.getRow$realm().getString(columnInfo.meterStatusNameIndex);
    }

    @Override
    public void setMeterStatusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is routed to setNull, so setString here only ever receives a non-null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.meterStatusNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.meterStatusNameIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction, null is handled the same way, after the realm has been
            // validated.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.meterStatusNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.meterStatusNameIndex, value);
        }
    }

    @Override
    public String getMeterStatusNameValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterStatusNameValueIndex);
    }

    @Override
    public void setMeterStatusNameValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meterStatusNameValueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.meterStatusNameValueIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.meterStatusNameValueIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.meterStatusNameValueIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusBillID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusBillIdIndex);
    }

    @Override
    public void setMeterStatusBillID(int value) {
        // Follows the same construction-time rule as setMeterStatusId: during construction without
        // accepted defaults, the value is discarded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusBillIdIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusBillIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusAvgMonths() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusAvgMonthsIndex);
    }

    @Override
    public void setMeterStatusAvgMonths(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusAvgMonthsIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusAvgMonthsIndex, value);
        }
    }

    @Override
    public String getMeterStatusAvgMeterStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterStatusAvgMeterStatusIndex);
    }

    @Override
    public void setMeterStatusAvgMeterStatus(String value) {
        // Handles null the same way as setMeterStatusName in both branches.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meterStatusAvgMeterStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.meterStatusAvgMeterStatusIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.meterStatusAvgMeterStatusIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.meterStatusAvgMeterStatusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusReadingMandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusReadingMandatoryIndex);
    }

    @Override
    public void setMeterStatusReadingMandatory(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusReadingMandatoryIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusReadingMandatoryIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusPhotoReq() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusPhotoReqIndex);
    }

    @Override
    public void setMeterStatusPhotoReq(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusPhotoReqIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusPhotoReqIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusHigh() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusHighIndex);
    }

    /**
     * The int widens to long for storage, so any int written here reads back unchanged through
     * getMeterStatusHigh.
     */
    @Override
    public void setMeterStatusHigh(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusHighIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusHighIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getMeterStatusLow() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterStatusLowIndex);
    }

    @Override
    public void setMeterStatusLow(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.meterStatusLowIndex, row.getIndex(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.meterStatusLowIndex, value);
        }
    }

    /**
     * Exposes the state so that copyOrUpdate and insert can inspect another proxy's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Static entry points that return the schema built at class load and a fresh column info
     * resolved against the given schemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MeterStatusModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MeterStatusModelColumnInfo(schemaInfo);
    }

    /**
     * Turns a source object into a new row. It gathers all ten field values into an
     * OsObjectBuilder, creates the row in one step and wraps it with newProxy.
     */
    public static MeterStatusModel copy(Realm realm, MeterStatusModelColumnInfo columnInfo, MeterStatusModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> excludeFields) {
        // The cache is keyed by the source object, so repeated calls with the same object and
        // cache yield one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeterStatusModel) cachedRealmObject;
        }

        Table table = realm.getTable(MeterStatusModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, excludeFields);

        builder.addInteger(columnInfo.meterStatusIdIndex, newObject.getMeterStatusId());
        builder.addString(columnInfo.meterStatusNameIndex, newObject.getMeterStatusName());
        builder.addString(columnInfo.meterStatusNameValueIndex, newObject.getMeterStatusNameValue());
        builder.addInteger(columnInfo.meterStatusBillIdIndex, newObject.getMeterStatusBillID());
        builder.addInteger(columnInfo.meterStatusAvgMonthsIndex, newObject.getMeterStatusAvgMonths());
        builder.addString(columnInfo.meterStatusAvgMeterStatusIndex, newObject.getMeterStatusAvgMeterStatus());
        builder.addInteger(columnInfo.meterStatusReadingMandatoryIndex, newObject.getMeterStatusReadingMandatory());
        builder.addInteger(columnInfo.meterStatusPhotoReqIndex, newObject.getMeterStatusPhotoReq());
        builder.addInteger(columnInfo.meterStatusHighIndex, newObject.getMeterStatusHigh());
        builder.addInteger(columnInfo.meterStatusLowIndex, newObject.getMeterStatusLow());

        // createNewObject inserts the row with every gathered value; newProxy then builds the
        // proxy around that row.
        MeterStatusModelProxy realmObjectCopy = newProxy(realm, builder.createNewObject());
        // Caching the new proxy lets later copies that reach the same source object through this
        // cache reuse it instead of creating a second row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static MeterStatusModel copyOrUpdate(Realm realm, MeterStatusModelColumnInfo columnInfo, MeterStatusModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ValueCheckMode> excludeFields) {
        // A managed object is checked first. One from a realm on another thread is rejected, and
        // one already in a realm with the same path is returned unchanged. Objects from a realm at
        // another path, and unmanaged ones, fall through to the cache lookup and copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file is
                // still refused if its realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeterStatusModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, excludeFields);
    }

    /**
     * Writes the object as a new row and returns its row index without creating a proxy. An object
     * already managed by a realm at the same path just returns its existing row index.
     */
    public static long insert(Realm realm, MeterStatusModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Matching here is by path only.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(MeterStatusModel.class);
        // The native table pointer and column info are fetched once, so each field write below is
        // a direct Table native call.
        long tableNativePtr = table.getNativePtr();
        MeterStatusModelColumnInfo columnInfo = (MeterStatusModelColumnInfo) realm.getSchema().getColumnInfo(MeterStatusModel.class);
        // OsObject.createRow adds an empty row and returns its index, which every write below
        // targets.
        long rowIndex = OsObject.createRow(table);
        // Records the new row index for the caller before any field is written.
        cache.put(object, rowIndex);
        // The final false marks these as ordinary values, not defaults. Integer fields are always
        // written. String fields are written only when non-null, so a null field stays as the new
        // row left it.
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusIdIndex, rowIndex, object.getMeterStatusId(), false);
        String meterStatusName = object.getMeterStatusName();
        if (meterStatusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStatusNameIndex, rowIndex, meterStatusName, false);
        }
        String meterStatusNameValue = object.getMeterStatusNameValue();
        if (meterStatusNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStatusNameValueIndex, rowIndex, meterStatusNameValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusBillIdIndex, rowIndex, object.getMeterStatusBillID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusAvgMonthsIndex, rowIndex, object.getMeterStatusAvgMonths(), false);
        String meterStatusAvgMeterStatus = object.getMeterStatusAvgMeterStatus();
        if (meterStatusAvgMeterStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStatusAvgMeterStatusIndex, rowIndex, meterStatusAvgMeterStatus, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusReadingMandatoryIndex, rowIndex, object.getMeterStatusReadingMandatory(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusPhotoReqIndex, rowIndex, object.getMeterStatusPhotoReq(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusHighIndex, rowIndex, object.getMeterStatusHigh(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.meterStatusLowIndex, rowIndex, object.getMeterStatusLow(), false);
        return rowIndex;
    }

    /**
     * Fills the thread-local context with the realm, the row, this class's column info,
     * acceptDefaultValue false and no excluded fields, and then constructs the proxy.
     */
    public static MeterStatusModelProxy newProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MeterStatusModel.class), false, Collections.emptyList());
        MeterStatusModelProxy obj = new MeterStatusModelProxy();
        // Clearing right after construction stops a later construction on this thread from picking
        // up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Hashes the row's identity rather than its field values: Realm path, table name and row
     * index, combined with the 17/31 pattern. The long index is folded by XOR of its two halves,
     * so row 5 contributes 5 and row 2^32 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly MeterStatusModelProxy and share Realm path,
     * table name and row index, which are the same values hashCode combines. A null path or table
     * name equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals this proxy.
        if (o == null || MeterStatusModelProxy.class != o.getClass()) return false;
        MeterStatusModelProxy aMeterStatus = (MeterStatusModelProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMeterStatus.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMeterStatus.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMeterStatus.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
