/*
 * Tracks WebViews for a subclass that supplies a per-view value through createParams, and relays
 * messages from their pages into the SessionInfo send and dispatch paths. attach gives each
 * WebView its own WebViewState and a fresh Listener, and registers this object as that view's
 * layout listener. Layout changes and page starts call updateWebView, which injects the script
 * through Params when tracking is enabled and the view's state reports it is attached. The
 * Listener splits page messages into a command and a JSON query, then routes them to send,
 * sendInfo, dispatch or ErrorReporter. init supplies the flags and Params that these paths read,
 * and release undoes every attach.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker<T> extends SessionInfo implements View.OnLayoutChangeListener {

    private static short[] shortTable;

    private static byte[] byteTable = {};

    /**
     * Built by init from the tracking prefix and the collection flag; injectScript delegates to
     * it, so it must be set before any injection runs.
     */
    private Params params;

    /**
     * Read by the Listener's onResourceLoaded: while false, every resource load is ignored there.
     */
    private boolean mainFrameOnly;

    /**
     * One entry per attach, kept so release can remove each listener from every tracked state.
     */
    private List<Listener> listeners = new ArrayList<>();

    /**
     * Weak keys let a WebView be collected without release; membership is what marks a view as
     * tracked for attach and onLayoutChange.
     */
    private Map<WebView, WebViewState> webViewStates = new WeakHashMap<>();

    /**
     * Set only while null, so it holds the state of the first view attached since construction or
     * the last release; getWebView and getCurrentState read it.
     */
    private WebViewState activeState;

    /**
     * Returned by getUrl for any target; null until setUrl runs.
     */
    private String url;

    /**
     * Checked first by updateWebView; while false no script is injected.
     */
    private boolean enabled;

    /**
     * Passed to WebViewState.create for each newly attached view.
     */
    private boolean sendInfo;

    /**
     * Filter for onResourceLoaded: null or empty lets every resource through, otherwise a URL must
     * start with one entry.
     */
    private List<String> urlPrefixes;

    private static int counter = 1;

    /**
     * Added to charBase in decode to form the first character of each result.
     */
    private static int charKey = -1793882633;

    private static int index;

    /**
     * Added to tableOffset in decode to locate table entries.
     */
    private static int key = 1549187010;

    /**
     * Added to lengthOffset in decode to get the string length, or -1 to ask the table for it.
     */
    private static int limit = 48;

    /**
     * Static accessor so the anonymous Listener can read the prefix list of its tracker.
     */
    public static List getUrlPrefixes(WebViewTracker tracker) {
        int step = counter + 3;
        int next = index = step % 128;
        int parity = step % 2;
        List list = tracker.urlPrefixes;
        int step1 = next + 91;
        counter = step1 % 128;
        if ((step1 % 2 == 0 ? 46 : 80) != 46) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static entry point for the Listener; parsing is done by decodeJson, which returns an empty
     * object rather than null on bad input.
     */
    public static JSONObject parseJson(String json) {
        int step = index + 63;
        counter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return decodeJson(json);
        }
        decodeJson(json);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static bridge to getCurrentState; the result is null when no view has been attached.
     */
    public static ViewState currentStateOf(WebViewTracker tracker) {
        int step = index + 113;
        counter = step % 128;
        if ((step % 2 == 0 ? 36 : 64) == 64) {
            ViewState state = tracker.getCurrentState();
            int step1 = counter + 71;
            index = step1 % 128;
            int parity = step1 % 2;
            return state;
        }
        tracker.getCurrentState();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Lets the Listener re-run updateWebView for its view.
     */
    public static void refreshWebView(WebViewTracker tracker, WebView webView) {
        int step = index + 65;
        counter = step % 128;
        int parity = step % 2 == 0 ? 1 : 0;
        tracker.updateWebView(webView);
        if (parity != 0) {
            try {
                int trap = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Re-injects the script when a tracked WebView lays out again, since a layout change can mean
     * its content was replaced.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        int step = counter + 49;
        index = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            if (parity != 0) {
                boolean isWebView = view instanceof WebView;
                int trap = 63 / 0;
                if ((isWebView ? 0 : one) != 0) {
                    return;
                }
            } else if ((view instanceof WebView ? 0 : 1) == 1) {
                return;
            }
            WebView webView = (WebView) view;
            // updateWebView reads the state from the map without a null check, so views not
            // tracked here must be dropped before calling it.
            if (!webViewStates.containsKey(webView)) {
                return;
            }
            updateWebView(webView);
        } catch (Throwable e) {
            // Failures are reported through ErrorReporter and swallowed, so an exception never
            // propagates into the view's layout pass.
            long threadTime = SystemClock.currentThreadTimeMillis();
            String tag = decode(1793882721 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    (byte) Color.red(0), -49 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (short) KeyEvent.getDeadChar(0, 0), -1549187002 - android.os.Process.getGidForName("")).intern();
            int charBase = ExpandableListView.getPackedPositionGroup(0L) + 1793882702;
            byte mask = (byte) View.resolveSizeAndState(0, 0, 0);
            int lengthOffset = -49 - Color.blue(0);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decode(charBase, mask, lengthOffset, (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    -1549186985 - KeyEvent.normalizeMetaState(0)).intern(), e, false);
            return;
        }
        int step1 = counter + 53;
        index = step1 % 128;
        int parity1 = step1 % 2;
    }

    /**
     * Stores configuration only; views attached earlier keep their state, and Params is replaced,
     * not updated.
     */
    public final void init(String trackingPrefix, List<String> urlPrefixes,
                           boolean enabled, boolean sendInfo, boolean mainFrameOnly, boolean collectionDataAds) {
        this.enabled = enabled;
        this.sendInfo = sendInfo;
        params = new Params(trackingPrefix, collectionDataAds);
        this.mainFrameOnly = mainFrameOnly;
        this.urlPrefixes = urlPrefixes;
        int step = index + 7;
        counter = step % 128;
        int parity = step % 2;
    }

    /**
     * Each call builds a new Listener bound to this tracker; attach calls it once per view so each
     * view's state gets its own instance.
     */
    private Listener createListener() {
        WebViewTracker<T> tracker = this;
        Listener listener = new Listener() {
            private static int listenerCounter = 1;
            private static int listenerIndex;
            private static char[] cipherData = {};
            private static long cipherKey = 7959557803947492797L;
            private static char teaKey0 = '\u38af';
            private static char teaKey3 = '\ud8bd';
            private static char teaKey1 = '\u09dc';
            private static char teaKey2 = '\uf00b';

            // Decodes an obfuscated string by xor-ing the cipher data with a position-dependent key.
            private static String decodeChars(int length, char mask, int offset) {
                // The decode position lives in shared static state, so the lock keeps concurrent
                // decodes from overwriting each other's index.
                synchronized (XorDecodeState.lock) {
                    char[] chars = new char[length];
                    XorDecodeState.position = 0;
                    while (true) {
                        int position = XorDecodeState.position;
                        if (position >= length) {
                            return new String(chars);
                        }
                        // Character i is cipherData[offset + i] xor (i * cipherKey) xor mask,
                        // truncated to its low 16 bits.
                        chars[position] = (char) (int) (cipherData[offset + position] ^ position * cipherKey ^ mask);
                        position++;
                        XorDecodeState.position = position;
                    }
                }
            }

            // Decodes an obfuscated string two characters at a time with a 16-round block cipher.
            private static String decodeBlocks(String encoded, int length) {
                // Input characters are consumed two at a time, so the encoded text is expected to
                // have an even length.
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                synchronized (TeaDecodeState.lock) {
                    char[] result = new char[chars.length];
                    TeaDecodeState.position = 0;
                    char[] block = new char[2];
                    while (true) {
                        int position = TeaDecodeState.position;
                        if (position >= chars.length) {
                            return new String(result, 0, length);
                        }
                        block[0] = chars[position];
                        position++;
                        block[1] = chars[position];
                        // The sum starts high and falls by the round constant, so each of the 16
                        // rounds undoes one forward round, second half first; char arithmetic
                        // wraps every step to 16 bits.
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey0 ^ (block[0] >>> 5) + teaKey1;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey2 ^ (block[1] >>> 5) + teaKey3;
                            sum -= 40503;
                        }
                        // Both decoded halves are written back at the pair's start, then the
                        // position moves past the pair.
                        int start = TeaDecodeState.position;
                        result[start] = block[0];
                        result[start + 1] = block[1];
                        TeaDecodeState.position = start + 2;
                    }
                }
            }

            @Override
            public final void onPageStarted(WebView webView) {
                int step = listenerIndex + 123;
                listenerCounter = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 0) {
                    WebViewTracker.refreshWebView(tracker, webView);
                    return;
                }
                WebViewTracker.refreshWebView(tracker, webView);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public final void onUrlLoaded(WebView view, String url, String eventData) {
                // eventData must contain '?', since indexOf returns -1 otherwise and substring(0,
                // -1) throws.
                String command = eventData.substring(0, eventData.indexOf(63));
                int queryStart = eventData.indexOf(63);
                int one = 1;
                String query = eventData.substring(queryStart + 1);
                // The first command only refreshes the view and ignores the query.
                boolean isRefresh = command.equals(decodeChars(TextUtils.lastIndexOf("", '0') + 7,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1), View.MeasureSpec.getMode(0)).intern());
                int fallback = 39;
                if (isRefresh) {
                    int step = listenerIndex + 101;
                    listenerCounter = step % 128;
                    int marker = step % 2 != 0 ? 78 : fallback;
                    WebViewTracker.refreshWebView(tracker, view);
                    if (marker == 78) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 6;
                char mask = (char) (TextUtils.lastIndexOf("", '0', 0) + 54319);
                float floatValue = TypedValue.complexToFloat(0);
                // When the command matches this name, control jumps to the plain send at the end
                // with the parsed query and this view's params.
                if ((command.equals(decodeChars(length, mask, (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 6).intern())
                        ? 97 : 77) != 97) {
                    int length1 = 6 - KeyEvent.normalizeMetaState(0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // This command sends with the tracker's current state, which belongs to the
                    // first attached view and not necessarily to view.
                    if (command.equals(decodeChars(length1,
                            (char) (51631 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                            12 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        int step = listenerIndex + 65;
                        listenerCounter = step % 128;
                        int parity = step % 2;
                        // parseJson returns an empty object for an empty or unparsable query, so
                        // the send goes ahead with no fields.
                        JSONObject object = WebViewTracker.parseJson(query);
                        WebViewTracker owner = tracker;
                        owner.send(object, view, WebViewTracker.currentStateOf(owner), tracker.createParams(view));
                        return;
                    }
                    int length2 = Color.argb(0, 0, 0, 0) + 6;
                    char mask2 = (char) Drawable.resolveOpacity(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    // When this command matches, control skips to the sendInfo path below.
                    if ((command.equals(decodeChars(length2, mask2, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18).intern()) ? 1
                            : 93) != 1) {
                        // The last recognised command forwards four string fields of the query to
                        // ErrorReporter.track; any other command is dropped.
                        if ((command.equals(decodeBlocks("", 5 - TextUtils.lastIndexOf("", '0'))
                                .intern()) ? 0 : one) == 0) {
                            int step = listenerIndex + 39;
                            listenerCounter = step % 128;
                            int parity = step % 2;
                            JSONObject object = WebViewTracker.parseJson(query);
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            // optString yields an empty string for a missing key, so absent fields
                            // are tracked as empty values.
                            String tagName = object.optString(decodeBlocks("",
                                    3 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1))
                                    .intern());
                            String staging = object.optString(decodeBlocks("",
                                    (ViewConfiguration.getTouchSlop() >> 8) + 5).intern());
                            long packedGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                            ErrorReporter.track(tagName, staging,
                                    object.optString(decodeChars(6
                                    - (packedGroup1 < 0L ? -1 : packedGroup1 == 0L ? 0 : 1),
                                    (char) TextUtils.getOffsetAfter("", 0), Color.argb(0, 0, 0, 0) + 24).intern()),
                                    object.optString(decodeChars((ViewConfiguration.getEdgeSlop() >> 16) + 5,
                                    (char) (54404 - (android.os.Process.myTid() >> 22)),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 30).intern()));
                        }
                        return;
                    }
                    JSONObject object = WebViewTracker.parseJson(query);
                    // The state key is stripped from the page's JSON before sendInfo.
                    object.remove(MessageKeys.KEY_STATE);
                    WebViewTracker owner = tracker;
                    owner.sendInfo(object, view, owner.createParams(view));
                    return;
                }
                // Reaches the typed send, which adds the window-attached flag before passing the
                // object on.
                JSONObject object = WebViewTracker.parseJson(query);
                WebViewTracker owner = tracker;
                owner.send(object, view, owner.createParams(view));
            }

            // Builds a load record with the resource URL under the value key, a fixed type name,
            // and the page's original URL, then dispatches it with the tracker's current state.
            // For a main-frame load the loaded flag is also set to true; subframe loads omit it.
            private void sendLoad(WebView webView, String resourceUrl, boolean isMainFrame) {
                JSONObject json = new JSONObject();
                putDone: {
                    JSONException error;
                    putFailed: {
                        try {
                            json.put(MessageKeys.KEY_VALUE, resourceUrl);
                            String typeKey = MessageKeys.KEY_TYPE;
                            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 3;
                            char mask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            json.put(typeKey,
                                    decodeChars(length, mask,
                                    (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 34)
                                    .intern());
                            json.put(MessageKeys.KEY_URL, webView.getOriginalUrl());
                            // A subframe load breaks straight to the dispatch, so the loaded key
                            // is never written for it.
                            if ((isMainFrame ? 60 : 70) == 70) {
                                break putDone;
                            }
                        } catch (JSONException e) {
                            error = e;
                            break putFailed;
                        }
                        int step = listenerIndex + 51;
                        listenerCounter = step % 128;
                        int parity = step % 2;
                        try {
                            json.put(MessageKeys.KEY_LOADED, true);
                            break putDone;
                        } catch (JSONException e) {
                            error = e;
                        }
                    }
                    // A failed put is logged and the partly filled object is still dispatched.
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Logger.error(decodeBlocks("",
                            15 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)).intern(),
                            new StringBuilder()
                            .append(decodeBlocks("",
                            27 - (android.os.Process.myTid() >> 22)).intern()).append(error.getLocalizedMessage())
                            .toString());
                    WebViewTracker owner = tracker;
                    owner.dispatch(json, webView, WebViewTracker.currentStateOf(owner), tracker.createParams(webView));
                    return;
                }
                int step = listenerIndex + 119;
                listenerCounter = step % 128;
                int parity = step % 2;
                WebViewTracker owner = tracker;
                owner.dispatch(json, webView, WebViewTracker.currentStateOf(owner), tracker.createParams(webView));
            }

            @Override
            public final void onUrlChanged(WebView webView, String eventName) {
                int zero = 0;
                try {
                    JSONObject event = new JSONObject();
                    event.put(MessageKeys.KEY_EVENT, eventName);
                    event.put(MessageKeys.KEY_ACTION, MessageKeys.VALUE_ACTION);
                    JSONObject data = new JSONObject();
                    data.put(MessageKeys.KEY_DATA, event);
                    WebViewTracker owner = tracker;
                    owner.sendWithListener(data, webView, this, owner.createParams(webView));
                } catch (Exception e) {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    ErrorReporter.report(decodeBlocks("",
                            (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 15).intern(),
                            decodeBlocks("",
                            29 - (android.os.Process.myPid() >> 22)).intern(), e, false);
                    return;
                }
                int step = listenerCounter + 71;
                listenerIndex = step % 128;
                if ((step % 2 == 0 ? 1 : zero) == 1) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public final void onResourceLoaded(WebView webView, String resourceUrl, boolean isMainFrame) {
                int step = listenerCounter + 29;
                listenerIndex = step % 128;
                if (step % 2 != 0) {
                    boolean tracked = WebViewTracker.isMainFrameOnly(tracker);
                    int zero = 0;
                    int flag;
                    try {
                        int trap = 64 / 0;
                        flag = tracked ? 1 : zero;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (flag == 0) {
                        int step1 = listenerIndex + 75;
                        listenerCounter = step1 % 128;
                        int parity = step1 % 2;
                        return;
                    }
                } else if ((WebViewTracker.isMainFrameOnly(tracker) ? 26 : 29) == 29) {
                    int step1 = listenerIndex + 75;
                    listenerCounter = step1 % 128;
                    int parity = step1 % 2;
                    return;
                }
                // With no prefixes configured every load is reported.
                if (WebViewTracker.getUrlPrefixes(tracker) == null || WebViewTracker.getUrlPrefixes(tracker).isEmpty()) {
                    sendLoad(webView, resourceUrl, isMainFrame);
                    return;
                }
                Iterator iterator = WebViewTracker.getUrlPrefixes(tracker).iterator();
                while (iterator.hasNext()) {
                    int step1 = listenerCounter + 51;
                    listenerIndex = step1 % 128;
                    int parity = step1 % 2;
                    if (resourceUrl.startsWith((String) iterator.next())) {
                        int step2 = listenerIndex + 51;
                        listenerCounter = step2 % 128;
                        int parity2 = step2 % 2;
                        sendLoad(webView, resourceUrl, isMainFrame);
                        return;
                    }
                }
                int step1 = listenerIndex + 75;
                listenerCounter = step1 % 128;
                int parity = step1 % 2;
            }
        };
        int step = index + 25;
        counter = step % 128;
        int parity = step % 2;
        return listener;
    }

    /**
     * Reverses attach for every view still held by the weak map: the layout listener comes off the
     * view and every stored listener comes off its state. Lists, the map and activeState are then
     * cleared, so the next attach becomes the active view.
     */
    public final void release() {
        int step = counter + 11;
        index = step % 128;
        Iterator<WebView> iterator;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            iterator = webViewStates.keySet().iterator();
        } else {
            iterator = webViewStates.keySet().iterator();
            try {
                int trap = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        while (iterator.hasNext()) {
            int step1 = index + 87;
            counter = step1 % 128;
            int parity = step1 % 2;
            WebView webView = iterator.next();
            // Removing this as layout listener stops onLayoutChange from refreshing a view after
            // release.
            webView.removeOnLayoutChangeListener(this);
            WebViewState state = webViewStates.get(webView);
            Iterator<Listener> listenerIterator = listeners.iterator();
            while ((listenerIterator.hasNext() ? 49 : 71) != 71) {
                int step2 = index + 105;
                counter = step2 % 128;
                if (step2 % 2 != 0) {
                    state.removeListener(listenerIterator.next());
                    continue;
                }
                state.removeListener(listenerIterator.next());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        listeners.clear();
        activeState = null;
        webViewStates.clear();
    }

    @Override
    public final void dispatch(JSONObject json, Object webView, Object t) {
        int step = counter + 41;
        index = step % 128;
        int marker = step % 2 != 0 ? 70 : 60;
        dispatchWithoutState(json, (WebView) webView, (T) t);
        if (marker != 70) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void send(JSONObject json, Object webView, Object t) {
        int step = index + 61;
        counter = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        send(json, (WebView) webView, (T) t);
        if (marker != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to Params, which init creates; calling this before init fails on a null Params.
     */
    private void injectScript(WebView webView) {
        int step = counter + 27;
        index = step % 128;
        if ((step % 2 != 0 ? 23 : 94) != 23) {
            params.injectScript(webView);
            int step1 = index + 69;
            counter = step1 % 128;
            int parity = step1 % 2;
            return;
        }
        params.injectScript(webView);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removes the state key from the caller's object itself before handing it to the superclass
     * dispatch.
     */
    private void dispatchWithoutState(JSONObject json, WebView webView, T t) {
        int step = index + 7;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            json.remove(MessageKeys.KEY_STATE);
            super.dispatch(json, webView, t);
            int step1 = counter + 43;
            index = step1 % 128;
            int parity = step1 % 2;
            return;
        }
        json.remove(MessageKeys.KEY_STATE);
        super.dispatch(json, webView, t);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor for the Listener; returns the flag stored by init.
     */
    public static boolean isMainFrameOnly(WebViewTracker tracker) {
        int step = index + 83;
        int next = step % 128;
        counter = next;
        int marker = step % 2 == 0 ? 1 : 0;
        boolean value = tracker.mainFrameOnly;
        if (marker == 0) {
            next += 35;
            index = next % 128;
            int parity = next % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the WebView of the active state, or null when nothing is attached.
     */
    public final WebView getWebView() {
        int base = counter;
        int step = base + 77;
        int next = step % 128;
        index = next;
        int parity = step % 2;
        WebViewState state = activeState;
        if ((state != null ? 96 : 99) != 96) {
            next += 37;
            counter = next % 128;
            int parity1 = next % 2;
            return null;
        }
        base += 97;
        index = base % 128;
        int parity1 = base % 2;
        return state.getWebView();
    }

    /**
     * Returns the active state's view state, or null when nothing is attached.
     */
    private ViewState getCurrentState() {
        int base = counter;
        int step = base + 81;
        index = step % 128;
        int parity = step % 2;
        WebViewState state = activeState;
        if ((state != null ? 29 : 15) != 29) {
            return null;
        }
        base += 73;
        index = base % 128;
        if ((base % 2 != 0 ? 0 : 1) != 1) {
            ViewState viewState = state.getState();
            try {
                int trap = 10 / 0;
                return viewState;
            } catch (Throwable e) {
                throw e;
            }
        }
        return state.getState();
    }

    /**
     * Adds the window-attached flag to the caller's JSON, then hands it to the superclass send.
     */
    public final void send(JSONObject json, WebView webView, T t) {
        int step = index + 99;
        counter = step % 128;
        int parity = step % 2;
        putWindowState(json, webView);
        super.send(json, webView, t);
        int step1 = index + 9;
        counter = step1 % 128;
        if ((step1 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Starts tracking one WebView; null views and views already in the map are ignored. The state
     * is stored before updateWebView runs, since that method reads it back from the map, and the
     * layout listener is added last.
     */
    public final void attach(WebView webView) {
        int step = counter + 89;
        index = step % 128;
        if (step % 2 == 0) {
            if ((webView != null ? 31 : 87) == 31 && !webViewStates.containsKey(webView)) {
                int step1 = counter + 41;
                index = step1 % 128;
                int parity = step1 % 2;
                int charBase = 1793882730 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                byte mask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long threadTime = SystemClock.currentThreadTimeMillis();
                // Each state gets the same fixed name from decode and the sendInfo flag from init.
                WebViewState state = WebViewState.create(webView,
                        decode(charBase, mask, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 50,
                        (short) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        ExpandableListView.getPackedPositionType(0L) - 1549187010).intern(), sendInfo);
                if (activeState == null) {
                    int step2 = counter + 113;
                    index = step2 % 128;
                    if (step2 % 2 != 0) {
                        activeState = state;
                        try {
                            int trap = 50 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        activeState = state;
                    }
                }
                webViewStates.put(webView, state);
                // The new listener is recorded both here and on the state so release can later
                // remove it.
                Listener listener = createListener();
                listeners.add(listener);
                state.addListener(listener);
                // Injects right away when enabled and attached, instead of waiting for the first
                // layout or page start.
                updateWebView(webView);
                webView.addOnLayoutChangeListener(this);
                int step2 = counter + 59;
                index = step2 % 128;
                int parity2 = step2 % 2;
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Injects the script into webView when tracking is enabled and its state reports attached; the
     * view must be in the map, because its state is used without a null check.
     */
    private void updateWebView(WebView webView) {
        int step = counter + 79;
        index = step % 128;
        int parity = step % 2;
        int zero = 0;
        WebViewState state;
        if (parity != 0) {
            state = webViewStates.get(webView);
            boolean isEnabled = this.enabled;
            int flag;
            try {
                int trap = 88 / 0;
                flag = isEnabled ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (flag == 1) {
                return;
            }
        } else {
            state = webViewStates.get(webView);
            if (!this.enabled) {
                return;
            }
        }
        // A state that is not attached leaves the view untouched until a later layout change or
        // page start.
        if ((state.isAttached() ? 1 : zero) == 1) {
            injectScript(webView);
            int step1 = counter + 67;
            index = step1 % 128;
            int parity1 = step1 % 2;
        }
    }

    /**
     * Attaches each view in order; a null list is ignored, and null or duplicate entries are
     * skipped by attach.
     */
    public final void attachAll(List<WebView> webViews) {
        int step = index + 13;
        counter = step % 128;
        int parity = step % 2;
        if ((webViews != null ? 1 : 0) != 0) {
            Iterator<WebView> iterator = webViews.iterator();
            while ((iterator.hasNext() ? 0 : 1) == 0) {
                int step1 = counter + 55;
                index = step1 % 128;
                if (step1 % 2 == 0) {
                    attach(iterator.next());
                    continue;
                }
                attach(iterator.next());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int step1 = counter + 57;
        index = step1 % 128;
        if (step1 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * URL-decodes the text with the charset name produced by decode (so %XX escapes and '+' become
     * characters) and parses the result as a JSON object. Empty text or a parse or decoding error
     * yields a new empty JSONObject; errors are also logged.
     */
    private static JSONObject decodeJson(String json) {
        int step = index + 63;
        counter = step % 128;
        int parity = step % 2;
        parse: {
            try {
                int charBase = MotionEvent.axisFromString("") + 1793882719;
                byte mask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int lengthOffset = -49 - (ViewConfiguration.getScrollBarSize() >> 8);
                short delta = (short) TextUtils.getCapsMode("", 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                String decoded = URLDecoder.decode(json,
                        decode(charBase, mask, lengthOffset, delta, -1549186961 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
                if (!TextUtils.isEmpty(decoded)) {
                    return new JSONObject(decoded);
                }
            } catch (Exception e) {
                String tag = decode(View.resolveSizeAndState(0, 0, 0) + 1793882720,
                        (byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                        (ViewConfiguration.getEdgeSlop() >> 16) - 49, (short) (KeyEvent.getMaxKeyCode() >> 16),
                        -1549187001 - (android.os.Process.myTid() >> 22)).intern();
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Logger.error(tag,
                        decode(1793882703 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                        (byte) Color.green(0), -49 - ExpandableListView.getPackedPositionType(0L),
                        (short) (ExpandableListView.getPackedPositionChild(0L) + 1),
                        (ViewConfiguration.getTapTimeout() >> 16) - 1549186957).intern(), e);
                break parse;
            }
            int step1 = index + 87;
            counter = step1 % 128;
            int parity1 = step1 % 2;
        }
        JSONObject object = new JSONObject();
        int step1 = counter + 69;
        index = step1 % 128;
        int parity1 = step1 % 2;
        return object;
    }

    /**
     * Stores the value later returned by getUrl.
     */
    public final void setUrl(String url) {
        int step = index + 79;
        counter = step % 128;
        int marker = step % 2 == 0 ? 19 : 67;
        this.url = url;
        if (marker != 19) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes whether the view currently has a window token under KEY_WINDOW_ATTACHED; a null view
     * leaves the object untouched, and a failed put is swallowed.
     */
    private static void putWindowState(JSONObject json, WebView webView) {
        int step = index + 23;
        int next = step % 128;
        counter = next;
        if ((step % 2 == 0 ? 87 : 80) == 80) {
            if ((webView != null ? 72 : 83) == 72) {
                next += 37;
                index = next % 128;
                int parity = next % 2;
                done: {
                    String stateKey;
                    boolean attached;
                    JSONException error;
                    resolved: {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            stateKey = MessageKeys.KEY_WINDOW_ATTACHED;
                            if ((webView.getWindowToken() != null ? 50 : 5) != 50) {
                                attached = false;
                                break resolved;
                            }
                        } catch (JSONException e) {
                            error = e;
                            break done;
                        }
                        int step1 = index + 13;
                        counter = step1 % 128;
                        int parity1 = step1 % 2;
                        attached = true;
                    }
                    try {
                        json.put(stateKey, attached);
                    } catch (JSONException e) {
                        error = e;
                    }
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getUrl(Object target) {
        int base = counter;
        int step = base + 103;
        index = step % 128;
        int parity = step % 2;
        String value = url;
        int step1 = base + 45;
        index = step1 % 128;
        if ((step1 % 2 != 0 ? 33 : 42) == 42) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string from the static byte or short table.
    private static String decode(int charBase, byte mask, int lengthOffset, short delta, int tableOffset) {
        // The length is limit plus lengthOffset; with limit 48 an offset of -49 gives -1, which
        // means the length is read from the table at key + tableOffset. The first character is
        // charBase + charKey, and each later one is the previous character plus ((table value +
        // delta) xor mask), reading the table backwards. A length of zero or less yields an empty
        // string.
        String result;
        synchronized (DecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = limit;
            int length = lengthOffset + base;
            int zero = 0;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                // The byte table is used whenever it is non-null; the short table is consulted
                // only when it is null.
                if (bytes != null) {
                    length = (byte) (bytes[key + tableOffset] + base);
                } else {
                    length = (short) (shortTable[key + tableOffset] + base);
                }
            }
            if (length > 0) {
                // The read position starts at the entry for the last character and counts down;
                // when the length came from the table, one is added to step past that length
                // entry.
                DecodeState.position = tableOffset + length - 2 + key + (fromTable != 0 ? 1 : zero);
                DecodeState.mask = mask;
                builder.append(DecodeState.current = (char) (charBase + charKey));
                DecodeState.previous = DecodeState.current;
                DecodeState.count = 1;
                while (DecodeState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeState.position--];
                        DecodeState.current = (char) (DecodeState.previous + ((byte) (value + delta) ^ DecodeState.mask));
                    } else {
                        short value = shortTable[DecodeState.position--];
                        DecodeState.current = (char) (DecodeState.previous + ((short) (value + delta) ^ DecodeState.mask));
                    }
                    builder.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Supplies the per-view value passed as t to send and dispatch; called each time a message is
     * relayed for a view.
     */
    public abstract T createParams(WebView webView);
}
