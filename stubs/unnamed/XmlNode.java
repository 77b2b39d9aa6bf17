package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for kxml2's kdom Node: an ordered list of children, each a text (type 4) or an element (type 2). */
public class XmlNode {
    static final int ELEMENT = 2;

    final List<Integer> types = new ArrayList<>();
    final List<Object> children = new ArrayList<>();

    public void addChild(int type, Object child) {
        types.add(type);
        children.add(child);
    }
}
