/*
 * Maps AllocatedReadingModel objects onto rows of a Realm table: each getter reads one column of
 * the row held in proxyState, and each setter writes it, using column indexes kept in
 * AllocatedReadingModelColumnInfo. A proxy gets its realm, row and column info in
 * injectObjectContext from the per-thread BaseRealm.objectContext, which newProxyInstance and
 * copyOrUpdate fill just before they construct a proxy and clear afterwards. copyOrUpdate chooses
 * between copy, which builds a new row through OsObjectBuilder, and update, which rewrites the
 * existing row with the same id. A cache keyed by source object returns an already handled source
 * instead of handling it again. insert writes straight through native table calls and returns the
 * row index, while equals and hashCode identify a proxy by realm path, table name and row index.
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

public class AllocatedReadingModelRealmProxy extends AllocatedReadingModel
    implements RealmObjectProxy, AllocatedReadingModelRealmProxyInterface {

  /**
   * Built once when the class is initialized; getExpectedObjectSchemaInfo returns this same
   * instance on every call instead of building the schema again.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for this table, assigned in injectObjectContext and read by every getter and
   * setter; they must come from the same realm schema as the row in proxyState.
   */
  public AllocatedReadingModelColumnInfo columnInfo;
  /**
   * Carries the realm, row, default-value flag and excluded fields for this proxy; once it is
   * non-null, injectObjectContext treats the proxy as already injected and returns without
   * changes.
   */
  public ProxyState<AllocatedReadingModel> proxyState;

  /**
   * Ends the construction phase that every setter tests with isUnderConstruction, so setter calls
   * made after this line take the managed branch.
   */
  public AllocatedReadingModelRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the realm, row, column info, default-value flag and excluded fields from the thread's
   * object context into this proxy; callers set that context immediately before constructing a
   * proxy, so it must run on the thread that set it.
   */
  @Override
  public void injectObjectContext() {
    // A non-null proxyState means the context was already applied, so a second call cannot swap
    // the proxy onto a different row.
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread; if a caller has not set it, the values read below belong to no
    // particular row.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AllocatedReadingModelColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AllocatedReadingModel>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public int getId() {
    // Validity is checked before the row is touched, so reading through a closed or invalid realm
    // fails here rather than inside the row access.
    proxyState.getRealm$realm().checkIfValid();
    // The column is read as a long and narrowed to int; a stored value of 4294967301 (2^32 + 5)
    // would come back as 5.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
  }

  @Override
  public void setId(int value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // The primary key cannot be changed on a managed object.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String getRdrId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.rdrIdIndex);
  }

  @Override
  public void setRdrId(String value) {
    if (proxyState.isUnderConstruction()) {
      // newProxyInstance and copyOrUpdate both put false in the context, so for proxies they
      // create, setter calls made during construction leave the row unchanged.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      // Null takes a separate call from a string value, so null is stored as a column null and not
      // as text.
      if (value == null) {
        row$realm.getTable().y(columnInfo.rdrIdIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.rdrIdIndex, row$realm.getIndex(), value, true);
      return;
    }
    // Outside construction the realm is checked first, so a write through an invalid realm fails
    // before the row is changed.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rdrIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rdrIdIndex, value);
  }

  @Override
  public String getZone() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.zoneIndex);
  }

  @Override
  public void setZone(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.zoneIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.zoneIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.zoneIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.zoneIndex, value);
  }

  @Override
  public String getWard() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.wardIndex);
  }

  @Override
  public void setWard(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.wardIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.wardIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.wardIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.wardIndex, value);
  }

  @Override
  public String getBillMonth() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.billMonthIndex);
  }

  @Override
  public void setBillMonth(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.billMonthIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.billMonthIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.billMonthIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.billMonthIndex, value);
  }

  @Override
  public String getMrc() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.mrcIndex);
  }

  @Override
  public void setMrc(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.mrcIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.mrcIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mrcIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mrcIndex, value);
  }

  @Override
  public String getLot() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.lotIndex);
  }

  @Override
  public void setLot(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.lotIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.lotIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lotIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.lotIndex, value);
  }

  @Override
  public String getTotalConsumers() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.totalConsumersIndex);
  }

  @Override
  public void setTotalConsumers(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.totalConsumersIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.totalConsumersIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.totalConsumersIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.totalConsumersIndex, value);
  }

  @Override
  public String getReaderName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.readerNameIndex);
  }

  @Override
  public void setReaderName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.readerNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.readerNameIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.readerNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.readerNameIndex, value);
  }

  @Override
  public String getEmpCode() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.empCodeIndex);
  }

  @Override
  public void setEmpCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.empCodeIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.empCodeIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.empCodeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.empCodeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getDownloadedStatus() {
    // The column is read as a long and narrowed to int, as in getId; it has no null branch because
    // the setter never stores null.
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.downloadedStatusIndex);
  }

  @Override
  public void setDownloadedStatus(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().x(columnInfo.downloadedStatusIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // The explicit widening to long keeps every int value exactly; -1 is stored as -1L.
    proxyState.getRow$realm().setLong(columnInfo.downloadedStatusIndex, (long) value);
  }

  @Override
  public String getFromDate() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.fromDateIndex);
  }

  @Override
  public void setFromDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.fromDateIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.fromDateIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fromDateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fromDateIndex, value);
  }

  @Override
  public String getToDate() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.toDateIndex);
  }

  @Override
  public void setToDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.toDateIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.toDateIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.toDateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.toDateIndex, value);
  }

  @Override
  public String getStatus() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.statusIndex);
  }

  @Override
  public void setStatus(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.statusIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.statusIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.statusIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
  }

  @Override
  public String getZoneName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.zoneNameIndex);
  }

  @Override
  public void setZoneName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.zoneNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.zoneNameIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.zoneNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.zoneNameIndex, value);
  }

  @Override
  public String getWardName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.wardNameIndex);
  }

  @Override
  public void setWardName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.wardNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.wardNameIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.wardNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.wardNameIndex, value);
  }

  @Override
  public String getMrcName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.mrcNameIndex);
  }

  @Override
  public void setMrcName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.mrcNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.mrcNameIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mrcNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mrcNameIndex, value);
  }

  @Override
  public String getLotName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.lotNameIndex);
  }

  @Override
  public void setLotName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.lotNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.lotNameIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lotNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.lotNameIndex, value);
  }

  @Override
  public String getCutOffDate() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.cutOffDateIndex);
  }

  @Override
  public void setCutOffDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.cutOffDateIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.cutOffDateIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cutOffDateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.cutOffDateIndex, value);
  }

  @Override
  public String getObsrv() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.obsrvIndex);
  }

  @Override
  public void setObsrv(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.obsrvIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.obsrvIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.obsrvIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.obsrvIndex, value);
  }

  @Override
  public String getBillCal() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.billCalIndex);
  }

  @Override
  public void setBillCal(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().y(columnInfo.billCalIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().z(columnInfo.billCalIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.billCalIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.billCalIndex, value);
  }

  /**
   * Declares the class name, 21 properties and 0 in the builder's second count; the property names
   * must match the strings the column info constructor passes to addColumnDetails, such as "RDRID"
   * rather than "rdrId", or the indexes there will not line up with this schema.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("AllocatedReadingModel", 21, 0);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    // Only id has true in the first two flag positions; only id and downloadedStatus have true in
    // the last, and the all-false string properties are the ones whose setters accept null.
    builder.a("id", integerType, true, true, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.a("RDRID", stringType, false, false, false);
    builder.a("zone", stringType, false, false, false);
    builder.a("ward", stringType, false, false, false);
    builder.a("billMonth", stringType, false, false, false);
    builder.a("MRC", stringType, false, false, false);
    builder.a("LOT", stringType, false, false, false);
    builder.a("totalConsumers", stringType, false, false, false);
    builder.a("readerName", stringType, false, false, false);
    builder.a("empCode", stringType, false, false, false);
    builder.a("downloadedStatus", integerType, false, false, true);
    builder.a("fromDate", stringType, false, false, false);
    builder.a("toDate", stringType, false, false, false);
    builder.a("status", stringType, false, false, false);
    builder.a("ZONENAME", stringType, false, false, false);
    builder.a("WARDNAME", stringType, false, false, false);
    builder.a("MRCNAME", stringType, false, false, false);
    builder.a("LOTNAME", stringType, false, false, false);
    builder.a("CUTOFFDATE", stringType, false, false, false);
    builder.a("OBSRV", stringType, false, false, false);
    builder.a("BILLCAL", stringType, false, false, false);
    return builder.b();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Returns a new column info built from the given schema each time; nothing is cached here.
   */
  public static AllocatedReadingModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AllocatedReadingModelColumnInfo(schemaInfo);
  }

  /**
   * Returns the source itself if it is already managed by a realm at the same path. Otherwise it
   * updates the row that has the same id, or creates a new row, and returns the managed object. A
   * source found in the cache is returned without being written again.
   */
  public static AllocatedReadingModel copyOrUpdate(Realm realm, AllocatedReadingModelColumnInfo columnInfo,
      AllocatedReadingModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.getProxyState$realm().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.getProxyState$realm().getRealm$realm();
        // The thread check runs before the path check, so an object from the same file but another
        // thread still throws rather than being returned.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched before the update branch because constructing the proxy for an existing row needs
    // this thread's context.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AllocatedReadingModel) cachedRealmObject;
    }

    AllocatedReadingModelRealmProxy realmObjectCopy = null;
    boolean canUpdate;
    if (update) {
      Table table = realm.getTable(AllocatedReadingModel.class);
      // The id is looked up in the id column; -1 means no row has this key, so the copy path below
      // creates one.
      long objKey = table.e(columnInfo.idIndex, object.getId());
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          // The flag is false and the exclude list is empty, so construction-time setter calls
          // cannot change the found row; the finally clears the context even if construction
          // throws, so it is never left set for the next proxy on this thread.
          objectContext.set(realm, table.q(objKey), columnInfo, false, Collections.emptyList());
          realmObjectCopy = new AllocatedReadingModelRealmProxy();
          // Cached before update runs, so a later lookup of the same source in this call returns
          // this proxy.
          cache.put(object, realmObjectCopy);
        } finally {
          objectContext.clear();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }

    // Example: update=true with id 7 already stored gives canUpdate=true, and the existing row is
    // rewritten; with no row for id 7, objKey is -1 and copy creates a new row with id 7.
    AllocatedReadingModel result = realmObjectCopy;
    if (canUpdate) {
      update(realm, columnInfo, result, object, cache, flags);
    } else {
      result = copy(realm, columnInfo, object, update, cache, flags);
    }
    return result;
  }

  /**
   * Creates a new row from every property of newObject and returns a proxy for it; if newObject is
   * already in the cache, the cached proxy is returned and no row is written.
   */
  public static AllocatedReadingModel copy(Realm realm, AllocatedReadingModelColumnInfo columnInfo,
      AllocatedReadingModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AllocatedReadingModel) cachedRealmObject;
    }

    Table table = realm.getTable(AllocatedReadingModel.class);
    // The builder gets maxColumnIndexValue from the column info and the caller's import flags; id
    // and downloadedStatus go through its e call and the strings through its l call, in schema
    // order.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.e(columnInfo.idIndex, newObject.getId());
    builder.l(columnInfo.rdrIdIndex, newObject.getRdrId());
    builder.l(columnInfo.zoneIndex, newObject.getZone());
    builder.l(columnInfo.wardIndex, newObject.getWard());
    builder.l(columnInfo.billMonthIndex, newObject.getBillMonth());
    builder.l(columnInfo.mrcIndex, newObject.getMrc());
    builder.l(columnInfo.lotIndex, newObject.getLot());
    builder.l(columnInfo.totalConsumersIndex, newObject.getTotalConsumers());
    builder.l(columnInfo.readerNameIndex, newObject.getReaderName());
    builder.l(columnInfo.empCodeIndex, newObject.getEmpCode());
    builder.e(columnInfo.downloadedStatusIndex, newObject.getDownloadedStatus());
    builder.l(columnInfo.fromDateIndex, newObject.getFromDate());
    builder.l(columnInfo.toDateIndex, newObject.getToDate());
    builder.l(columnInfo.statusIndex, newObject.getStatus());
    builder.l(columnInfo.zoneNameIndex, newObject.getZoneName());
    builder.l(columnInfo.wardNameIndex, newObject.getWardName());
    builder.l(columnInfo.mrcNameIndex, newObject.getMrcName());
    builder.l(columnInfo.lotNameIndex, newObject.getLotName());
    builder.l(columnInfo.cutOffDateIndex, newObject.getCutOffDate());
    builder.l(columnInfo.obsrvIndex, newObject.getObsrv());
    builder.l(columnInfo.billCalIndex, newObject.getBillCal());

    // The proxy is created for the row returned by builder.m() and cached under the source, so
    // repeated sources map to this single copy.
    AllocatedReadingModelRealmProxy managedCopy = newProxyInstance(realm, builder.m());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * Writes object as a new row through native setters and returns its row index; an object already
   * managed by a realm at this path is not written, and its existing index is returned instead.
   */
  public static long insert(Realm realm, AllocatedReadingModel object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.getProxyState$realm().getRealm$realm() != null
          && proxy.getProxyState$realm().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.getProxyState$realm().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(AllocatedReadingModel.class);
    // The native pointer is fetched once and passed to each static native setter below.
    long tableNativePtr = table.getNativePtr();
    AllocatedReadingModelColumnInfo columnInfo =
        (AllocatedReadingModelColumnInfo) realm.getSchema().getColumnInfo(AllocatedReadingModel.class);
    long pkColumnIndex = columnInfo.idIndex;
    Integer primaryKeyValue = object.getId();
    // An existing row with the same id ends the call with an exception before any row is created,
    // so a duplicate id never overwrites data.
    if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId()) : -1L) != -1L) {
      // A row with this primary key already exists.
      Table.B(primaryKeyValue);
      throw null;
    }
    long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
    // The cache maps the source object to its new row index before any columns are filled.
    cache.put(object, rowIndex);
    // Null strings are skipped rather than written, so those columns stay as the new row created
    // them.
    String rdrIdValue = object.getRdrId();
    if (rdrIdValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rdrIdIndex, rowIndex, rdrIdValue, false);
    }
    String zoneValue = object.getZone();
    if (zoneValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoneIndex, rowIndex, zoneValue, false);
    }
    String wardValue = object.getWard();
    if (wardValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.wardIndex, rowIndex, wardValue, false);
    }
    String billMonthValue = object.getBillMonth();
    if (billMonthValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.billMonthIndex, rowIndex, billMonthValue, false);
    }
    String mrcValue = object.getMrc();
    if (mrcValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mrcIndex, rowIndex, mrcValue, false);
    }
    String lotValue = object.getLot();
    if (lotValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lotIndex, rowIndex, lotValue, false);
    }
    String totalConsumersValue = object.getTotalConsumers();
    if (totalConsumersValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.totalConsumersIndex, rowIndex, totalConsumersValue, false);
    }
    String readerNameValue = object.getReaderName();
    if (readerNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.readerNameIndex, rowIndex, readerNameValue, false);
    }
    String empCodeValue = object.getEmpCode();
    if (empCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.empCodeIndex, rowIndex, empCodeValue, false);
    }
    // Written without a null check because an int always has a value; 0 is stored as 0.
    Table.nativeSetLong(tableNativePtr, columnInfo.downloadedStatusIndex, rowIndex, object.getDownloadedStatus(), false);
    String fromDateValue = object.getFromDate();
    if (fromDateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fromDateIndex, rowIndex, fromDateValue, false);
    }
    String toDateValue = object.getToDate();
    if (toDateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.toDateIndex, rowIndex, toDateValue, false);
    }
    String statusValue = object.getStatus();
    if (statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, statusValue, false);
    }
    String zoneNameValue = object.getZoneName();
    if (zoneNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoneNameIndex, rowIndex, zoneNameValue, false);
    }
    String wardNameValue = object.getWardName();
    if (wardNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.wardNameIndex, rowIndex, wardNameValue, false);
    }
    String mrcNameValue = object.getMrcName();
    if (mrcNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mrcNameIndex, rowIndex, mrcNameValue, false);
    }
    String lotNameValue = object.getLotName();
    if (lotNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lotNameIndex, rowIndex, lotNameValue, false);
    }
    String cutOffDateValue = object.getCutOffDate();
    if (cutOffDateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cutOffDateIndex, rowIndex, cutOffDateValue, false);
    }
    String obsrvValue = object.getObsrv();
    if (obsrvValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.obsrvIndex, rowIndex, obsrvValue, false);
    }
    String billCalValue = object.getBillCal();
    if (billCalValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.billCalIndex, rowIndex, billCalValue, false);
    }
    return rowIndex;
  }

  /**
   * Sets the thread context to this row, with column info from the realm's schema, a false default
   * flag and no excluded fields. It then constructs the proxy, which reads that context, and
   * clears it so the next construction on the thread starts empty.
   */
  public static AllocatedReadingModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AllocatedReadingModel.class), false, Collections.emptyList());
    AllocatedReadingModelRealmProxy obj = new AllocatedReadingModelRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Puts every property of newObject, id included, into a builder for this table and calls
   * builder.q(); realmObject, the proxy for the existing row, is returned as passed.
   */
  public static AllocatedReadingModel update(Realm realm, AllocatedReadingModelColumnInfo columnInfo,
      AllocatedReadingModel realmObject, AllocatedReadingModel newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.getTable(AllocatedReadingModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.e(columnInfo.idIndex, newObject.getId());
    builder.l(columnInfo.rdrIdIndex, newObject.getRdrId());
    builder.l(columnInfo.zoneIndex, newObject.getZone());
    builder.l(columnInfo.wardIndex, newObject.getWard());
    builder.l(columnInfo.billMonthIndex, newObject.getBillMonth());
    builder.l(columnInfo.mrcIndex, newObject.getMrc());
    builder.l(columnInfo.lotIndex, newObject.getLot());
    builder.l(columnInfo.totalConsumersIndex, newObject.getTotalConsumers());
    builder.l(columnInfo.readerNameIndex, newObject.getReaderName());
    builder.l(columnInfo.empCodeIndex, newObject.getEmpCode());
    builder.e(columnInfo.downloadedStatusIndex, newObject.getDownloadedStatus());
    builder.l(columnInfo.fromDateIndex, newObject.getFromDate());
    builder.l(columnInfo.toDateIndex, newObject.getToDate());
    builder.l(columnInfo.statusIndex, newObject.getStatus());
    builder.l(columnInfo.zoneNameIndex, newObject.getZoneName());
    builder.l(columnInfo.wardNameIndex, newObject.getWardName());
    builder.l(columnInfo.mrcNameIndex, newObject.getMrcName());
    builder.l(columnInfo.lotNameIndex, newObject.getLotName());
    builder.l(columnInfo.cutOffDateIndex, newObject.getCutOffDate());
    builder.l(columnInfo.obsrvIndex, newObject.getObsrv());
    builder.l(columnInfo.billCalIndex, newObject.getBillCal());
    builder.q();
    return realmObject;
  }

  @Override
  public ProxyState<?> getProxyState$realm() {
    return proxyState;
  }

  /**
   * Mixes realm path, table name and row index with 31 as the multiplier, so two proxies for the
   * same row hash alike, as equals requires. Example: row index 4294967299 xor (index >>> 32 = 1)
   * is 4294967298, and the int cast keeps 2.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().n();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || AllocatedReadingModelRealmProxy.class != o.getClass()) return false;

    AllocatedReadingModelRealmProxy aAllocatedReadingModel = (AllocatedReadingModelRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aAllocatedReadingModel.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().n();
    String otherTableName = aAllocatedReadingModel.proxyState.getRow$realm().getTable().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aAllocatedReadingModel.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }



  /**
   * Holds the column index of each property in one realm's schema, plus maxColumnIndexValue; a
   * property added to the schema needs a field here, a line in the constructor and a line in copy.
   */
  public static final class AllocatedReadingModelColumnInfo extends ColumnInfo {

    public long idIndex;
    public long rdrIdIndex;
    public long zoneIndex;
    public long wardIndex;
    public long billMonthIndex;
    public long mrcIndex;
    public long lotIndex;
    public long totalConsumersIndex;
    public long readerNameIndex;
    public long empCodeIndex;
    public long downloadedStatusIndex;
    public long fromDateIndex;
    public long toDateIndex;
    public long statusIndex;
    public long zoneNameIndex;
    public long wardNameIndex;
    public long mrcNameIndex;
    public long lotNameIndex;
    public long cutOffDateIndex;
    public long obsrvIndex;
    public long billCalIndex;
    /**
     * Read from the object schema after all columns are registered, and passed to OsObjectBuilder
     * by copy and update.
     */
    public long maxColumnIndexValue;

    
    public AllocatedReadingModelColumnInfo(OsSchemaInfo schemaInfo) {
      // 21 matches the number of properties declared in createExpectedObjectSchemaInfo.
      super(21);
      // The object schema is fetched under the name "AllocatedReadingModel", which must match the
      // name given to the schema builder.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AllocatedReadingModel");
      // Each call gets the same string for both name arguments, so model and stored property names
      // are identical for every column.
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.rdrIdIndex = addColumnDetails("RDRID", "RDRID", objectSchemaInfo);
      this.zoneIndex = addColumnDetails("zone", "zone", objectSchemaInfo);
      this.wardIndex = addColumnDetails("ward", "ward", objectSchemaInfo);
      this.billMonthIndex = addColumnDetails("billMonth", "billMonth", objectSchemaInfo);
      this.mrcIndex = addColumnDetails("MRC", "MRC", objectSchemaInfo);
      this.lotIndex = addColumnDetails("LOT", "LOT", objectSchemaInfo);
      this.totalConsumersIndex = addColumnDetails("totalConsumers", "totalConsumers", objectSchemaInfo);
      this.readerNameIndex = addColumnDetails("readerName", "readerName", objectSchemaInfo);
      this.empCodeIndex = addColumnDetails("empCode", "empCode", objectSchemaInfo);
      this.downloadedStatusIndex = addColumnDetails("downloadedStatus", "downloadedStatus", objectSchemaInfo);
      this.fromDateIndex = addColumnDetails("fromDate", "fromDate", objectSchemaInfo);
      this.toDateIndex = addColumnDetails("toDate", "toDate", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
      this.zoneNameIndex = addColumnDetails("ZONENAME", "ZONENAME", objectSchemaInfo);
      this.wardNameIndex = addColumnDetails("WARDNAME", "WARDNAME", objectSchemaInfo);
      this.mrcNameIndex = addColumnDetails("MRCNAME", "MRCNAME", objectSchemaInfo);
      this.lotNameIndex = addColumnDetails("LOTNAME", "LOTNAME", objectSchemaInfo);
      this.cutOffDateIndex = addColumnDetails("CUTOFFDATE", "CUTOFFDATE", objectSchemaInfo);
      this.obsrvIndex = addColumnDetails("OBSRV", "OBSRV", objectSchemaInfo);
      this.billCalIndex = addColumnDetails("BILLCAL", "BILLCAL", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.c();
    }

    /**
     * Copies all 21 indexes and maxColumnIndexValue from src to dst; both arguments must be
     * AllocatedReadingModelColumnInfo, or the casts throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AllocatedReadingModelColumnInfo src = (AllocatedReadingModelColumnInfo) rawSrc;
      final AllocatedReadingModelColumnInfo dst = (AllocatedReadingModelColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.rdrIdIndex = src.rdrIdIndex;
      dst.zoneIndex = src.zoneIndex;
      dst.wardIndex = src.wardIndex;
      dst.billMonthIndex = src.billMonthIndex;
      dst.mrcIndex = src.mrcIndex;
      dst.lotIndex = src.lotIndex;
      dst.totalConsumersIndex = src.totalConsumersIndex;
      dst.readerNameIndex = src.readerNameIndex;
      dst.empCodeIndex = src.empCodeIndex;
      dst.downloadedStatusIndex = src.downloadedStatusIndex;
      dst.fromDateIndex = src.fromDateIndex;
      dst.toDateIndex = src.toDateIndex;
      dst.statusIndex = src.statusIndex;
      dst.zoneNameIndex = src.zoneNameIndex;
      dst.wardNameIndex = src.wardNameIndex;
      dst.mrcNameIndex = src.mrcNameIndex;
      dst.lotNameIndex = src.lotNameIndex;
      dst.cutOffDateIndex = src.cutOffDateIndex;
      dst.obsrvIndex = src.obsrvIndex;
      dst.billCalIndex = src.billCalIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }
}
