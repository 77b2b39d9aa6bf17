/*
 * Config option whose values are Longs. parseValue hands any input to parseLong, which keeps a
 * Long as it is, parses a decimal String, and gives null for anything else.
 */
package unnamed;

public final class LongOption extends ConfigOption {

   public LongOption(ConfigFlags flags, String name, Long defaultValue) {
      super(flags, name, defaultValue, null);
   }

   @Override
   public final Object parseValue(Object o) {
      return this.parseLong(o);
   }

   /**
    * Examples: "42" gives 42 and "-7" gives -7. "4.2", "abc" or "9223372036854775808" make
    * Long.parseLong throw, so they give null. An Integer 42 and a null input also give null.
    */
   public final Long parseLong(Object o) {
      if(o instanceof Long) {
         return (Long)o;
      } else {
         if(o instanceof String) {
            try {
               Long l = Long.parseLong((String)o);
               return l;
            } catch (NumberFormatException e) {
               // not a number; falls through to the invalid-value path
            }
         }

         String qualifiedName = super.getQualifiedName();
         o = String.valueOf(o);
         // the message is built but never used
         new StringBuilder(25 + String.valueOf(qualifiedName).length() + String.valueOf(o).length())
                 .append("Invalid long value for ").append(qualifiedName).append(": ").append((String)o).toString();
         return null;
      }
   }
}
