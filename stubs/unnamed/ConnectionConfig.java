// Stand-in for the configuration type that ConnectionFactory takes (library unidentified), for the library fragments only.
package unnamed;

public interface ConnectionConfig {
}
