/*
 * Mutable data for one load call: placement, width, height, the test and child-directed flags and
 * an extras map. AdRequestBuilder collects the values, and build copies them into a new AdRequest.
 */
package ads;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求数据模型，用于封装向 SDK 发起广告加载时所需的广告位信息和渲染参数。
 */
public class AdRequest {

    public String placement;
    public int width;
    public int height;
    public boolean testMode;
    public Map<String, Object> extras;
    public boolean childDirected;

    public String getPlacement() {
        return placement;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Unset fields keep Java defaults (placement null, width and height 0, flags false); testMode,
     * childDirected and extras have no setters and are changed through the public fields.
     */
    public static class AdRequestBuilder {

        public final Map<String, Object> extras = new HashMap<>();
        public String placement;
        public int width;
        public int height;
        public boolean testMode;
        public boolean childDirected;

        /**
         * Example: setPlacement("p").setWidth(320).setHeight(50).build() gives placement "p", 320
         * by 50, testMode false. The extras map is handed over, not copied, so every request from
         * one builder shares it.
         */
        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.placement = placement;
            request.width = width;
            request.height = height;
            request.childDirected = childDirected;
            request.extras = extras;
            request.testMode = testMode;
            return request;
        }

        public AdRequestBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * @param placement 广告位标识，不能为 null
         */
        public AdRequestBuilder setPlacement(@NonNull String placement) {
            // @NonNull is not checked at run time; a null placement is stored as is.
            this.placement = placement;
            return this;
        }
    }
}
