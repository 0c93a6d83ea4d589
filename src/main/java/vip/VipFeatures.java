/*
 * Builds two fixed, read-only lists of VIP feature rows once, when the class loads: a full list of
 * eight entries and a short list of four. Both are grown from one empty persistent list.
 */
package vip;

import java.util.List;

import studio.galvelio.melsaro.R;

public abstract class VipFeatures {

    public static final kotlinx.collections.immutable.PersistentList<VipFeatureItem> vipFeatures;
    public static final kotlinx.collections.immutable.PersistentList<VipFeatureItem> vipFeaturesShort;

    static {
        List features = java.util.Arrays.asList(new VipFeatureItem[]{new VipFeatureItem(R.string.vip_feature_1), new VipFeatureItem(R.string.vip_feature_2), new VipFeatureItem(R.string.vip_feature_3), new VipFeatureItem(R.string.vip_feature_4), new VipFeatureItem(R.string.vip_feature_5), new VipFeatureItem(R.string.vip_feature_8), new VipFeatureItem(R.string.vip_feature_7), new VipFeatureItem(R.string.vip_feature_9)});
        kotlinx.collections.immutable.PersistentList<VipFeatureItem> empty = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
        // `addAll` on a persistent list returns a new list and leaves `empty` unchanged, so the
        // same empty list can safely seed the short list as well.
        vipFeatures = empty.addAll(features);
        // The short list holds features 1, 3, 4 and 8, all of which also appear in the full list.
        vipFeaturesShort = empty.addAll(java.util.Arrays.asList(new VipFeatureItem[]{new VipFeatureItem(R.string.vip_feature_1), new VipFeatureItem(R.string.vip_feature_3), new VipFeatureItem(R.string.vip_feature_4), new VipFeatureItem(R.string.vip_feature_8)}));
    }
}
