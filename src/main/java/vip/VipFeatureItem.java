/*
 * Identifies a VIP feature row by one string resource id, and compares and hashes rows by that id
 * alone.
 */
package vip;

public final class VipFeatureItem {
    public final int titleRes;

    public VipFeatureItem(int i) {
        this.titleRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof VipFeatureItem) && this.titleRes == ((VipFeatureItem) obj).titleRes);
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, so equal ids always give equal hashes.
        return this.titleRes;
    }

    @Override
    public final String toString() {
        return "VipFeatureItem(title=" + this.titleRes + ')';
    }
}
