package ads;

/**
 * 一个聚合（mediation）网络的配置，经 {@link AdConfig.AdConfigBuilder} 加入 SDK 配置。
 */
public class Mediation {
}
