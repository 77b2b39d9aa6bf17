// Stand-in for the connection type that ConnectionFactory makes (library unidentified), for the library fragments only.
package unnamed;

public interface Connection {
}
