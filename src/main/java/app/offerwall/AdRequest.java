/*
 * Created once per offer wall response; the constructor ignores both arguments and keeps no state.
 */
package app.offerwall;

import app.ad.AdController;

public class AdRequest {

    /**
     * 构造函数
     */
    public AdRequest(String s, AdController ad) {
    }

}
