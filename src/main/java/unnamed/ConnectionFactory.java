/*
 * Single-method contract that builds a Connection from a ConnectionConfig, a mode array and a
 * boolean.
 */
package unnamed;

public interface ConnectionFactory {
    Connection newConnection(ConnectionConfig config, String[] modes, boolean stmtPool);
}
