package vip;

import java.util.List;

import studio.galvelio.melsaro.R;

/**
 * Both lists are built once, when the class loads. vipFeatures holds eight items in the order
 * written, and vipFeaturesShort holds four of those same items.
 */
public abstract class VipFeatures {

    public static final sf.a_2 vipFeatures;
    public static final sf.a_2 vipFeaturesShort;

    static {
        List features = gc.n_2.M(new VipFeatureItem[]{new VipFeatureItem(R.string.vip_feature_1), new VipFeatureItem(R.string.vip_feature_2), new VipFeatureItem(R.string.vip_feature_3), new VipFeatureItem(R.string.vip_feature_4), new VipFeatureItem(R.string.vip_feature_5), new VipFeatureItem(R.string.vip_feature_8), new VipFeatureItem(R.string.vip_feature_7), new VipFeatureItem(R.string.vip_feature_9)});
        sf.g_2 empty = sf.g_2.b;
        vipFeatures = empty.c(features);
        vipFeaturesShort = empty.c(gc.n_2.M(new VipFeatureItem[]{new VipFeatureItem(R.string.vip_feature_1), new VipFeatureItem(R.string.vip_feature_3), new VipFeatureItem(R.string.vip_feature_4), new VipFeatureItem(R.string.vip_feature_8)}));
    }
}
