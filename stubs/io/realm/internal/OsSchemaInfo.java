package io.realm.internal;

/**
 * Stand-in for Realm's internal OsSchemaInfo, the schema the native core holds for an open realm, so
 * the generated proxies compile; the in-memory store keeps plain objects and has no native schema.
 */
public class OsSchemaInfo {

    /** getObjectSchemaInfo. */
    public OsObjectSchemaInfo b(String className) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native schema");
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return b(className);
    }
}
