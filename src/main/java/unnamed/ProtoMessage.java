/*
 * Defines a protobuf-lite message whose runtime behaviour comes from the single n method:
 * GeneratedMessageLite calls it with an operation number, which is mapped through q60.a and
 * answered with a new message, a builder, the message info, the shared default instance or a
 * lazily built parser. The default instance is created and registered in the static block when the
 * class initialises, so builders, which start from it, and the parser can always rely on it.
 */
package unnamed;

public final class ProtoMessage
    extends GeneratedMessageLite<ProtoMessage, ProtoMessage.Builder>
    implements kb0 {

  public static final class Builder extends
      GeneratedMessageLite.Builder<ProtoMessage, ProtoMessage.Builder> implements
      kb0 {
    public Builder() {
      super(getDefaultInstance());
    }

  }

  public static ProtoMessage getDefaultInstance() {
    return defaultInstance;
  }

  private static final ProtoMessage defaultInstance;
  static {
    defaultInstance = new ProtoMessage();
    GeneratedMessageLite.registerDefaultInstance(
        ProtoMessage.class, defaultInstance);
  }


  @Override
  @SuppressWarnings({"unchecked"})
  public final Object n(
      int method,
      Object arg0, Object arg1) {
    // Dispatches on the requested operation through the generated switch map
    switch (q60.a[method - 1]) {
      case 1: {
        return new ProtoMessage();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
          Object[] objects = new Object[] {
              "", "", ""
          };
          String info =
              "";
        return GeneratedMessageLite.newMessageInfo(
            defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        // Double-checked locking: the field is read once outside the lock and again inside, so
        // only one parser is built even when threads race here.
        Parser<ProtoMessage> parser = ProtoMessage.parser;
        if (parser == null) {
          synchronized (ProtoMessage.class) {
            parser = ProtoMessage.parser;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ProtoMessage>(defaultInstance);
              ProtoMessage.parser = parser;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Volatile so a thread reading it outside the lock sees a fully constructed parser.
   */
  private static volatile Parser<ProtoMessage> parser;

  // Message fields; the runtime resolves them by name from the message info
  private long zzaux;
  private int zznr;
  private String zzauw = "";
}
