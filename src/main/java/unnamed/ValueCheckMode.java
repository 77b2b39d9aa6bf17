/*
 * Enum with the single constant CHECK_SAME_VALUES_BEFORE_SET, implementing ImportFlag and t91.
 */
package unnamed;

public enum ValueCheckMode implements ImportFlag, t91 {

   CHECK_SAME_VALUES_BEFORE_SET
}
