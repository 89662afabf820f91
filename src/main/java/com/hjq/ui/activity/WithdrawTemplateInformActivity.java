/*
 * Screen that collects withdrawal account details for one commodity and channel, then submits the
 * withdrawal. Launcher.start passes the commodity, charge, channel and balance flag as intent
 * extras, and stores the caller's callback in a static field that later outcomes report to.
 * onCreate reads the extras and loads saved account entries into the account editor, whose
 * callback toggles the withdraw button. A click goes through the host's update listener and then a
 * gap-data request. A positive loading balance lets a tip dialog decide whether to go on;
 * otherwise the request JSON is built, cached and sent, and success opens the order detail screen
 * and closes this one.
 */
package com.hjq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import binding.WithdrawTemplateInformBinding;
import app.dialog.CardDetailDialog;
import app.dialog.GoldTipDialog;
import app.dialog.LoadingDialog;
import app.statusbar.WithdrawUtil;

import accountedit.cache.AccountEditCache;
import accountedit.cache.JsonPrefsStore;

import com.google.gson.Gson;
import com.hjq.bean.ChannelBean;
import com.hjq.bean.ItemStorageChannelsBean;
import com.hjq.bean.OrderBean;
import com.hjq.bean.OrderState;
import com.hjq.bean.StorageChannelsBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.AccountEditBean;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.GapBean;
import com.hjq.http.bean.WithdrawBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;
import com.hjq.util.SPUtils;
import com.hjq.util.TransferUtil;

import keys.KeyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.hjq.http.listener.HttpListenerDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import codec.Decoder;

public final class WithdrawTemplateInformActivity extends AppCompatActivity {

    /**
     * Shared by every instance and replaced on each launch; each place that calls it checks it for
     * null first.
     */
    public static WithdrawCallback sCallback;

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Puts the four values under keys built by KeyBuilder, which readIntentExtras reads back
         * with the same calls, the three objects through getSerializableExtra.
         */
        public final void start(
                Context context,
                Commoditys commoditys,
                ChargeBean charge,
                ChannelBean channel,
                boolean hideBalance,
                WithdrawTemplateInformActivity.WithdrawCallback callback
        ) {
            Intent intent = new Intent(context, WithdrawTemplateInformActivity.class);
            intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), commoditys);
            intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), charge);
            intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), channel);
            intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), hideBalance);
            context.startActivity(intent);
            // Replaces whatever callback an earlier launch left in the static field.
            WithdrawTemplateInformActivity.setCallback(callback);
        }
    }

    /**
     * Launcher holds no state, so this single shared instance serves every caller.
     */
    public static final Launcher LAUNCHER = new Launcher();

    /**
     * Outcomes reported to the launcher: success once the server accepts the withdrawal, failure
     * on a request error, and insufficient when the tip dialog is declined and the total coin is
     * below the commodity's gold coin price.
     */
    public interface WithdrawCallback {
        void withdrawSuccess();

        void withdrawFail();

        void onInsufficient();
    }

    /**
     * readIntentExtras calls methods on commodity and channel directly, so a launch needs both
     * extras.
     */
    public Commoditys commodity;
    public ChargeBean charge;
    public ChannelBean channel;
    public WithdrawTemplateInformBinding binding;
    /**
     * True from prepareWithdraw until the withdraw request succeeds or fails; while it is set,
     * further submissions return early.
     */
    public boolean requesting;
    /**
     * Defaults to true so the balance row stays hidden when the extra is absent; readIntentExtras
     * uses the same default.
     */
    public boolean hideBalance = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unless logging is enabled, FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays; it is added before super.onCreate so the window has it from the
        // start.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);

        // The binding must be set before bindClicks and readIntentExtras, because both reach their
        // views through getBinding.
        setBinding(WithdrawTemplateInformBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarView(R.id.n4)
                .init();
        bindClicks();
        readIntentExtras();
    }

    public final void bindClicks() {
        getBinding().withdrawButton.setOnClickListener(this::onWithdrawClick);
        getBinding().titleBar.backButton.setOnClickListener(this::onBackClick);
    }

    public final void readIntentExtras() {
        commodity = (Commoditys) getIntent().getSerializableExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        charge = (ChargeBean) getIntent().getSerializableExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        channel = (ChannelBean) getIntent().getSerializableExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        hideBalance = getIntent().getBooleanExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), true);

        // Starts the asynchronous account fetch once channel and commodity are known; the rest of
        // this method runs before the list arrives.
        loadAccounts();
        // Tapping the reload view repeats the fetch and shows the progress dialog again.
        getBinding().reloadView.setOnClickListener(this::onSelectAccount);
        getBinding().guideButton.setOnClickListener(this::openGuide);

        // In right-to-left layouts the arrow is mirrored horizontally.
        if (MainFun.getInstance().isRtl()) getBinding().arrowView.setScaleX(-1);

        // Only card type 1 shows the tip, with the channel name upper-cased into the template: a
        // channel named abc fills the placeholder with ABC.
        if (commodity.getCardType() != 1) {
            getBinding().tipText.setVisibility(View.GONE);
        } else {
            getBinding().tipText.setVisibility(View.VISIBLE);
            String template = getString(R.string.T0);
            String channelName = channel.getName().toUpperCase(Locale.getDefault());
            getBinding().tipText.setText(String.format(template, channelName));
        }

        if (channel != null) {
            WithdrawUtil.showChannelIcon(getBinding().channelIcon, channel.getName());
        }

        // The charge line appears only when a charge exists and its switch is nonzero; it joins
        // prefix, built separator, money unit and formatted charge amount with no spaces.
        if (charge != null && charge.getChargeSwitch() != 0) {
            getBinding().chargeText.setVisibility(View.VISIBLE);
            String prefix = getString(R.string.E);
            String arrow = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            String unit = String.valueOf(MainFun.getInstance().getMoneyUnit());
            String amount = MainFun.getInstance().getMoneyByFormat(charge.getChargeAmount(), false);
            getBinding().chargeText.setText(prefix + arrow + unit + amount);
        }

        // Unless the channel name matches the built key, ignoring case, the view with id Q1 turns
        // INVISIBLE and keeps its space, while the guide button is GONE and collapses.
        if (!StringsKt.equals(channel.getName(), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), true)) {
            findViewById(R.id.Q1).setVisibility(View.INVISIBLE);
            getBinding().guideButton.setVisibility(View.GONE);
        }

        if (commodity != null) {
            String currencyUnit = MainFun.getInstance().getMoneyUnit();
            // A non-empty currency code on the commodity replaces the global money unit in the
            // amount line.
            if (!Objects.equals(commodity.getCurrencyCode(), "")) {
                currencyUnit = commodity.getCurrencyCode();
            }
            // With hideBalance the balance row is removed; otherwise it shows the formatted gold
            // coin value between two labels.
            if (hideBalance) {
                getBinding().balanceLayout.setVisibility(View.GONE);
            } else {
                String balance = getResources().getString(R.string.x);
                String total = MainFun.getInstance().getMoneyByFormat(commodity.getGoldCoin(), false);
                getBinding().balanceText.setText(balance + " " + total + " " + getString(R.string.I0));
                getBinding().balanceLayout.setVisibility(View.VISIBLE);
            }
            // Fixed-amount commodities show their cash value; custom-amount ones show
            // userEditAmount divided by 100, so a stored 1250 is formatted from 12.5.
            if (commodity.getSupportCustomAmount() == 0) {
                getBinding().amountText.setText(currencyUnit + " " + MainFun.getInstance().getMoneyByFormat(commodity.getCash(), false));
            } else {
                getBinding().amountText.setText(currencyUnit + " " + MainFun.getInstance().getMoneyByFormat(commodity.getUserEditAmount() / 100.0, false));
            }
        }
    }

    /**
     * Shows a cancelable progress dialog, then asks AccountEditCache for the entries of this
     * channel and commodity; the Function1 passed here gets the list and dismisses the dialog.
     */
    public final void loadAccounts() {
        MProgressDialog.showProgress(this, new MDialogConfig.Builder().isCancelable(true).build());
        AccountEditCache.INSTANCE.request(channel, commodity, new Function1() {

            public final void onLoaded(List<AccountEditBean> list) {

                MProgressDialog.dismissProgress();
                // An empty list only shows the empty view; a non-empty one sets up the editor with
                // a WithdrawButtonEnabler, which the editor can call to enable or disable the
                // withdraw button.
                if (list.isEmpty()) {
                    getBinding().emptyView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().emptyView.setVisibility(View.GONE);
                    getBinding().accountEditView.setup(WithdrawTemplateInformActivity.this, list, false, getChannel().getName(), new WithdrawButtonEnabler(WithdrawTemplateInformActivity.this));
                }
            }

            // Generic Function1 entry point: casts the argument to a list and returns Unit as
            // Kotlin callers expect.
            public Object invoke(Object p1) {
                onLoaded((List) p1);
                return Unit.INSTANCE;
            }
        });
    }

    private void onSelectAccount(View v) {
        loadAccounts();
    }

    private void onWithdrawClick(View v) {
        // The click goes first to the host's update listener; the withdrawal flow starts only when
        // that listener calls back.
        EasyConfig.getInstance().getUpdateListener().clickWithdraw(enabled -> checkAndWithdraw(enabled));
    }

    private void checkAndWithdraw(boolean isOkButton) {
        // Card type 6 on a channel whose name differs from the built key, ignoring case, shows a
        // LoadingDialog first, and the gap request starts only when the dialog runs its Function0;
        // every other commodity requests gap data at once.
        if (commodity.getCardType() == 6 && !StringsKt.equals(commodity.getChannelName(), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), true)) {
            new LoadingDialog(this, new Function0() {
                public Object invoke() {
                    requestGapData();
                    return Unit.INSTANCE;
                }
            }).show();
        } else {
            requestGapData();
        }
    }

    /**
     * Adds the channel code, the commodity code and, for custom amounts, the user-edited amount to
     * the editor's JSON. It then saves that JSON under the channel name in JsonPrefsStore and
     * continues to prepareWithdraw.
     */
    public final void submitWithdraw() {
        try {
            JSONObject requestJson = getBinding().accountEditView.getRequestJson();
            // JSONObject.put with null removes the key, so a missing channel or commodity leaves
            // its code out.
            requestJson.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), channel == null ? null : Integer.valueOf(channel.getCode()));
            requestJson.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), commodity != null ? Integer.valueOf(commodity.getCode()) : null);
            if (commodity.getSupportCustomAmount() == 1) {
                requestJson.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), commodity.getUserEditAmount());
            }
            JsonPrefsStore.INSTANCE.setPrefValue(requestJson.toString(), channel.getName());
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            getBinding().accountEditView.getRequestJson().toString();
            prepareWithdraw();
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked through sneakyThrow, so this method needs no
            // throws clause.
            throw sneakyThrow(e);
        }
    }

    public final void prepareWithdraw() throws JSONException {
        // A second call while requesting is true does nothing; the flag is cleared by the withdraw
        // callbacks in withdraw2 or by setRequesting.
        if (requesting) return;
        requesting = true;
        // Events are reported for card type 1 whose mark contains 0 and for custom-amount
        // commodities, before the progress dialog appears.
        if (commodity.getCardType() == 1 && commodity.getMark().contains(0)) {
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
        }
        if (commodity.getSupportCustomAmount() == 1) {
            EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
        }
        MProgressDialog.showProgress(this, getString(R.string.J), new MDialogConfig.Builder().isCancelable(true).build());
        withdraw2();
    }

    public final void withdraw2() throws JSONException {
        // The string round trip yields a separate JSONObject, so removing a key below leaves the
        // editor's own object untouched.
        JSONObject json = new JSONObject(getBinding().accountEditView.getRequestJson().toString());
        // The snapshot is taken before the removal, so the stored channel record keeps that key
        // while the request body leaves it out.
        String snapshot = json.toString();
        json.remove(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        MainFun.getInstance().withdraw(this, json.toString(), new OnHttpListener<HttpData<WithdrawBean>>() {
            public void onSucceed(HttpData<WithdrawBean> result) {
                requesting = false;
                // The stored counter is read with default 0, raised to 0 if negative, then
                // incremented: a stored -2 becomes 1, a stored 4 becomes 5.
                int count = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0);
                if (count < 0) count = 0;
                SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), count + 1);
                handleSuccess(result.getData());
                if (commodity.getSupportCustomAmount() == 1) {
                    EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
                }
                // Appends the order id and request snapshot to the channel list stored as JSON.
                // Any exception while reading, appending or saving is caught and dropped, so it
                // never affects the success handling already started.
                try {
                    String raw = SPUtils.decodeString(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                    StorageChannelsBean bean = new Gson().fromJson(raw, StorageChannelsBean.class);
                    ItemStorageChannelsBean item = new ItemStorageChannelsBean();
                    item.setOrderId(result.getData().getOrderId());
                    item.setChannelInform(snapshot);
                    bean.addItemStorageChannelsBeans(item);
                    SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), new Gson().toJson(bean));
                } catch (Exception e) {
                }
            }

            public void onFail(Exception e) {
                requesting = false;
                if (commodity.getSupportCustomAmount() == 1) {
                    EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
                }
                // The error toast runs on the main thread; handleFail then notifies the callback
                // and dismisses the progress dialog.
                runOnUiThread(() -> showWithdrawError(e));
                handleFail(e.getMessage());
            }

            // These three overloads forward to HttpListenerDefaults for the listener's default
            // start, end and success handling.
            @Override
            public void onEnd(Call call, boolean z) {
                HttpListenerDefaults.onEnd(this, call, z);
            }

            @Override
            public void onStart(Call call, boolean z) {
                HttpListenerDefaults.onStart(this, call, z);
            }

            @Override
            public void onSucceed(Call call, HttpData<WithdrawBean> result, boolean z) {
                HttpListenerDefaults.onSucceed(this, call, result, z);
            }
        });
    }

    private void showWithdrawError(Exception e) {
        // Only a ResultException whose message info contains the built key gets the long toast f0.
        // Any other error, including a failure while reading that message, gets the short toast z.
        if (e instanceof ResultException) {
            try {
                String msg = ((ResultException) e).getHttpData().getMessage().getMessageInfo();
                if (msg.contains(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    Toast.makeText(this, R.string.f0, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.z, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(this, R.string.z, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.z, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleSuccess(WithdrawBean result) {
        // Success handling runs on the main thread, with this activity passed to the static
        // onWithdrawSuccess.
        runOnUiThread(() -> onWithdrawSuccess(result, this));
    }

    public final void handleFail(String msg) {
        // Notifies the registered callback, if any, of failure, then dismisses the progress dialog
        // on the main thread.
        if (sCallback != null) sCallback.withdrawFail();
        runOnUiThread(this::dismissLoading);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reports an event with one parameter when an exception listener exists, then opens
     * WebviewActivity with a fixed extra and the guide value from the remote config.
     */
    private void openGuide(View v) {
        String key1 = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        String val1 = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        HashMap<String, Object> params = new HashMap<>();
        params.put(key1, val1);
        if (EasyConfig.getInstance().getExceptionListener() != null) {
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), params);
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), RemoteManager.getInstance().getConfigInfo().getArGuide());
        startActivity(intent);
    }

    public final void requestGapData() {
        // Asks the server for gap data for the commodity code behind a cancelable progress dialog;
        // both outcomes continue on the main thread.
        MProgressDialog.showProgress(this, getString(R.string.H), new MDialogConfig.Builder().isCancelable(true).build());
        MainFun.getInstance().getGapData(this, commodity.getCode(), new OnHttpListener<HttpData<GapBean>>() {
            public void onSucceed(HttpData<GapBean> result) {
                GapBean gap = result.getData();
                runOnUiThread(() -> handleGapResult(gap, WithdrawTemplateInformActivity.this));
            }

            public void onFail(Exception e) {
                runOnUiThread(() -> showGapError(WithdrawTemplateInformActivity.this));
            }

            @Override
            public void onEnd(Call call, boolean z) {
                HttpListenerDefaults.onEnd(this, call, z);
            }

            @Override
            public void onStart(Call call, boolean z) {
                HttpListenerDefaults.onStart(this, call, z);
            }

            @Override
            public void onSucceed(Call call, HttpData<GapBean> result, boolean z) {
                HttpListenerDefaults.onSucceed(this, call, result, z);
            }
        });
    }

    private void handleGapResult(GapBean gap, WithdrawTemplateInformActivity activity) {
        MProgressDialog.dismissProgress();
        // A positive loading balance pauses the flow: the host is told to refresh, an event is
        // reported, and GoldTipDialog decides through its boolean result. Zero or a negative value
        // submits at once.
        if (gap.getLoadingBalance() > 0) {
            if (EasyConfig.getInstance().getUpdateListener() != null) {
                EasyConfig.getInstance().getUpdateListener().dataUpdate(false, false);
            }
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
            new GoldTipDialog(activity, gap, result -> dispatchResult(activity, result)).show();
        } else {
            submitWithdraw();
        }
    }

    private void showGapError(WithdrawTemplateInformActivity activity) {
        // A failure only shows a toast and closes the progress dialog, so the user can tap
        // withdraw again.
        Toast.makeText(activity, R.string.z, Toast.LENGTH_SHORT).show();
        MProgressDialog.dismissProgress();
    }

    private void dispatchResult(WithdrawTemplateInformActivity activity, boolean proceed) {
        // The dialog's result is posted to the main thread before the decision is made.
        activity.runOnUiThread(() -> proceedWithdraw(proceed, activity));
    }

    private void proceedWithdraw(boolean proceed, WithdrawTemplateInformActivity activity) {
        // Declining still submits when the total coin covers the price: with 800 needed, a total
        // of 800 submits, while 500 closes the screen and reports onInsufficient.
        if (proceed) {
            submitWithdraw();
        } else {
            double coin = MainFun.getInstance().getTotalCoin();
            if (coin >= commodity.getGoldCoin()) {
                submitWithdraw();
            } else {
                activity.finish();
                if (sCallback != null) sCallback.onInsufficient();
            }
        }
    }

    private void dismissLoading() {
        MProgressDialog.dismissProgress();
    }

    /**
     * Static, so it gets the activity explicitly. The callback and commodity reload run only when
     * a callback is registered, while the order record, detail screen and finish happen in every
     * case.
     */
    private static void onWithdrawSuccess(WithdrawBean result, WithdrawTemplateInformActivity activity) {
        if (sCallback != null) {
            sCallback.withdrawSuccess();
            WithdrawModel.INSTANCE.setReloadCommodity(true);
            WithdrawModel.INSTANCE.getBaseWithdrawItem(ProcessLifecycleOwner.get(), true, null);
        }
        // Builds a local order in UNDER_REVIEW from the server's reply, stamped with the current
        // time in the built format.
        OrderBean order = new OrderBean();
        String now = TransferUtil.getNowTime(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        order.setTime(now);
        order.setMoneyNumber(result.getCash());
        order.setOrderState(OrderState.UNDER_REVIEW);
        order.setState(999);
        order.setChannel(activity.channel.getName());
        order.setOrderId(result.getOrderId());
        order.setCardType(result.getCardType());
        order.setCardValidity(result.getCardValidity());
        order.setCardLink(result.getCardLink());
        order.setDiamonds(result.getGoldCoin());
        order.setCurrencyCode(result.getCurrencyCode());
        order.setLocalChargeAmount(result.getLocalChargeAmount());
        order.setChargeDiamond(result.getChargeGoldCoin());
        order.setChargeSwitch(result.getChargeSwitch());
        // A non-empty card link shows the card detail dialog and decrements the stored counter
        // without going below 0, so 3 becomes 2 and 0 stays 0. It also marks the order id as shown
        // in OrderManager and reports an event.
        if (!Objects.equals(result.getCardLink(), "")) {
            CardDetailDialog dialog = new CardDetailDialog(activity, order);
            dialog.show();
            String key = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            String valText = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            HashMap<String, Object> params = new HashMap<>();
            params.put(key, valText);
            int index = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0) - 1;
            if (index < 0) {
                index = 0;
            }
            SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), index);
            OrderManager.INSTANCE.addCacheOrderShow(result.getOrderId());
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), params);
        }
        // The order info screen is opened before this activity finishes, so the user moves
        // straight to the new order.
        WithDrawInfoActivity.start(activity, order);
        MProgressDialog.dismissProgress();
        activity.finish();
    }

    public final WithdrawTemplateInformBinding getBinding() {
        return binding;
    }

    public final void setBinding(WithdrawTemplateInformBinding newBinding) {
        binding = newBinding;
    }

    private ChannelBean getChannel() {
        return channel;
    }

    public final void setRequesting(boolean val) {
        requesting = val;
    }

    /**
     * Called only from Launcher.start.
     */
    private static void setCallback(WithdrawCallback cb) {
        sCallback = cb;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception passes through unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
