/*
 * Key made of a tag, a package name and a label, compared together with the base key's own fields
 * through baseEquals; its string form is only the label.
 */
package unnamed;

public class ConnectionKey extends BaseKey {
    public String tag;
    public String packageName;
    public String label;

    public ConnectionKey(String tag, String packageName, String label) {
        this.tag = tag;
        this.packageName = packageName;
        this.label = label;
    }

    /**
     * packageName is compared without a null check, so it must be non-null on this key, while tag
     * and label count as equal when both are null.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConnectionKey))
            return false;
        ConnectionKey key = (ConnectionKey) object;
        boolean equalPackage = packageName.equals(key.packageName);
        boolean equalTag = tag == null ? key.tag == null : tag.equals(key.tag);
        boolean equalLabel = label == null ? key.label == null : label.equals(key.label);
        return equalPackage && equalTag && equalLabel && baseEquals(key);
    }

    /**
     * Only packageName and tag feed the hash, so keys that differ only in label or base fields
     * share a hash, yet equal keys always hash alike because equals requires both to match.
     */
    @Override
    public int hashCode() {
        return packageName.hashCode() ^ (tag == null ? 0 : tag.hashCode());
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return label;
    }
}
