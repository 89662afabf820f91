package ads;

/**
 * 实现 {@link ViewSource} 的抽象基类
 */
public abstract class AbstractViewSource implements ViewSource {
}
