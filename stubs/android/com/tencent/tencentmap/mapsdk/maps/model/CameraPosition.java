// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). The camera builder
// the screen calls, for a map that draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

/** 视角：目标点与缩放级别。 */
public final class CameraPosition {
    private CameraPosition() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** 视角构建器。 */
    public static final class Builder {
        private Builder() {
        }

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
