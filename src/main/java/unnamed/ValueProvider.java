/*
 * Declares a single method, getRecord, which returns a ValueRecord.
 */
package unnamed;

public interface ValueProvider {

   ValueRecord getRecord();
}
