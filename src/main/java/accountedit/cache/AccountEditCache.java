/*
 * Caches account-edit field configurations for each channel and commodity pair, and merges repeat
 * requests for a pair whose fetch is still running. request checks pendingKeys. A new key goes to
 * loadAccountEditConfig, which either serves the cached list at once or marks the key pending and
 * starts a network fetch with a ConfigFetchListener. While a key is pending, a repeat request only
 * stores its consumer in the shared static callback. When the fetch ends, the listener feeds the
 * original consumer and then the shared callback, resets the callback to EmptyListConsumer and
 * clears the pending key.
 */
package accountedit.cache;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.hjq.http.bean.AccountEditBase;
import com.hjq.bean.ChannelBean;
import com.hjq.http.bean.AccountEditBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.hjq.http.listener.HttpListenerDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Call;

public final class AccountEditCache {

    public static final AccountEditCache INSTANCE = new AccountEditCache();
    /**
     * Config lists keyed by channel code, a dash and commodity code; channel 3 with commodity 12
     * gives the key 3-12. This class only ever adds to the map.
     */
    public static final HashMap<String, List<AccountEditBean>> configCache = new HashMap<>();
    /**
     * A single slot shared by all keys for the consumer of a repeat request. A later repeat
     * overwrites an earlier one, and whichever fetch finishes next invokes the slot and resets it.
     */
    public static Function1<? super List<AccountEditBean>, Unit> callback = EmptyListConsumer.INSTANCE;
    /**
     * Keys whose fetch has started and not yet finished; addPending and removePending hold the
     * WithdrawModel.INSTANCE lock while changing it.
     */
    public static final LinkedList<String> pendingKeys = new LinkedList<>();

    public final HashMap<String, List<AccountEditBean>> getCache() {
        return configCache;
    }

    public final Function1<List<AccountEditBean>, Unit> getCallback() {
        // The double cast only changes the generic type; the same stored object is returned.
        return (Function1<List<AccountEditBean>, Unit>) (Function1) callback;
    }

    public final void addPending(String str) {
        synchronized (WithdrawModel.INSTANCE) {
            pendingKeys.add(str);
        }
    }

    public final void removePending(String str) {
        synchronized (WithdrawModel.INSTANCE) {
            pendingKeys.remove(str);
        }
    }

    public final void setCallback(Function1<? super List<AccountEditBean>, Unit> function1) {
        callback = function1;
    }

    public final void request(ChannelBean channelBean, Commoditys commoditys,
                              Function1<? super List<AccountEditBean>, Unit> consumer) {
        // A null channel returns at once, so the consumer is never called.
        if (channelBean == null) {
            return;
        }
        int channelCode = channelBean.getCode();
        // While a fetch for the same key is in flight, only the shared callback is replaced.
        if (!pendingKeys.contains(channelCode + "-" + commoditys.getCode())) {
            INSTANCE.loadAccountEditConfig(channelBean, commoditys, consumer);
        } else {
            setCallback(consumer);
        }
    }

    public final void loadAccountEditConfig(ChannelBean channelBean,
                                            Commoditys commoditys,
                                            Function1<? super List<AccountEditBean>, Unit> consumer) {
        int channelCode = channelBean.getCode();
        String key = channelCode + "-" + commoditys.getCode();
        // A cached list, even an empty one, is handed to the consumer on the calling thread with
        // no network call.
        if (INSTANCE.getCache().get(key) != null) {
            List<AccountEditBean> list = INSTANCE.getCache().get(key);
            consumer.invoke(list);
        } else {
            // The key is marked pending before the call starts, so a request for the same key that
            // arrives meanwhile only registers its consumer.
            INSTANCE.addPending(key);
            // ProcessLifecycleOwner binds the request to the application process lifecycle rather
            // than to a single screen.
            MainFun.getInstance().getUserEditParam(
                    ProcessLifecycleOwner.get(),
                    channelCode,
                    commoditys.getCode(),
                    new ConfigFetchListener(key, consumer)
            );
        }
    }

    /**
     * Handles the result of one fetch, keeping the key and the consumer of the request that
     * started it.
     */
    public static final class ConfigFetchListener implements OnHttpListener {

        private final String key;
        private final Function1<List<AccountEditBean>, Unit> callback;

        public ConfigFetchListener(String str,
                                   Function1<? super List<AccountEditBean>, Unit> consumer) {
            this.key = str;
            this.callback = (Function1<List<AccountEditBean>, Unit>) (Function1) consumer;
        }

        public void onSucceed(HttpData<AccountEditBase> httpData) {
            MProgressDialog.dismissProgress();
            // If the response or its data is null, neither consumer is called, but the reset and
            // pending removal below still run.
            if (httpData != null && httpData.getData() != null) {
                HashMap<String, List<AccountEditBean>> cache = AccountEditCache.INSTANCE.getCache();
                String str = key;
                List<AccountEditBean> config = httpData.getData().getConfig();
                // Once cached, later requests for this key are served without a fetch.
                cache.put(str, config);
                callback.invoke(httpData.getData().getConfig());
                Function1<List<AccountEditBean>, Unit> callbackConsumer = AccountEditCache.INSTANCE.getCallback();
                List<AccountEditBean> config2 = httpData.getData().getConfig();
                callbackConsumer.invoke(config2);
            }
            // These steps run on every success, so the next request for the key either hits the
            // cache or starts a new fetch.
            AccountEditCache.INSTANCE.setCallback(EmptyListConsumer.INSTANCE);
            AccountEditCache.INSTANCE.removePending(key);
        }

        @Override
        public void onFail(Exception exc) {
            // On failure, both consumers receive a new empty list and nothing is cached, so the
            // next request for the key fetches again.
            ArrayList<AccountEditBean> emptyList = new ArrayList<>();
            callback.invoke(emptyList);
            AccountEditCache cacheInstance = AccountEditCache.INSTANCE;
            cacheInstance.getCallback().invoke(new ArrayList<>());
            cacheInstance.setCallback(EmptyListConsumer.INSTANCE);
            MProgressDialog.dismissProgress();
            cacheInstance.removePending(key);
        }

        @Override
        public void onSucceed(Object result) {
            // The untyped callback casts to HttpData and forwards to the typed overload above.
            onSucceed((HttpData) result);
        }

        @Override
        public void onEnd(Call call, boolean z) {
            // The remaining lifecycle hooks defer to the library's default handling.
            HttpListenerDefaults.onEnd(this, call, z);
        }

        @Override
        public void onStart(Call call, boolean z) {
            HttpListenerDefaults.onStart(this, call, z);
        }

        @Override
        public void onSucceed(Call call, Object result, boolean z) {
            HttpListenerDefaults.onSucceed(this, call, result, z);
        }
    }

    // Default no-op consumer, used while no duplicate request waits for a fetch.
    public static final class EmptyListConsumer extends Lambda<Unit> implements Function1<List<AccountEditBean>, Unit> {
        public static final EmptyListConsumer INSTANCE = new EmptyListConsumer();

        public EmptyListConsumer() {
            // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
            super(1);
        }

        public void onConfigReceived(List<AccountEditBean> list) {
        }

        @Override
        public Unit invoke(List<AccountEditBean> list) {
            // Ignores the list and returns Unit, so invoking the reset callback has no effect.
            onConfigReceived(list);
            return Unit.INSTANCE;
        }
    }
}
