/*
 * Caches one country list in a static field: loadCountryList requests it through MainFun only
 * while the field is null, stores the response data, and tells the listener success or failure.
 * Once the list is cached, later calls report success without a request. The three getters and the
 * setter all share that one field.
 */
package accountedit.cache;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.bean.CountryListBean;
import com.hjq.http.listener.OnCountryListener;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

public class CountryListCache {
    public static CountryListBean countryList;

    /**
     * Returns its argument so it can be used inline.
     */
    public static CountryListBean setCountryList(CountryListBean countryListBean) {
        countryList = countryListBean;
        return countryListBean;
    }

    public static CountryListBean getCountryList2() {
        return countryList;
    }

    public static void loadCountryList(LifecycleOwner lifecycleOwner, OnCountryListener listener) {
        if (countryList == null) {

            MainFun.getInstance()
                    .getCountryList(lifecycleOwner, new OnHttpListener<HttpData<CountryListBean>>() {
                        @Override
                        public void onSucceed(HttpData<CountryListBean> result) {
                            setCountryList(result.getData());
                            // A response without data leaves the cache null, counts as failure,
                            // and lets the next call request again.
                            if (getCountryList2() != null) {
                                listener.countrySuccess();
                            } else {
                                listener.countryFail();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            listener.countryFail();
                        }
                    });
        } else {
            listener.countrySuccess();
        }
    }

    public static CountryListBean getCountryListValue() {
        return countryList;
    }
}
