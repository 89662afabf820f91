/*
 * Exposes a loaded ad's HostInfo; AdListener treats a null result as unknown.
 */
package ads;

/**
 * 广告宿主 —— 一个广告位上已加载的广告，可查询其信息。
 */
public interface AdHost {

    HostInfo getHostInfo();

}
