package unnamed;

/**
 * Marks the Realm proxy of the "EmployeeLoginModel" class.
 */
public interface EmployeeLoginModelRealmProxyInterface {
}
