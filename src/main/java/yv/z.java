/*
 * Abstract k implementation on top of b0 whose reflected object comes from i0.g(this). getDelegate
 * and getGetter forward to that object cast to k, and invoking it with a receiver returns
 * get(receiver).
 */
package yv;

import fw.b_2;
import fw.k;

public abstract class z extends b0 implements k {
    public z() {
    }

    public z(Object receiver) {
        super(receiver);
    }

    public z(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public b_2 computeReflected() {
        return i0.g(this);
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((k) this.getReflected()).getDelegate(receiver);
    }

    @Override
    public k.a_2 getGetter() {
        return ((k) this.getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object receiver) {
        return this.get(receiver);
    }
}
