/*
 * Binds DeviceInfoModel objects to rows of a 13-column ErrorLogModel table.
 * ErrorLogModelColumnInfo resolves each column's index from the schema passed in, and
 * createExpectedObjectSchemaInfo declares the names, types and flags the table must have.
 * copyOrUpdate returns objects already in the same realm and reuses proxies recorded in the
 * minions map. Otherwise it sends the model to update when update is requested and a row with its
 * id exists, and to insert when not. insertRow instead writes each field through native table
 * calls and returns the row index. Each instance wraps one row through proxyState, which u1 sets
 * up, and its accessors address that row by the indexes in columnInfo.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Java property names differ from the columns they use: getUserId uses EMPCODE, getDisplayName
 * uses DEVICENAME, getAppVersion uses the integer VERSION, getAndroidVersion uses the string
 * APPVERSION, getEventDate uses TIMESTAMP, getAppInfo uses AI and getRecordId uses id, so keep
 * this mapping when changing any accessor or copy method.
 */
public class ErrorLogModelRealmProxy extends DeviceInfoModel implements uc1, ErrorLogModelRealmProxyInterface {

    /**
     * Caches the position of each ErrorLogModel column so accessors can address a row by number;
     * adding a column means extending these fields, b, the schema builder, insert, update,
     * insertRow and toString together, since each lists every column by hand.
     */
    public static final class ErrorLogModelColumnInfo extends jc1 {
        public long idIndex;
        public long empCodeIndex;
        public long imeiIndex;
        public long modelIndex;
        public long deviceNameIndex;
        public long versionIndex;
        public long appVersionIndex;
        public long activityNameIndex;
        public long eventNameIndex;
        public long errorLogIndex;
        public long uploadStatusIndex;
        public long timestampIndex;
        public long aiIndex;
        /**
         * Read from the schema rather than counted here; insert and update pass it to every
         * OsObjectBuilder they create.
         */
        public long maxColumnIndexValue;

        public ErrorLogModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 13 passed to jc1 matches the number of columns looked up below.
            super(13);
            // Every lookup below resolves against this one ErrorLogModel schema entry, so the
            // indexes come from the schema passed in rather than from the declaration order in
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ErrorLogModel");
            // Each call passes the column name twice and stores the returned index.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.empCodeIndex = a("EMPCODE", "EMPCODE", objectSchemaInfo);
            this.imeiIndex = a("IMEI", "IMEI", objectSchemaInfo);
            this.modelIndex = a("MODEL", "MODEL", objectSchemaInfo);
            this.deviceNameIndex = a("DEVICENAME", "DEVICENAME", objectSchemaInfo);
            this.versionIndex = a("VERSION", "VERSION", objectSchemaInfo);
            this.appVersionIndex = a("APPVERSION", "APPVERSION", objectSchemaInfo);
            this.activityNameIndex = a("ACTIVITYNAME", "ACTIVITYNAME", objectSchemaInfo);
            this.eventNameIndex = a("EVENTNAME", "EVENTNAME", objectSchemaInfo);
            this.errorLogIndex = a("ERRORLOG", "ERRORLOG", objectSchemaInfo);
            this.uploadStatusIndex = a("UPLOADSTATUS", "UPLOADSTATUS", objectSchemaInfo);
            this.timestampIndex = a("TIMESTAMP", "TIMESTAMP", objectSchemaInfo);
            this.aiIndex = a("AI", "AI", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        public final void b(jc1 rawSrc, jc1 rawDst) {
            ErrorLogModelColumnInfo src = (ErrorLogModelColumnInfo) rawSrc;
            ErrorLogModelColumnInfo dst = (ErrorLogModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.empCodeIndex = src.empCodeIndex;
            dst.imeiIndex = src.imeiIndex;
            dst.modelIndex = src.modelIndex;
            dst.deviceNameIndex = src.deviceNameIndex;
            dst.versionIndex = src.versionIndex;
            dst.appVersionIndex = src.appVersionIndex;
            dst.activityNameIndex = src.activityNameIndex;
            dst.eventNameIndex = src.eventNameIndex;
            dst.errorLogIndex = src.errorLogIndex;
            dst.uploadStatusIndex = src.uploadStatusIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.aiIndex = src.aiIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised, so getExpectedObjectSchemaInfo always returns this
     * same instance.
     */
    public static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }
    /**
     * Set by u1 from the object context; every getter and setter reads its indexes, so it must be
     * filled before any accessor runs.
     */
    public ErrorLogModelColumnInfo columnInfo;
    /**
     * Holds the state for the row this proxy wraps; j1 exposes it so copyOrUpdate and insertRow
     * can compare realms, and equals and hashCode compare realm, table and row through it.
     */
    public ba1<DeviceInfoModel> proxyState;

    public ErrorLogModelRealmProxy() {
        // proxyState has no initialiser, so it must already have been set when this line runs.
        this.proxyState.i();
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 13 properties, and that count must stay equal to the number of builder.a calls
        // below.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ErrorLogModel", 13, 0);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // id is the only property declared with all three flags true; setRecordId's message names
        // it the primary key, and copyOrUpdate and insertRow look rows up by it.
        builder.a("id", integerType, true, true, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.a("EMPCODE", stringType, false, false, false);
        builder.a("IMEI", stringType, false, false, false);
        builder.a("MODEL", stringType, false, false, false);
        builder.a("DEVICENAME", stringType, false, false, false);
        // VERSION and UPLOADSTATUS, the integer columns besides id, set only the last flag, while
        // every string column sets none; insertRow likewise always writes these two integers but
        // skips null strings.
        builder.a("VERSION", integerType, false, false, true);
        builder.a("APPVERSION", stringType, false, false, false);
        builder.a("ACTIVITYNAME", stringType, false, false, false);
        builder.a("EVENTNAME", stringType, false, false, false);
        builder.a("ERRORLOG", stringType, false, false, false);
        builder.a("UPLOADSTATUS", integerType, false, false, true);
        builder.a("TIMESTAMP", stringType, false, false, false);
        builder.a("AI", stringType, false, false, false);
        return builder.b();
    }

    /**
     * minions maps each source object to the proxy already made for it, so repeated references to
     * one object yield a single proxy and a single row; list is passed on unchanged to
     * OsObjectBuilder.
     */
    public static DeviceInfoModel copyOrUpdate(ca1 realm, ErrorLogModelColumnInfo columnInfo, DeviceInfoModel object, boolean update, Map<ia1, uc1> minions, Set<t91> list) {
        if (object instanceof uc1) {
            uc1 managedObject = (uc1) object;
            // Only objects whose state has a non-null realm take part in these checks; any other
            // uc1 falls through and is copied like a plain model.
            if (managedObject.j1().c() != null) {
                m91 otherRealm = managedObject.j1().c();
                // a_7 is compared first, so an object with a different a_7 is refused even when
                // both realms report the same D() string.
                if (otherRealm.a_7 != realm.a_7) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching D() string means the object already lives in this realm, so it is
                // returned as is and nothing is copied.
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        // Taken up front but used only when an existing row is found below.
        m91.e objectContext = m91.a_4.get();
        // A hit means this source object was already copied earlier in the same operation, so its
        // proxy is reused instead of writing a second row.
        uc1 proxy = minions.get(object);
        if (proxy != null) {
            return (DeviceInfoModel) proxy;
        }
        ErrorLogModelRealmProxy realmObject = null;
        boolean canUpdate;
        // With update false no lookup happens and the model always goes to insert.
        if (update) {
            Table table = realm.V(DeviceInfoModel.class);
            // Finds the row whose id equals the model's record id; -1 means none, so the model is
            // inserted even though update was requested.
            long rowIndex = table.e(columnInfo.idIndex, object.getRecordId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Fills the context that the new proxy's u1 reads; the finally block runs a()
                    // even if construction throws, so the context is not left set for a later
                    // proxy.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new ErrorLogModelRealmProxy();
                    // Recorded before update writes the fields, so a nested reference back to the
                    // same object resolves to this proxy.
                    minions.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate is true only when update was requested and the id row exists; for
                // example update true with record id 7 and no row 7 leaves it false, and insert
                // creates row 7.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        if (canUpdate) {
            // Overwrites the found row and returns the proxy created above.
            return ErrorLogModelRealmProxy.update(realm, columnInfo, realmObject, object, minions, list);
        }
        // update is passed along here, but insert never reads it.
        return ErrorLogModelRealmProxy.insert(realm, columnInfo, object, update, minions, list);
    }

    public static DeviceInfoModel insert(ca1 realm, ErrorLogModelColumnInfo columnInfo, DeviceInfoModel object, boolean update, Map<ia1, uc1> minions, Set<t91> list) {
        // Checked again because insert can also be called directly, not only through copyOrUpdate.
        uc1 cachedProxy = minions.get(object);
        if (cachedProxy != null) {
            return (DeviceInfoModel) cachedProxy;
        }
        // Every column is filled from the model's getters, strings possibly null and integers
        // always set.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.V(DeviceInfoModel.class), columnInfo.maxColumnIndexValue, list);
        osObjectBuilder.e(columnInfo.idIndex, object.getRecordId());
        osObjectBuilder.l(columnInfo.empCodeIndex, object.getUserId());
        osObjectBuilder.l(columnInfo.imeiIndex, object.getImei());
        osObjectBuilder.l(columnInfo.modelIndex, object.getModel());
        osObjectBuilder.l(columnInfo.deviceNameIndex, object.getDisplayName());
        osObjectBuilder.e(columnInfo.versionIndex, object.getAppVersion());
        osObjectBuilder.l(columnInfo.appVersionIndex, object.getAndroidVersion());
        osObjectBuilder.l(columnInfo.activityNameIndex, object.getActivity());
        osObjectBuilder.l(columnInfo.eventNameIndex, object.getEvent());
        osObjectBuilder.l(columnInfo.errorLogIndex, object.getError());
        osObjectBuilder.e(columnInfo.uploadStatusIndex, object.getUploadStatus());
        osObjectBuilder.l(columnInfo.timestampIndex, object.getEventDate());
        osObjectBuilder.l(columnInfo.aiIndex, object.getAppInfo());
        // The wc1 returned by m() is the row the new proxy wraps; caching the proxy makes later
        // copies of the same source return it.
        ErrorLogModelRealmProxy proxy = ErrorLogModelRealmProxy.newProxyFromRow(realm, osObjectBuilder.m());
        minions.put(object, proxy);
        return proxy;
    }

    public static ErrorLogModelColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ErrorLogModelColumnInfo(osSchemaInfo);
    }

    /**
     * Writes the model's fields straight into the table with native calls and returns the row
     * index without creating a proxy; map receives the source object's row index.
     */
    public static long insertRow(ca1 realm, DeviceInfoModel object, Map<ia1, Long> map) {
        if (object instanceof uc1) {
            uc1 managedObject = (uc1) object;
            // An object already stored in this realm is not copied again: its existing row index
            // is returned, and map is left untouched.
            if (managedObject.j1().c() != null && managedObject.j1().c().D().equals(realm.D())) {
                return managedObject.j1().d().e();
            }
        }
        Table table = realm.V(DeviceInfoModel.class);
        long tableNativePtr = table.getNativePtr();
        // Column indexes come from the realm's own column info here, not from a parameter as in
        // copyOrUpdate; the cast is unchecked.
        ErrorLogModelColumnInfo columnInfo = (ErrorLogModelColumnInfo) realm.E().d(DeviceInfoModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getRecordId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getRecordId());
        }
        // A row is created only when no row has this id; for record id 42 with no row 42, a row
        // keyed 42 is created and the other columns are written into it.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getRecordId());
        } else {
            Table.B(primaryKeyValue);
            throw null;
        }
        // The row index is recorded before any field is written.
        map.put(object, rowIndex);
        // String columns are written only when non-null, so a null leaves the new row's default;
        // the two integer columns below are always written.
        String value = object.getUserId();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empCodeIndex, rowIndex, value, false);
        }
        value = object.getImei();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imeiIndex, rowIndex, value, false);
        }
        value = object.getModel();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, value, false);
        }
        value = object.getDisplayName();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, value, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object.getAppVersion(), false);
        value = object.getAndroidVersion();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appVersionIndex, rowIndex, value, false);
        }
        value = object.getActivity();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityNameIndex, rowIndex, value, false);
        }
        value = object.getEvent();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, value, false);
        }
        if ((value = object.getError()) != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorLogIndex, rowIndex, value, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadStatusIndex, rowIndex, object.getUploadStatus(), false);
        value = object.getEventDate();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, value, false);
        }
        if ((value = object.getAppInfo()) != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aiIndex, rowIndex, value, false);
        }
        return rowIndex;
    }

    /**
     * Column info comes from the realm for DeviceInfoModel; the context set by g is cleared by a()
     * right after the constructor returns.
     */
    public static ErrorLogModelRealmProxy newProxyFromRow(m91 baseRealm, wc1 row) {
        m91.e realmObjectContext = m91.a_4.get();
        realmObjectContext.g(baseRealm, row, baseRealm.E().d(DeviceInfoModel.class), false, Collections.emptyList());
        ErrorLogModelRealmProxy proxy = new ErrorLogModelRealmProxy();
        realmObjectContext.a();
        return proxy;
    }

    /**
     * Overwrites all 13 columns of the existing row from newObject, id included, and returns
     * realmObject as passed in, so callers keep the proxy they already hold.
     */
    public static DeviceInfoModel update(ca1 realm, ErrorLogModelColumnInfo columnInfo, DeviceInfoModel realmObject, DeviceInfoModel newObject, Map<ia1, uc1> map, Set<t91> set) {
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.V(DeviceInfoModel.class), columnInfo.maxColumnIndexValue, set);
        osObjectBuilder.e(columnInfo.idIndex, newObject.getRecordId());
        osObjectBuilder.l(columnInfo.empCodeIndex, newObject.getUserId());
        osObjectBuilder.l(columnInfo.imeiIndex, newObject.getImei());
        osObjectBuilder.l(columnInfo.modelIndex, newObject.getModel());
        osObjectBuilder.l(columnInfo.deviceNameIndex, newObject.getDisplayName());
        osObjectBuilder.e(columnInfo.versionIndex, newObject.getAppVersion());
        osObjectBuilder.l(columnInfo.appVersionIndex, newObject.getAndroidVersion());
        osObjectBuilder.l(columnInfo.activityNameIndex, newObject.getActivity());
        osObjectBuilder.l(columnInfo.eventNameIndex, newObject.getEvent());
        osObjectBuilder.l(columnInfo.errorLogIndex, newObject.getError());
        osObjectBuilder.e(columnInfo.uploadStatusIndex, newObject.getUploadStatus());
        osObjectBuilder.l(columnInfo.timestampIndex, newObject.getEventDate());
        osObjectBuilder.l(columnInfo.aiIndex, newObject.getAppInfo());
        osObjectBuilder.q();
        return realmObject;
    }

    @Override
    public String getActivity() {
        // Every getter makes this c().m() call before reading the row by the index in columnInfo;
        // string getters can return null, since the setters can store null.
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.activityNameIndex);
    }

    @Override
    public String getAndroidVersion() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.appVersionIndex);
    }

    @Override
    public String getAppInfo() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.aiIndex);
    }

    @Override
    public int getAppVersion() {
        this.proxyState.c().m();
        // The column value is a long, and the (int) cast keeps only its low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int)this.proxyState.d().s(this.columnInfo.versionIndex);
    }

    @Override
    public String getDisplayName() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.deviceNameIndex);
    }

    @Override
    public String getError() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.errorLogIndex);
    }

    @Override
    public String getEvent() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.eventNameIndex);
    }

    @Override
    public String getEventDate() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.timestampIndex);
    }

    @Override
    public String getImei() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.imeiIndex);
    }

    @Override
    public String getModel() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.modelIndex);
    }

    @Override
    public int getRecordId() {
        this.proxyState.c().m();
        // Reads the id column, the value copyOrUpdate and insertRow match rows by.
        return (int)this.proxyState.d().s(this.columnInfo.idIndex);
    }

    @Override
    public int getUploadStatus() {
        this.proxyState.c().m();
        // Same narrowing cast as getAppVersion, applied to UPLOADSTATUS.
        return (int)this.proxyState.d().s(this.columnInfo.uploadStatusIndex);
    }

    @Override
    public String getUserId() {
        this.proxyState.c().m();
        return this.proxyState.d().q(this.columnInfo.empCodeIndex);
    }

    @Override
    public void setActivity(String value) {
        // Two write paths: when proxyState.e() is true the value goes through the row's c() with
        // the row index from row.e(), and nothing is written if proxyState.b() is false; otherwise
        // c().m() runs first and the row is written directly. Every string setter below follows
        // this shape.
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            // A null value goes to y, so null never reaches z.
            if (value == null) {
                row.c().y(this.columnInfo.activityNameIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.activityNameIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            // On the direct path null goes through A() and any other value through l().
            this.proxyState.d().A(this.columnInfo.activityNameIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.activityNameIndex, value);
    }

    @Override
    public void setAndroidVersion(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.appVersionIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.appVersionIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.appVersionIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.appVersionIndex, value);
    }

    @Override
    public void setAppInfo(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.aiIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.aiIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.aiIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.aiIndex, value);
    }

    @Override
    public void setAppVersion(int value) {
        // Integer setters have no null branch: x takes the value on the first path and b takes it
        // on the second.
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            row.c().x(this.columnInfo.versionIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        this.proxyState.d().b(this.columnInfo.versionIndex, value);
    }

    @Override
    public void setDisplayName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.deviceNameIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.deviceNameIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.deviceNameIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.deviceNameIndex, value);
    }

    @Override
    public void setError(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.errorLogIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.errorLogIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.errorLogIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.errorLogIndex, value);
    }

    @Override
    public void setEvent(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.eventNameIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.eventNameIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.eventNameIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.eventNameIndex, value);
    }

    @Override
    public void setEventDate(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.timestampIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.timestampIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.timestampIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.timestampIndex, value);
    }

    @Override
    public void setImei(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.imeiIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.imeiIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.imeiIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.imeiIndex, value);
    }

    @Override
    public void setModel(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.modelIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.modelIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.modelIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.modelIndex, value);
    }

    @Override
    public void setRecordId(int value) {
        // The primary key may only be set while the object is still under construction.
        if (!this.proxyState.e()) {
            // Outside that phase c().m() runs and the exception is always thrown; inside it the
            // method returns without writing, so the id stays whatever the row was created with.
            this.proxyState.c().m();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void setUploadStatus(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            row.c().x(this.columnInfo.uploadStatusIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        this.proxyState.d().b(this.columnInfo.uploadStatusIndex, value);
    }

    @Override
    public void setUserId(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.b()) {
                return;
            }
            wc1 row = this.proxyState.d();
            if (value == null) {
                row.c().y(this.columnInfo.empCodeIndex, row.e(), true);
                return;
            }
            row.c().z(this.columnInfo.empCodeIndex, row.e(), value, true);
            return;
        }
        this.proxyState.c().m();
        if (value == null) {
            this.proxyState.d().A(this.columnInfo.empCodeIndex);
            return;
        }
        this.proxyState.d().l(this.columnInfo.empCodeIndex, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so a plain DeviceInfoModel never equals a proxy, whatever its
        // values.
        if (o == null || ErrorLogModelRealmProxy.class != o.getClass()) {
            return false;
        }
        ErrorLogModelRealmProxy other = (ErrorLogModelRealmProxy) o;
        String path = this.proxyState.c().D();
        String otherPath = other.proxyState.c().D();
        // Null-safe: two null strings count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = this.proxyState.d().c().n();
        String otherTableName = other.proxyState.d().c().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.proxyState.d().e() == other.proxyState.d().e();
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.c().D();
        String tableName = this.proxyState.d().c().n();
        long rowKey = this.proxyState.d().e();
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; row 0x100000002 gives 1 ^
        // 2 = 3.
        result = 31 * result + (int) (rowKey >>> 32 ^ rowKey);
        return result;
    }

    @Override
    public ba1<?> j1() {
        return this.proxyState;
    }

    @Override
    public void u1() {
        if (this.proxyState != null) {
            return;
        }
        // Bind to the column info and row prepared by the current object context.
        m91.e realmObjectContext = m91.a_4.get();
        // The cast is unchecked; the context must hold an ErrorLogModelColumnInfo, as copyOrUpdate
        // and newProxyFromRow supply through g.
        this.columnInfo = (ErrorLogModelColumnInfo) realmObjectContext.c();
        this.proxyState = new ba1<>(this);
        // The values g stored are copied into the new state here, so they must be in the context
        // before the constructor runs.
        this.proxyState.k(realmObjectContext.e());
        this.proxyState.l(realmObjectContext.f());
        this.proxyState.h(realmObjectContext.b());
        this.proxyState.j(realmObjectContext.d());
    }

    @Override
    public String toString() {
        // An object for which ja1.v2 is false gets this fixed text, and no column is read.
        if (!ja1.v2(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ErrorLogModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(this.getRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EMPCODE:");
        // Each string getter is called twice, once for the null test and once for the value.
        String value = this.getUserId() != null ? this.getUserId() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IMEI:");
        value = this.getImei() != null ? this.getImei() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MODEL:");
        value = this.getModel() != null ? this.getModel() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DEVICENAME:");
        value = this.getDisplayName() != null ? this.getDisplayName() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{VERSION:");
        stringBuilder.append(this.getAppVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{APPVERSION:");
        value = this.getAndroidVersion() != null ? this.getAndroidVersion() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ACTIVITYNAME:");
        value = this.getActivity() != null ? this.getActivity() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EVENTNAME:");
        value = this.getEvent() != null ? this.getEvent() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ERRORLOG:");
        value = this.getError() != null ? this.getError() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UPLOADSTATUS:");
        stringBuilder.append(this.getUploadStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TIMESTAMP:");
        value = this.getEventDate() != null ? this.getEventDate() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AI:");
        value = this.getAppInfo() != null ? this.getAppInfo() : "null";
        stringBuilder.append(value);
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
