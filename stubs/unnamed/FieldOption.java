package unnamed;

/** Stand-in for io.realm.FieldAttribute, the options of a schema field; the code names none. */
public enum FieldOption {
}
