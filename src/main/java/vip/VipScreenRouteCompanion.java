/*
 * Returns the one shared serializer for the VIP screen route, used when the route is encoded for
 * navigation.
 */
package vip;

import kotlinx.serialization.KSerializer;

import studio.melsaro.auth.ui.vip.VipScreenRoute;

public final class VipScreenRouteCompanion {
    public final KSerializer<VipScreenRoute> serializer() {
        return VipScreenRouteSerializer.INSTANCE;
    }
}
