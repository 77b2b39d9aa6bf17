// Stand-in for protobuf-javalite's ExtensionSchema (obfuscated name), for the library fragments only.
package unnamed;

import java.util.Map;

public abstract class p90<T> {
    public abstract Object a(o90 source, ib0 target, int number);

    public abstract <UT, UB> UB b(yb0 input, Object descriptor, o90 source, s90<T> fields, UB previous, rc0<UT, UB> schema);

    public abstract void c(r80 data, Object descriptor, o90 source, s90<T> fields);

    public abstract void d(yb0 input, Object descriptor, o90 source, s90<T> fields);

    public abstract void e(md0 output, Map.Entry<?, ?> entry);

    public abstract int f(Map.Entry<?, ?> entry);

    public abstract boolean g(ib0 message);

    public abstract s90<T> h(Object message);

    public abstract s90<T> i(Object message);

    public abstract void j(Object message);
}
