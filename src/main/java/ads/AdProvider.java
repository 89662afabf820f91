package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告提供商接口 —— 定义广告 SDK 与上层应用交互的标准契约。
 *
 * <p>支持：</p>
 * <ol>
 *   <li>调用 {@link #loadAd} 发起广告加载</li>
 *   <li>调用 {@link #createAd} 创建广告实例</li>
 *   <li>调用 {@link #showBanner} 在容器中展示广告</li>
 *   <li>调用 {@link #isAvailable} 检查广告是否就绪</li>
 *   <li>调用 {@link #release} 释放占用的资源</li>
 * </ol>
 */
public interface AdProvider {

    /**
     * 创建广告实例
     *
     * @param activity 宿主上下文
     * @param placement 广告位标识（placement id）
     * @return 广告宿主 AdHost 实例
     */
    AdHost createAd(Context activity, String placement);

    /**
     * 在指定容器中展示广告。
     *
     * @param activity 宿主 Activity
     * @param container 广告承载容器
     * @param placement 广告位标识
     * @param listener 广告事件监听器
     */
    void showBanner(Activity activity, ViewGroup container, String placement, AdListener listener);

    /**
     * 发起广告加载请求
     *
     * @param context Context
     * @param request 包含 placement 和渲染参数的广告请求
     * @param callback 加载成功或失败后的回调
     */
    void loadAd(Context context, AdRequest request, AdCallback callback);

    /**
     * 检查指定广告位的广告是否已就绪可展示
     *
     * @param placement 广告位标识
     * @return true 表示广告已就绪，false 表示尚未就绪
     */
    boolean isAvailable(String placement);

    /**
     * 释放指定广告位的资源。
     *
     * @param placement 广告位标识
     */
    void release(String placement);

}
