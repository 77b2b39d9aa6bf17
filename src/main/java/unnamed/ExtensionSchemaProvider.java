package unnamed;

/** Keeps the lite and the full extension schemas. */
public final class ExtensionSchemaProvider {
  public static final ExtensionSchemaBase<?> lite = new LiteExtensionSchema();
  /**
   * Both schemas are created once, at class initialisation. full is null when loading fails.
   */
  public static final ExtensionSchemaBase<?> full = loadFullSchema();

  /**
   * Returns the lite extension schema.
   */
  public static ExtensionSchemaBase<?> getLiteSchema() {
    return lite;
  }

  /**
   * Returns the full extension schema; throws if it could not be loaded.
   */
  public static ExtensionSchemaBase<?> getFullSchema() {
    // The failure is reported here, not at class initialisation, so the lite schema stays usable
    // without the full runtime.
    if (full == null) {
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    return full;
  }

  /**
   * Uses reflection, so there is no compile-time dependency on the full class. A missing class, a
   * constructor failure or a wrong type all return null.
   */
  public static ExtensionSchemaBase<?> loadFullSchema() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      return (ExtensionSchemaBase<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
