/*
 * Static helpers for a withdrawal screen: a status check, a random number formatted for the
 * current region, duration and code formatting, opening an FAQ web page, loading channel icons,
 * limiting an amount input, and showing a channel icon. Icon loading is cache-first: a file under
 * the app cache directory in CacheFiles.folder is used if present; otherwise the URL from
 * WithdrawModel is downloaded through downloadIconToFile and copied to that same path, so later
 * calls find it. loadChannelIconForListener resolves the large icon and then always calls
 * loadChannelSmallIconForListener, which reports both paths to the listener.
 */
package app.statusbar;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.listener.OnDownListener;
import com.squareup.picasso.Picasso;

import keys.KeyBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

import utils.StringUtils;

public class WithdrawUtil {

    /**
     * Only statuses 1 and 3 count as waiting; every other value, including 0 and negatives, gives
     * false.
     */
    public static boolean isWaitingStatus(int status) {
        return status == 1 || status == 3;
    }

    /**
     * Returns a number in the range maxCount to 2*maxCount-1, because nextInt gives 0 to
     * maxCount-1 and maxCount is then added. Region checks run in order and the first match sets
     * maxCount; with no match it stays 10, giving 10 to 19. Example: maxCount 36 and a draw of 10
     * give 46.
     */
    public static String randomLocalizedNumber() {
        int maxCount = 10;
        if (MainFun.getInstance().isAr()) {
            maxCount = 36;
        } else if (MainFun.getInstance().isIN()) {
            maxCount = 825;
        } else if (MainFun.getInstance().isID()) {
            maxCount = 155372;
        } else if (MainFun.getInstance().isKR()) {
            maxCount = 14291;
        } else if (MainFun.getInstance().isJP()) {
            maxCount = 1476;
        } else if (MainFun.getInstance().isTH()) {
            maxCount = 376;
        } else if (MainFun.getInstance().isMY()) {
            maxCount = 47;
        } else if (MainFun.getInstance().isPH()) {
            maxCount = 586;
        } else if (MainFun.getInstance().isBR()) {
            maxCount = 51;
        } else if (MainFun.getInstance().isRU()) {
            maxCount = 610;
        }

        Random random = new Random();
        int randomInt = random.nextInt(maxCount);

        int temp = randomInt + maxCount;
        // The default format follows the device locale; for right-to-left layouts a format for a
        // fixed locale built by KeyBuilder is used instead. The cast relies on getNumberInstance
        // returning a DecimalFormat.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
        if (MainFun.getInstance().isRtl()) {
            df = (DecimalFormat) DecimalFormat.getNumberInstance(new Locale(KeyBuilder.build("", ""), KeyBuilder.build("", "")));
        }
        // applyPattern replaces grouping and decimal rules, while digit and separator symbols
        // still come from the locale chosen above.
        df.applyPattern(KeyBuilder.build("", ""));
        return df.format((double) temp);
    }

    /**
     * Formats a number of seconds as hours, minutes and seconds.
     */
    public static String formatDuration(long seconds) {
        // These defaults are kept for any part the branches below do not set, so a zero part still
        // gets a value before padding.
        String h = KeyBuilder.build("", "");
        String m = KeyBuilder.build("", "");
        String s = KeyBuilder.build("", "");

        // Zero or negative input returns a fixed string before any arithmetic.
        if (seconds <= 0) {
            return KeyBuilder.build("", "");
        }

        long second = seconds % 60;
        // Despite its name, this holds the seconds left after whole hours (0 to 3599); it is split
        // into minutes and seconds below.
        int minute = (int) (seconds % 3600);

        // Trace for 3725: h is "1", the remainder 125 gives m "2" and yu 5, so s is "5"; both are
        // padded below.
        if (seconds >= 3600) {
            h = String.valueOf((seconds / 3600));
            if (minute != 0) {
                if (minute >= 60) {
                    m = String.valueOf((minute / 60));
                    int yu = minute % 60;
                    if (yu != 0) {
                        s = String.valueOf(yu);
                    }
                } else {
                    // A remainder under 60 is only seconds, so m keeps its default.
                    s = String.valueOf(minute);
                }
            }
        } else {
            // Under an hour m is always set, possibly to "0": 45 gives m "0" and s "45".
            m = String.valueOf((seconds / 60));
            if (second != 0) {
                s = String.valueOf((second));
            }
        }

        // Each part shorter than two characters gets one prefix; longer parts, such as an hour
        // count of 100 or more, are left as they are.
        if (h.length() < 2) {
            h = KeyBuilder.build("", "") + h;
        }
        if (m.length() < 2) {
            m = KeyBuilder.build("", "") + m;
        }
        if (s.length() < 2) {
            s = KeyBuilder.build("", "") + s;
        }

        // The three parts are joined with separator strings in hour, minute, second order.
        return h + KeyBuilder.build("", "") + m + KeyBuilder.build("", "") + s;
    }

    /**
     * Maps eleven known codes to replacement strings and returns any other code unchanged; a null
     * code throws at hashCode.
     */
    public static String convertCode(String code) {
        // Matches the code first by hash, then by value
        int index;
        // Like a string switch, the hash picks a branch and equals confirms it, so a different
        // string with the same hash falls to -1 and is returned as is.
        switch (code.hashCode()) {
            case 64672:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 66044:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 72343:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 72653:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 73683:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 74704:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 76838:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 79192:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 81503:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 83022:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 84326:
                if (code.equals(KeyBuilder.build("", ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // The index from the first switch selects the output; -1 reaches default and returns the
        // input.
        switch (index) {
            case 0:
                return KeyBuilder.build("", "");
            case 1:
                return KeyBuilder.build("", "");
            case 2:
                return KeyBuilder.build("", "");
            case 3:
                return KeyBuilder.build("", "");
            case 4:
                return KeyBuilder.build("", "");
            case 5:
                return KeyBuilder.build("", "");
            case 6:
                return KeyBuilder.build("", "");
            case 7:
                return KeyBuilder.build("", "");
            case 8:
                return KeyBuilder.build("", "");
            case 9:
                return KeyBuilder.build("", "");
            case 10:
                return KeyBuilder.build("", "");
            default:
                return code;
        }
    }

    /**
     * The title extra comes from string resource S0; only two regions get an extra FAQ value from
     * the remote config, and other regions open the page without it. The context should be an
     * Activity, since starting an activity from other contexts needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openFaq(Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(KeyBuilder.build("", ""), context.getString(R.string.S0));
        if (MainFun.getInstance().isAr()) {
            intent.putExtra(KeyBuilder.build("", ""), RemoteManager.getInstance().getConfigInfo().getArFaq());
        } else if (MainFun.getInstance().isID()) {
            intent.putExtra(KeyBuilder.build("", ""), RemoteManager.getInstance().getConfigInfo().getIdFaq());
        }
        context.startActivity(intent);
    }

    /**
     * onSuccess receives the path of the local icon file; onError carries no detail.
     */
    public interface IconLoadCallback {
        void onSuccess(String path);

        void onError();
    }

    /**
     * Exactly one callback method runs per call. A cached file or an empty URL reports at once on
     * the caller's thread; otherwise the result arrives later from the Glide download.
     */
    public static void loadChannelIconForCallback(Context context, String channelCode, IconLoadCallback callback) {
        KeyBuilder.build("", "");
        KeyBuilder.build("", "");
        String fileName = channelCode + KeyBuilder.build("", "");
        // The name checked here is the same one the download writes to, so a successful download
        // makes the next call a cache hit.
        boolean isPicExist = CacheFiles.exists(CacheFiles.folder, fileName);
        File filePath = new File(Utils.getApp().getCacheDir(), CacheFiles.folder + fileName);
        if (isPicExist) {
            KeyBuilder.build("", "");
            KeyBuilder.build("", "");
            filePath.getAbsolutePath();
            callback.onSuccess(filePath.getAbsolutePath());
        } else {
            String url = WithdrawModel.INSTANCE.getChannelIcon(channelCode);
            if (!StringUtils.isEmpty(url)) {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                downloadIconToFile(context, url, filePath.getAbsolutePath(), new IconLoadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        callback.onSuccess(path);
                    }

                    @Override
                    public void onError() {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        callback.onError();
                    }
                });
            } else {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                callback.onError();
            }
        }
    }

    /**
     * A failure never stops the chain: a missing URL or failed download passes "" as the large
     * icon path to the small-icon step.
     */
    public static void loadChannelIconForListener(Context context, String channelCode, OnDownListener listener) {
        KeyBuilder.build("", "");
        KeyBuilder.build("", "");
        String fileName = channelCode + KeyBuilder.build("", "");
        boolean isPicExist = CacheFiles.exists(CacheFiles.folder, fileName);
        File filePath = new File(Utils.getApp().getCacheDir(), CacheFiles.folder + fileName);
        if (isPicExist) {
            KeyBuilder.build("", "");
            KeyBuilder.build("", "");
            filePath.getAbsolutePath();
            loadChannelSmallIconForListener(context, filePath.getAbsolutePath(), channelCode, listener);
        } else {
            String url = WithdrawModel.INSTANCE.getChannelIcon(channelCode);
            if (!StringUtils.isEmpty(url)) {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                downloadIconToFile(context, url, filePath.getAbsolutePath(), new WithdrawUtil.IconLoadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        loadChannelSmallIconForListener(context, path, channelCode, listener);
                    }

                    @Override
                    public void onError() {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        loadChannelSmallIconForListener(context, "", channelCode, listener);
                    }
                });
            } else {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                loadChannelSmallIconForListener(context, "", channelCode, listener);
            }
        }
    }

    /**
     * code is passed through unchanged as the first argument of listener.complete; from
     * loadChannelIconForListener it holds the large icon path or "". The second argument is the
     * small icon path, or "" when there is no URL or the download fails.
     */
    public static void loadChannelSmallIconForListener(Context context, String code, String channelCode, OnDownListener listener) {
        KeyBuilder.build("", "");
        KeyBuilder.build("", "");
        String fileName = channelCode + KeyBuilder.build("", "");
        boolean isPicExist = CacheFiles.exists(CacheFiles.folder, fileName);
        File filePath = new File(Utils.getApp().getCacheDir(), CacheFiles.folder + fileName);
        if (isPicExist) {
            KeyBuilder.build("", "");
            KeyBuilder.build("", "");
            filePath.getAbsolutePath();
            // getCacheDir gives an absolute directory, so getPath here matches the absolute path
            // reported after a download.
            listener.complete(code, filePath.getPath());
        } else {
            // The small icon has its own URL in WithdrawModel, separate from the one used for the
            // large icon.
            String url = WithdrawModel.INSTANCE.getChannelSmallIcon(channelCode);
            if (!StringUtils.isEmpty(url)) {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                downloadIconToFile(context, url, filePath.getAbsolutePath(), new IconLoadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        listener.complete(code, path);
                    }

                    @Override
                    public void onError() {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        listener.complete(code, "");
                    }
                });
            } else {
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                listener.complete(code, "");
            }
        }
    }

    /**
     * downloadOnly fetches the image into Glide's own disk cache and hands back that File; it is
     * then copied to filePath so the cache checks above can find it. No view target is used, and
     * the future from submit is not kept.
     */
    public static void downloadIconToFile(Context context, String url, String filePath, IconLoadCallback callback) {
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        callback.onError();
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        KeyBuilder.build("", "");
                        KeyBuilder.build("", "");
                        // Copy the downloaded file to the cache path
                        if (FileUtils.copy(resource.getAbsolutePath(), filePath)) {
                            KeyBuilder.build("", "");
                            KeyBuilder.build("", "");
                            callback.onSuccess(filePath);
                        } else {
                            KeyBuilder.build("", "");
                            KeyBuilder.build("", "");
                            callback.onError();
                        }
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Calling setText inside onTextChanged fires the watcher again, so each rule must leave text
     * that no longer triggers it. Because s is reassigned, later rules see text already changed by
     * earlier ones.
     */
    public static void addAmountInputWatcher(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(KeyBuilder.build("", ""))) {
                    // Limits text after the marker to two characters: with the marker at index 2
                    // in a six-character text, 6-1-2 = 3 follow, so the text is cut to its first 5
                    // characters.
                    if (s.length() - 1 - s.toString().indexOf(KeyBuilder.build("", "")) > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(KeyBuilder.build("", "")) + 3);
                        input.setText(s);
                        input.setSelection(s.length());
                    }
                }
                // When the trimmed text equals this value, a prefix is added and the cursor is
                // placed at 2, which assumes the result has at least two characters.
                if (s.toString().trim().equals(KeyBuilder.build("", ""))) {
                    s = KeyBuilder.build("", "") + s;
                    input.setText(s);
                    input.setSelection(2);
                }
                // If the text starts with this prefix and has more than one character, a second
                // character other than '.' is dropped, leaving only the first character.
                if (s.toString().startsWith(KeyBuilder.build("", ""))) {
                    if (s.toString().trim().length() > 1) {
                        if (s.toString().charAt(1) != '.') {
                            input.setText(s.subSequence(0, 1));
                            input.setSelection(1);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Picasso loads the remote icon asynchronously, showing R.mipmap.b while loading and on error.
     * Without a URL, WithdrawModel's local resource for the code is set directly.
     */
    public static void showChannelIcon(ImageView iconView, String channelCode) {
        String channelIcon = WithdrawModel.INSTANCE.getChannelIcon(channelCode);
        if (!StringUtils.isEmpty(channelIcon)) {
            Picasso.get()
                    .load(channelIcon)
                    .placeholder(R.mipmap.b)
                    .error(R.mipmap.b)
                    .into(iconView);
        } else {
            iconView.setImageResource(WithdrawModel.INSTANCE.getLocalChannelIcon(channelCode));
        }
    }
}
