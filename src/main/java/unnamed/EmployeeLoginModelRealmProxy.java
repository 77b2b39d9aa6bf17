/*
 * Maps the DeviceConfig model onto a Realm table named "EmployeeLoginModel" with 18 columns: an
 * integer "id" used as the primary key, two more integer columns (empStatus, isValid) and fifteen
 * string columns. createExpectedObjectSchemaInfo declares those columns, and
 * EmployeeLoginModelColumnInfo resolves each column name to a long key. Every getter and setter
 * uses those keys against the row held in proxyState. The static insert, copyOrUpdate, copy and
 * update methods move a plain DeviceConfig into a Realm, using a cache map so one source object
 * yields one row per call chain. equals and hashCode identify a proxy by realm path, table name
 * and row key.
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

public class EmployeeLoginModelRealmProxy extends DeviceConfig implements RealmObjectProxy, EmployeeLoginModelRealmProxyInterface {

    /**
     * Built once while the class is initialised, so it exists before any proxy instance;
     * getExpectedObjectSchemaInfo hands back this same object every time.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are filled by u1 from the thread's BaseRealm.objectContext; every accessor reads
     * its column key from columnInfo and its row from proxyState, so neither may be used before u1
     * has run.
     */
    public EmployeeLoginModelColumnInfo columnInfo;
    public ProxyState<DeviceConfig> proxyState;

    /**
     * Holds one long key per persisted column plus schemaKey; the setters, insert, copy and update
     * pass these keys instead of column names when touching a row.
     */
    public static final class EmployeeLoginModelColumnInfo extends ColumnInfo {
        public long ID;
        public long userNameId;
        public long empCodeId;
        public long empNameId;
        public long empMobileNoId;
        public long empEmailId;
        public long RDRIDId;
        public long empStatusId;
        public long zoneId;
        public long areaId;
        public long empPasswordId;
        public long toDateId;
        public long isValidId;
        public long deviceImeiId;
        public long macAddressId;
        public long EM_DEPARTMENTId;
        public long AVId;
        public long APP_ISLOGGEDId;
        public long schemaKey;

        public EmployeeLoginModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 18 passed here matches the number of addColumnDetails calls below and the column
            // count given to the schema builder in createExpectedObjectSchemaInfo; adding a column
            // means changing all three places together.
            super(18);
            // The class name string must match the one passed to the builder in
            // createExpectedObjectSchemaInfo, or the column lookups below are made against a
            // different class's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("EmployeeLoginModel");
            // For every column here the Java-side name and the stored column name are the same
            // string; only the field names differ, e.g. field ID holds the key of column "id".
            this.ID = addColumnDetails("id", "id", objectSchemaInfo);
            this.userNameId = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.empCodeId = addColumnDetails("empCode", "empCode", objectSchemaInfo);
            this.empNameId = addColumnDetails("empName", "empName", objectSchemaInfo);
            this.empMobileNoId = addColumnDetails("empMobileNo", "empMobileNo", objectSchemaInfo);
            this.empEmailId = addColumnDetails("empEmail", "empEmail", objectSchemaInfo);
            this.RDRIDId = addColumnDetails("RDRID", "RDRID", objectSchemaInfo);
            this.empStatusId = addColumnDetails("empStatus", "empStatus", objectSchemaInfo);
            this.zoneId = addColumnDetails("zone", "zone", objectSchemaInfo);
            this.areaId = addColumnDetails("area", "area", objectSchemaInfo);
            this.empPasswordId = addColumnDetails("empPassword", "empPassword", objectSchemaInfo);
            this.toDateId = addColumnDetails("toDate", "toDate", objectSchemaInfo);
            this.isValidId = addColumnDetails("isValid", "isValid", objectSchemaInfo);
            this.deviceImeiId = addColumnDetails("deviceImei", "deviceImei", objectSchemaInfo);
            this.macAddressId = addColumnDetails("macAddress", "macAddress", objectSchemaInfo);
            this.EM_DEPARTMENTId = addColumnDetails("EM_DEPARTMENT", "EM_DEPARTMENT", objectSchemaInfo);
            this.AVId = addColumnDetails("AV", "AV", objectSchemaInfo);
            this.APP_ISLOGGEDId = addColumnDetails("APP_ISLOGGED", "APP_ISLOGGED", objectSchemaInfo);
            // schemaKey is not a column key; copy and update pass it to OsObjectBuilder together
            // with the table.
            this.schemaKey = objectSchemaInfo.c();
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final EmployeeLoginModelColumnInfo srcInfo = (EmployeeLoginModelColumnInfo) src;
            final EmployeeLoginModelColumnInfo dstInfo = (EmployeeLoginModelColumnInfo) dst;
            dstInfo.ID = srcInfo.ID;
            dstInfo.userNameId = srcInfo.userNameId;
            dstInfo.empCodeId = srcInfo.empCodeId;
            dstInfo.empNameId = srcInfo.empNameId;
            dstInfo.empMobileNoId = srcInfo.empMobileNoId;
            dstInfo.empEmailId = srcInfo.empEmailId;
            dstInfo.RDRIDId = srcInfo.RDRIDId;
            dstInfo.empStatusId = srcInfo.empStatusId;
            dstInfo.zoneId = srcInfo.zoneId;
            dstInfo.areaId = srcInfo.areaId;
            dstInfo.empPasswordId = srcInfo.empPasswordId;
            dstInfo.toDateId = srcInfo.toDateId;
            dstInfo.isValidId = srcInfo.isValidId;
            dstInfo.deviceImeiId = srcInfo.deviceImeiId;
            dstInfo.macAddressId = srcInfo.macAddressId;
            dstInfo.EM_DEPARTMENTId = srcInfo.EM_DEPARTMENTId;
            dstInfo.AVId = srcInfo.AVId;
            dstInfo.APP_ISLOGGEDId = srcInfo.APP_ISLOGGEDId;
            dstInfo.schemaKey = srcInfo.schemaKey;
        }
    }

    /**
     * Instances in this file are created only inside newProxyInstance and copyOrUpdate, after the
     * thread context has been given the realm, row and column info through g(...) and before a()
     * is called on it.
     */
    public EmployeeLoginModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void u1() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context to carry an EmployeeLoginModelColumnInfo; every g(...) call
        // in this file passes the result of getColumnInfo(DeviceConfig.class) for that reason.
        columnInfo = (EmployeeLoginModelColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.k(context.e());
        proxyState.l(context.f());
        proxyState.h(context.b());
        proxyState.j(context.d());
    }

    @Override
    public int getId() {
        proxyState.c().checkIfValid();
        return (int) proxyState.d().s(columnInfo.ID);
    }

    @Override
    public String getUserName() {
        proxyState.c().checkIfValid();
        // String getters return the row value for the column unchanged, null included; nothing is
        // trimmed or defaulted here.
        return proxyState.d().q(columnInfo.userNameId);
    }

    @Override
    public String getEmpCode() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.empCodeId);
    }

    @Override
    public String getEmpName() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.empNameId);
    }

    @Override
    public String getEmpMobileNo() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.empMobileNoId);
    }

    @Override
    public String getEmpEmail() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.empEmailId);
    }

    @Override
    public String getRdrid() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.RDRIDId);
    }

    @Override
    public int getEmpStatus() {
        proxyState.c().checkIfValid();
        // Narrowed to int the same way as getId, so only values that fit in an int round-trip
        // through setEmpStatus and this getter.
        return (int) proxyState.d().s(columnInfo.empStatusId);
    }

    @Override
    public String getZone() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.zoneId);
    }

    @Override
    public String getArea() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.areaId);
    }

    @Override
    public String getEmpPassword() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.empPasswordId);
    }

    @Override
    public String getToDate() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.toDateId);
    }

    @Override
    public int getIsValid() {
        proxyState.c().checkIfValid();
        // Same long-to-int narrowing as getId and getEmpStatus.
        return (int) proxyState.d().s(columnInfo.isValidId);
    }

    @Override
    public String getDeviceImei() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.deviceImeiId);
    }

    @Override
    public String getMacAddress() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.macAddressId);
    }

    @Override
    public String getEmDepartment() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.EM_DEPARTMENTId);
    }

    @Override
    public String getAv() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.AVId);
    }

    @Override
    public String getAppIsLogged() {
        proxyState.c().checkIfValid();
        return proxyState.d().q(columnInfo.APP_ISLOGGEDId);
    }

    @Override
    public void setId(int value) {
        if (proxyState.e()) {
            return;
        } else {
            proxyState.c().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void setUserName(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            // A null value takes its own call rather than being passed on, so every string setter
            // keeps this null/non-null split in both branches.
            if (value == null) {
                row.getTable().y(columnInfo.userNameId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.userNameId, row.e(), value, true);
            }
            return;
        }
        // Reached only when proxyState.e() is false; the validity check comes before the write so
        // the row is not touched on a realm that fails it.
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.userNameId);
        } else {
            proxyState.d().l(columnInfo.userNameId, value);
        }
    }

    @Override
    public void setEmpCode(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.empCodeId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.empCodeId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.empCodeId);
        } else {
            proxyState.d().l(columnInfo.empCodeId, value);
        }
    }

    @Override
    public void setEmpName(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.empNameId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.empNameId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.empNameId);
        } else {
            proxyState.d().l(columnInfo.empNameId, value);
        }
    }

    @Override
    public void setEmpMobileNo(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.empMobileNoId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.empMobileNoId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.empMobileNoId);
        } else {
            proxyState.d().l(columnInfo.empMobileNoId, value);
        }
    }

    @Override
    public void setEmpEmail(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.empEmailId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.empEmailId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.empEmailId);
        } else {
            proxyState.d().l(columnInfo.empEmailId, value);
        }
    }

    @Override
    public void setRdrid(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.RDRIDId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.RDRIDId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.RDRIDId);
        } else {
            proxyState.d().l(columnInfo.RDRIDId, value);
        }
    }

    @Override
    public void setEmpStatus(int value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();
            row.getTable().x(columnInfo.empStatusId, row.e(), value, true);
            return;
        }
        proxyState.c().checkIfValid();
        proxyState.d().b(columnInfo.empStatusId, value);
    }

    @Override
    public void setZone(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.zoneId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.zoneId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.zoneId);
        } else {
            proxyState.d().l(columnInfo.zoneId, value);
        }
    }

    @Override
    public void setArea(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.areaId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.areaId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.areaId);
        } else {
            proxyState.d().l(columnInfo.areaId, value);
        }
    }

    @Override
    public void setEmpPassword(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.empPasswordId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.empPasswordId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.empPasswordId);
        } else {
            proxyState.d().l(columnInfo.empPasswordId, value);
        }
    }

    @Override
    public void setToDate(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.toDateId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.toDateId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.toDateId);
        } else {
            proxyState.d().l(columnInfo.toDateId, value);
        }
    }

    @Override
    public void setIsValid(int value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();
            row.getTable().x(columnInfo.isValidId, row.e(), value, true);
            return;
        }
        proxyState.c().checkIfValid();
        proxyState.d().b(columnInfo.isValidId, value);
    }

    @Override
    public void setDeviceImei(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.deviceImeiId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.deviceImeiId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.deviceImeiId);
        } else {
            proxyState.d().l(columnInfo.deviceImeiId, value);
        }
    }

    @Override
    public void setMacAddress(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.macAddressId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.macAddressId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.macAddressId);
        } else {
            proxyState.d().l(columnInfo.macAddressId, value);
        }
    }

    @Override
    public void setEmDepartment(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.EM_DEPARTMENTId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.EM_DEPARTMENTId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.EM_DEPARTMENTId);
        } else {
            proxyState.d().l(columnInfo.EM_DEPARTMENTId, value);
        }
    }

    @Override
    public void setAv(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.AVId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.AVId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.AVId);
        } else {
            proxyState.d().l(columnInfo.AVId, value);
        }
    }

    @Override
    public void setAppIsLogged(String value) {
        if (proxyState.e()) {
            if (!proxyState.b()) {
                return;
            }
            final Row row = proxyState.d();

            if (value == null) {
                row.getTable().y(columnInfo.APP_ISLOGGEDId, row.e(), true);
            } else {
                row.getTable().z(columnInfo.APP_ISLOGGEDId, row.e(), value, true);
            }
            return;
        }
        proxyState.c().checkIfValid();
        if (value == null) {
            proxyState.d().A(columnInfo.APP_ISLOGGEDId);
        } else {
            proxyState.d().l(columnInfo.APP_ISLOGGEDId, value);
        }
    }

    @Override
    public ProxyState<?> j1() {
        return proxyState;
    }


    /**
     * Declares the 18 columns in the same order as EmployeeLoginModelColumnInfo: "id" is INTEGER
     * with all three flags true, empStatus and isValid are INTEGER with only the last flag true,
     * and every string column has all three flags false.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("EmployeeLoginModel", 18, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("userName", RealmFieldType.STRING, false, false, false);
        builder.a("empCode", RealmFieldType.STRING, false, false, false);
        builder.a("empName", RealmFieldType.STRING, false, false, false);
        builder.a("empMobileNo", RealmFieldType.STRING, false, false, false);
        builder.a("empEmail", RealmFieldType.STRING, false, false, false);
        builder.a("RDRID", RealmFieldType.STRING, false, false, false);
        builder.a("empStatus", RealmFieldType.INTEGER, false, false, true);
        builder.a("zone", RealmFieldType.STRING, false, false, false);
        builder.a("area", RealmFieldType.STRING, false, false, false);
        builder.a("empPassword", RealmFieldType.STRING, false, false, false);
        builder.a("toDate", RealmFieldType.STRING, false, false, false);
        builder.a("isValid", RealmFieldType.INTEGER, false, false, true);
        builder.a("deviceImei", RealmFieldType.STRING, false, false, false);
        builder.a("macAddress", RealmFieldType.STRING, false, false, false);
        builder.a("EM_DEPARTMENT", RealmFieldType.STRING, false, false, false);
        builder.a("AV", RealmFieldType.STRING, false, false, false);
        builder.a("APP_ISLOGGED", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info each call rather than caching it, since the keys depend on the
     * schemaInfo passed in.
     */
    public static EmployeeLoginModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EmployeeLoginModelColumnInfo(schemaInfo);
    }

    /**
     * Writes one object straight into the table and returns its row key. A proxy whose realm path
     * equals this realm's path is returned as its existing row key with no writes; any other
     * object gets a new row.
     */
    public static long insert(Realm realm, DeviceConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j1().c() != null && ((RealmObjectProxy) object).j1().c().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).j1().d().e();
        }
        Table table = realm.getTable(DeviceConfig.class);
        long tableNativePtr = table.getNativePtr();
        EmployeeLoginModelColumnInfo columnInfo = (EmployeeLoginModelColumnInfo) realm.getSchema().getColumnInfo(DeviceConfig.class);
        java.lang.Integer primaryKeyValue = object.getId();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            // Searches the id column for the object's id; -1 means no row has it.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.ID, object.getId());
        }
        // A match means the id is already taken, and this path always ends in a throw, so insert
        // never creates a second row with the same id.
        if (rowIndex != -1) {
            // a row with this primary key already exists
            Table.B(primaryKeyValue);
            throw null;
        }
        // The row is created with its id first; cache maps the source object to the new row key
        // before the other columns are filled.
        rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.ID, object.getId());
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written, so those columns keep whatever the freshly
        // created row holds; the trailing false is passed to every native write in this method.
        String realmGet$userName = object.getUserName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameId, rowIndex, realmGet$userName, false);
        }
        String realmGet$empCode = object.getEmpCode();
        if (realmGet$empCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empCodeId, rowIndex, realmGet$empCode, false);
        }
        String realmGet$empName = object.getEmpName();
        if (realmGet$empName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empNameId, rowIndex, realmGet$empName, false);
        }
        String realmGet$empMobileNo = object.getEmpMobileNo();
        if (realmGet$empMobileNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empMobileNoId, rowIndex, realmGet$empMobileNo, false);
        }
        String realmGet$empEmail = object.getEmpEmail();
        if (realmGet$empEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empEmailId, rowIndex, realmGet$empEmail, false);
        }
        String realmGet$RDRID = object.getRdrid();
        if (realmGet$RDRID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RDRIDId, rowIndex, realmGet$RDRID, false);
        }
        // empStatus and isValid are written unconditionally because an int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.empStatusId, rowIndex, object.getEmpStatus(), false);
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneId, rowIndex, realmGet$zone, false);
        }
        String realmGet$area = object.getArea();
        if (realmGet$area != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaId, rowIndex, realmGet$area, false);
        }
        String realmGet$empPassword = object.getEmpPassword();
        if (realmGet$empPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empPasswordId, rowIndex, realmGet$empPassword, false);
        }
        String realmGet$toDate = object.getToDate();
        if (realmGet$toDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toDateId, rowIndex, realmGet$toDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isValidId, rowIndex, object.getIsValid(), false);
        String realmGet$deviceImei = object.getDeviceImei();
        if (realmGet$deviceImei != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceImeiId, rowIndex, realmGet$deviceImei, false);
        }
        String realmGet$macAddress = object.getMacAddress();
        if (realmGet$macAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.macAddressId, rowIndex, realmGet$macAddress, false);
        }
        String realmGet$EM_DEPARTMENT = object.getEmDepartment();
        if (realmGet$EM_DEPARTMENT != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EM_DEPARTMENTId, rowIndex, realmGet$EM_DEPARTMENT, false);
        }
        String realmGet$AV = object.getAv();
        if (realmGet$AV != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AVId, rowIndex, realmGet$AV, false);
        }
        String realmGet$APP_ISLOGGED = object.getAppIsLogged();
        if (realmGet$APP_ISLOGGED != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.APP_ISLOGGEDId, rowIndex, realmGet$APP_ISLOGGED, false);
        }
        // The returned key is the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Passes realm, row, this class's column info, false and an empty list to the thread context
     * through g(...), builds the proxy so u1 can pick those up, then calls a() on the context.
     */
    public static EmployeeLoginModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.g(realm, row, realm.getSchema().getColumnInfo(DeviceConfig.class), false, Collections.<String>emptyList());
        EmployeeLoginModelRealmProxy realmObjectCopy = new EmployeeLoginModelRealmProxy();
        context.a();
        return realmObjectCopy;
    }

    /**
     * Steps in order: a proxy bound to a realm on another thread is rejected with
     * IllegalArgumentException; one bound to a realm with the same path is returned unchanged; a
     * cache hit returns the earlier result; otherwise update chooses between overwriting the row
     * that has the same id and making a new row through copy.
     */
    public static DeviceConfig copyOrUpdate(Realm realm, EmployeeLoginModelColumnInfo columnInfo, DeviceConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy previousObject = (RealmObjectProxy) object;
            if (previousObject.j1().c() != null) {
                BaseRealm otherRealm = previousObject.j1().c();
                // Realms are compared by threadId before path, so an object from another thread is
                // rejected even when both realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DeviceConfig) cachedRealmObject;
        }
        DeviceConfig realmObject = null;
        // canUpdate starts as update and is cleared when no row has the id, e.g. update true with
        // id 7 absent falls through to copy, while id 7 present builds a proxy on that row and
        // hands it to update.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DeviceConfig.class);
            long pkColumnIndex = columnInfo.ID;
            // table.e(...) is compared against -1L, the same not-found value insert uses for
            // nativeFindFirstInt.
            long rowIndex = table.e(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    threadContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new EmployeeLoginModelRealmProxy();
                    // The proxy is cached before update runs, so a later lookup of the same source
                    // object returns this proxy instead of a new row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // In finally so a() runs on the thread context even if g(...) or the
                    // constructor throws, leaving the context ready for the next proxy built on
                    // this thread.
                    threadContext.a();
                }
            }
        }
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DeviceConfig copy(Realm realm, EmployeeLoginModelColumnInfo columnInfo, DeviceConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> flags) {
        // Returns the earlier copy for a source already handled in this call chain, so one source
        // object yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DeviceConfig) cachedRealmObject;
        }

        Table table = realm.getTable(DeviceConfig.class);
        // Every column is handed to the builder, nulls included, unlike insert, which skips null
        // strings.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.schemaKey, flags);
        builder.e(columnInfo.ID, newObject.getId());
        builder.l(columnInfo.userNameId, newObject.getUserName());
        builder.l(columnInfo.empCodeId, newObject.getEmpCode());
        builder.l(columnInfo.empNameId, newObject.getEmpName());
        builder.l(columnInfo.empMobileNoId, newObject.getEmpMobileNo());
        builder.l(columnInfo.empEmailId, newObject.getEmpEmail());
        builder.l(columnInfo.RDRIDId, newObject.getRdrid());
        builder.e(columnInfo.empStatusId, newObject.getEmpStatus());
        builder.l(columnInfo.zoneId, newObject.getZone());
        builder.l(columnInfo.areaId, newObject.getArea());
        builder.l(columnInfo.empPasswordId, newObject.getEmpPassword());
        builder.l(columnInfo.toDateId, newObject.getToDate());
        builder.e(columnInfo.isValidId, newObject.getIsValid());
        builder.l(columnInfo.deviceImeiId, newObject.getDeviceImei());
        builder.l(columnInfo.macAddressId, newObject.getMacAddress());
        builder.l(columnInfo.EM_DEPARTMENTId, newObject.getEmDepartment());
        builder.l(columnInfo.AVId, newObject.getAv());
        builder.l(columnInfo.APP_ISLOGGEDId, newObject.getAppIsLogged());

        // builder.m() gives the row that the returned proxy is bound to; the source object is
        // cached against that proxy.
        EmployeeLoginModelRealmProxy realmObject = newProxyInstance(realm, builder.m());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes all 18 values from newObject through the builder and ends with builder.q(). It
     * returns realmObject, the proxy built on the existing row in copyOrUpdate, never newObject.
     */
    public static DeviceConfig update(Realm realm, EmployeeLoginModelColumnInfo columnInfo, DeviceConfig realmObject, DeviceConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ValueCheckMode> flags) {
        Table table = realm.getTable(DeviceConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.schemaKey, flags);
        builder.e(columnInfo.ID, newObject.getId());
        builder.l(columnInfo.userNameId, newObject.getUserName());
        builder.l(columnInfo.empCodeId, newObject.getEmpCode());
        builder.l(columnInfo.empNameId, newObject.getEmpName());
        builder.l(columnInfo.empMobileNoId, newObject.getEmpMobileNo());
        builder.l(columnInfo.empEmailId, newObject.getEmpEmail());
        builder.l(columnInfo.RDRIDId, newObject.getRdrid());
        builder.e(columnInfo.empStatusId, newObject.getEmpStatus());
        builder.l(columnInfo.zoneId, newObject.getZone());
        builder.l(columnInfo.areaId, newObject.getArea());
        builder.l(columnInfo.empPasswordId, newObject.getEmpPassword());
        builder.l(columnInfo.toDateId, newObject.getToDate());
        builder.e(columnInfo.isValidId, newObject.getIsValid());
        builder.l(columnInfo.deviceImeiId, newObject.getDeviceImei());
        builder.l(columnInfo.macAddressId, newObject.getMacAddress());
        builder.l(columnInfo.EM_DEPARTMENTId, newObject.getEmDepartment());
        builder.l(columnInfo.AVId, newObject.getAv());
        builder.l(columnInfo.APP_ISLOGGEDId, newObject.getAppIsLogged());
        builder.q();
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EmployeeLoginModelRealmProxy.class != o.getClass()) {
            return false;
        }
        EmployeeLoginModelRealmProxy other = (EmployeeLoginModelRealmProxy) o;

        String path = proxyState.c().getPath();
        String otherPath = other.proxyState.c().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null as
        // different; the table name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.d().getTable().n();
        String otherTableName = other.proxyState.d().getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.d().e() == other.proxyState.d().e();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.c().getPath();
        String tableName = proxyState.d().getTable().n();
        long rowIndex = proxyState.d().e();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into 32 bits by xor of its high and low halves, e.g. key
        // 0x100000002 gives 0x100000002 ^ 1 = 0x100000003, whose int cast is 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
