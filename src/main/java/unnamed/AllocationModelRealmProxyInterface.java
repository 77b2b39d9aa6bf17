/*
 * Declares the realmGet$ readers for an allocation row: zone, ward, MRC and lot codes with their
 * names, the total, proceed and uploaded values, and the employee code. All are Strings, and no
 * setters are declared.
 */
package unnamed;

/**
 * The stored fields of an allocation row, as a Realm proxy reads them.
 */
public interface AllocationModelRealmProxyInterface {

    String realmGet$mrcName();

    String realmGet$total();

    String realmGet$lot();

    String realmGet$proceed();

    String realmGet$uploaded();

    String realmGet$lotName();

    String realmGet$mrc();

    String realmGet$zoneName();

    String realmGet$zone();

    String realmGet$wardName();

    String realmGet$ward();

    String realmGet$empCode();
}
