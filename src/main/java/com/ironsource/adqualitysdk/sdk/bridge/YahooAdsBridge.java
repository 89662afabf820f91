/*
 * Gives a bridge layer access to Yahoo Ads SDK objects. getHandlers maps runtime-built names to
 * handlers that call the public static getters, and findClass maps a runtime-built class name to a
 * Yahoo Ads class. Each public getter hands the real SDK call, such as
 * InterstitialAd.getPlacementId or AdContent.getMetadata, to a private read helper. Every getter
 * and helper also advances two shared static counters, seed and cursor, modulo 128. The parity of
 * each new value picks the branch taken, so one call's outcome depends on the order of all earlier
 * calls. getX builds the names by XOR-ing runs of the static char table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.yahoo.ads.AdContent;
import com.yahoo.ads.AdSession;
import com.yahoo.ads.CreativeInfo;
import com.yahoo.ads.DataStore;
import com.yahoo.ads.SDKInfo;
import com.yahoo.ads.Waterfall;
import com.yahoo.ads.WaterfallResult;
import com.yahoo.ads.YASAds;
import com.yahoo.ads.inlineplacement.InlineAdAdapter;
import com.yahoo.ads.inlineplacement.InlineAdView;
import com.yahoo.ads.interstitialplacement.InterstitialAd;
import com.yahoo.ads.interstitialplacement.InterstitialAdAdapter;
import com.yahoo.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.yahoo.ads.interstitialvastadapter.VASTActivity;
import com.yahoo.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.yahoo.ads.interstitialwebadapter.WebViewActivity;
import com.yahoo.ads.support.YASActivity;
import com.yahoo.ads.support.YASPlacement;
import com.yahoo.ads.vastcontroller.VASTController;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.webcontroller.WebController;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.YASAdsMRAIDWebView;
import com.yahoo.ads.webview.YASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides getVersion, findClass and getHandlers from BridgeBase. Everything else is static and
 * shares the class-level counters and string table, so all instances see the same state.
 */
public final class YahooAdsBridge extends BridgeBase {
	// Flow state that decides which calls return normally and which throw.
	private static int cursor;
	/**
	 * seed starts at 1 and cursor at 0. Each update stores a nonnegative sum modulo 128, so both
	 * stay in 0..127. For example, a first call to getVersion computes 1 + 29 = 30 into cursor,
	 * then 30 + 45 = 75 into seed.
	 */
	private static int seed = 1;
	/**
	 * getX reads this table at offset + position for each output char, so every offset plus length
	 * used by callers must stay below 1004, or the read throws ArrayIndexOutOfBoundsException.
	 */
	private static char[] table;
	/**
	 * A 64-bit multiplier that getX multiplies by the char position. The char cast in getX keeps
	 * only the low 16 bits of the combined XOR.
	 */
	private static long key;
	static {
		try {
			// Unpacks the encoded string table.
			char[] chars = new char[1004];
			// ISO-8859-1 turns each literal char into one byte, and asCharBuffer pairs bytes
			// big-endian (ByteBuffer's default order), so filling 1004 chars consumes 2008 bytes.
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1004);
			table = chars;
			key = 4098565314495772966L;
		} catch (Throwable x$s) {
			// rethrow lets the checked UnsupportedEncodingException from getBytes leave the static
			// initializer undeclared. The outer throw only tells javac that the block ends here.
			throw rethrow(x$s);
		}
	}

	public YahooAdsBridge(String name) {
		super(name);
	}

	/**
	 * Wraps YASAds.getSDKInfo behind a counter update. With seed at 1, cursor becomes 110, then
	 * seed becomes (110 + 91) % 128 = 73, and the odd sum 201 takes the branch that returns info.
	 */
	private static SDKInfo getSdkInfo() {
		int step = seed + 109;
		cursor = step % 128;
		SDKInfo info = YASAds.getSDKInfo();
		step = cursor + 91;
		seed = step % 128;
		if (step % 2 == 0) {
			int fault = 47 / 0;
		}
		return info;
	}

	/**
	 * Sets cursor from seed before the helper runs. readInlineAdSession then rewrites cursor, and
	 * the final seed update reads that rewritten value, so the returned session depends on the
	 * helper's counter step too.
	 */
	public static AdSession getInlineAdSession(InlineAdView view) {
		int step = seed + 51;
		cursor = step % 128;
		AdSession session = readInlineAdSession(view);
		step = cursor + 5;
		seed = step % 128;
		if (step % 2 != 0) {
			return session;
		}
		throw null;
	}

	/**
	 * Adds no parity check of its own. Any branching happens inside readVastAdContent, after which
	 * this method just advances seed from the helper's cursor.
	 */
	public static AdContent getVastAdContent(InterstitialVASTAdapter adapter) {
		int step = seed + 105;
		cursor = step % 128;
		AdContent content = readVastAdContent(adapter);
		step = cursor + 99;
		seed = step % 128;
		return content;
	}

	/**
	 * Two parity checks surround the helper call, both on cursor + offset. The second check reads
	 * the cursor that readCreativeId has just written, so the id comes back only when both sums
	 * are odd.
	 */
	public static String getCreativeId(CreativeInfo info) {
		int step = cursor + 11;
		seed = step % 128;
		if (step % 2 != 0) {
			String id = readCreativeId(info);
			step = cursor + 41;
			seed = step % 128;
			if (step % 2 != 0) {
				return id;
			}
			throw null;
		}
		readCreativeId(info);
		throw null;
	}

	/**
	 * The parity check on cursor + 85 comes before the helper, which runs its own check on cursor
	 * + 41 after seed has been rewritten here.
	 */
	public static AdContent getWebAdContent(InterstitialWebAdapter adapter) {
		int step = cursor + 85;
		seed = step % 128;
		if (step % 2 != 0) {
			return readWebAdContent(adapter);
		}
		readWebAdContent(adapter);
		throw null;
	}

	@Override
	public final String getVersion() {
		int step = seed + 29;
		cursor = step % 128;
		String version = YASAds.getSDKInfo().version;
		step = cursor + 45;
		seed = step % 128;
		return version;
	}

	/**
	 * The first check reads cursor. The second reads the seed that readPlacementCreativeInfo has
	 * just set, so the helper's update feeds this method's final decision.
	 */
	public static CreativeInfo getPlacementCreativeInfo(YASPlacement placement) {
		int step = cursor + 67;
		seed = step % 128;
		if (step % 2 != 0) {
			CreativeInfo info = readPlacementCreativeInfo(placement);
			step = seed + 71;
			cursor = step % 128;
			if (step % 2 == 0) {
				return info;
			}
			throw null;
		}
		readPlacementCreativeInfo(placement);
		throw null;
	}

	/**
	 * Public entry to getSdkInfo, used by one of the handlers in getHandlers. Its branch is chosen
	 * by the parity of seed + 111.
	 */
	public static SDKInfo loadSdkInfo() {
		int step = seed + 111;
		cursor = step % 128;
		if (step % 2 == 0) {
			SDKInfo info = getSdkInfo();
			step = seed + 61;
			cursor = step % 128;
			return info;
		}
		getSdkInfo();
		throw null;
	}

	/**
	 * Delegates to readInlinePlacementId only on the branch where seed + 125 is even. The helper
	 * then applies its own odd check on cursor + 79.
	 */
	public static String getInlinePlacementId(InlineAdView view) {
		int step = seed + 125;
		cursor = step % 128;
		if (step % 2 == 0) {
			return readInlinePlacementId(view);
		}
		readInlinePlacementId(view);
		throw null;
	}

	/**
	 * Returns the interstitial's session through readAdSession when cursor + 73 is odd. The
	 * helper's check on cursor + 17 then decides the outcome.
	 */
	public static AdSession getInterstitialAdSession(InterstitialAd ad) {
		int step = cursor + 73;
		seed = step % 128;
		if (step % 2 != 0) {
			return readAdSession(ad);
		}
		readAdSession(ad);
		throw null;
	}

	@Override
	public final Class findClass(String className) {
		int step = cursor + 91;
		seed = step % 128;
		// The whole lookup runs only when cursor + 91 is odd.
		if (step % 2 != 0) {
			int index = 21;
			// break lookup jumps past the index = -1 reset below and keeps the index just chosen.
			// A plain break out of the switch falls into the reset, so an unmatched name ends at
			// -1 and yields null.
			lookup: {
				switch (className.hashCode()) {
					case -1985702360:
						// Equal hash codes do not prove equal strings, so each case still compares
						// full contents. intern only canonicalizes the decoded string and does not
						// change the result of equals.
						if (className.equals(getX(15 - View.resolveSize(0, 0),
								(char) (TextUtils.indexOf("", "", 0) + 26712),
								(ViewConfiguration.getFadingEdgeLength() >> 16) + 44).intern())) {
							int branchStep = seed + 87;
							cursor = branchStep % 128;
							// The parity of seed + 87 chooses index 5 or 2, so this name resolves
							// to VASTActivity or WebViewActivity depending on earlier calls.
							index = branchStep % 2 != 0 ? 5 : 2;
							break lookup;
						}
						break;
					case -1930600868: {
						int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17;
						char mask = (char) (KeyEvent.getMaxKeyCode() >> 16);
						float distance = PointF.length(0.0F, 0.0F);
						if (className.equals(getX(length, mask,
								625 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)).intern())) {
							index = 29;
							break lookup;
						}
						break;
					}
					case -1863073574: {
						// Index is assigned before the comparison. A mismatch still reaches the -1
						// reset, so 20 survives only on a match.
						index = 20;
						int length = 12 - KeyEvent.keyCodeFromString("");
						float minVolume = AudioTrack.getMinVolume();
						if (className.equals(getX(length,
								(char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 43416),
								TextUtils.indexOf("", "", 0) + 487).intern())) {
							break lookup;
						}
						break;
					}
					case -1684405659: {
						long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
						int length = 7 - Long.compare(zoomTimeout, 0L);
						char mask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 27394);
						long uptime = SystemClock.uptimeMillis();
						if (className.equals(getX(length, mask, Long.compare(uptime, 0L) + 473).intern())) {
							index = 18;
							break lookup;
						}
						break;
					}
					case -1628275736:
						if (className.equals(getX(7 - View.MeasureSpec.getSize(0),
								(char) ExpandableListView.getPackedPositionGroup(0L),
								TextUtils.indexOf("", '0', 0) + 481).intern())) {
							index = 19;
							break lookup;
						}
						break;
					case -1275452944:
						if (className.equals(getX(TextUtils.lastIndexOf("", '0') + 14,
								(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
								(ViewConfiguration.getEdgeSlop() >> 16) + 678).intern())) {
							index = 32;
							break lookup;
						}
						break;
					case -1205394009:
						if (className.equals(getX((ViewConfiguration.getWindowTouchSlop() >> 8) + 18,
								(char) (View.MeasureSpec.getMode(0) + 19248),
								(ViewConfiguration.getTapTimeout() >> 16) + 291).intern())) {
							index = 10;
							break lookup;
						}
						break;
					case -1041559633:
						if (className.equals(getX(14 - TextUtils.lastIndexOf("", '0', 0, 0),
								(char) (View.getDefaultSize(0, 0) + 26016),
								720 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
							index = 35;
							break lookup;
						}
						break;
					case -934975289:
						// As with case 20 above, the early assignment of 22 survives only when the
						// equals check succeeds.
						index = 22;
						if (className.equals(getX(23 - KeyEvent.keyCodeFromString(""),
								(char) (MotionEvent.axisFromString("") + 1),
								515 - View.MeasureSpec.getSize(0)).intern())) {
							break lookup;
						}
						break;
					case -744650788: {
						int length = 22 - Color.blue(0);
						char mask = (char) TextUtils.getTrimmedLength("");
						long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
						if (className.equals(getX(length, mask, Long.compare(packedChild, 0L) + 657).intern())) {
							index = 31;
							break lookup;
						}
						break;
					}
					case -716864842: {
						// 24 is set ahead of the test but survives only on a match, which yields
						// AdContent.
						index = 24;
						long cpuTime = android.os.Process.getElapsedCpuTime();
						if (className.equals(getX(Long.compare(cpuTime, 0L) + 8,
								(char) (Color.argb(0, 0, 0, 0) + 16107),
								553 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
							break lookup;
						}
						break;
					}
					case -709745342: {
						float distance = PointF.length(0.0F, 0.0F);
						long cpuTime = android.os.Process.getElapsedCpuTime();
						if (className.equals(getX(33 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
								(char) (Long.compare(cpuTime, 0L) - 1),
								-16777205 - Color.rgb(0, 0, 0)).intern())) {
							index = 1;
							break lookup;
						}
						break;
					}
					case -550936197:
						if (className.equals(getX(TextUtils.getOffsetAfter("", 0) + 12,
								(char) (android.os.Process.myPid() >> 22),
								111 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
							index = 4;
							break lookup;
						}
						break;
					case -498709917:
						if (className.equals(getX(22 - TextUtils.getCapsMode("", 0, 0),
								(char) (33882 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
								423 - View.resolveSize(0, 0)).intern())) {
							index = 16;
							break lookup;
						}
						break;
					case -305273429:
						if (className.equals(getX(50 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
								(char) ExpandableListView.getPackedPositionGroup(0L),
								123 - TextUtils.indexOf("", "")).intern())) {
							index = 5;
							break lookup;
						}
						break;
					case -127691628:
						if (className.equals(getX(TextUtils.indexOf("", '0', 0) + 30,
								(char) (15793 - TextUtils.indexOf("", "", 0)),
								(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 445).intern())) {
							index = 17;
							break lookup;
						}
						break;
					case -94572171: {
						int length = TextUtils.lastIndexOf("", '0', 0) + 41;
						char mask = (char) (27053 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
						float friction = ViewConfiguration.getScrollFriction();
						if (className.equals(getX(length, mask,
								(friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 308).intern())) {
							index = 11;
							break lookup;
						}
						break;
					}
					case 19250561: {
						int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 12;
						long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
						long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
						if (className.equals(getX(length, (char) (Long.compare(packedChild, 0L) + 51720),
								238 - Long.compare(zoomTimeout, 0L)).intern())) {
							index = 8;
							break lookup;
						}
						break;
					}
					case 60535239: {
						long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						if (className.equals(getX(Long.compare(actionKeyTimeout, 0L) + 21,
								(char) KeyEvent.normalizeMetaState(0), 580 - Color.green(0)).intern())) {
							index = 27;
							break lookup;
						}
						break;
					}
					case 250475836: {
						int length = 41 - TextUtils.lastIndexOf("", '0');
						char mask = (char) View.combineMeasuredStates(0, 0);
						float friction = ViewConfiguration.getScrollFriction();
						if (className.equals(getX(length, mask,
								250 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)).intern())) {
							index = 9;
							break lookup;
						}
						break;
					}
					case 282975770: {
						int length = 51 - MotionEvent.axisFromString("");
						char mask = (char) Color.blue(0);
						long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (className.equals(getX(length, mask, 59 - Long.compare(packedGroup, 0L)).intern())) {
							index = 3;
							break lookup;
						}
						break;
					}
					case 316592339:
						if (className.equals(getX((ViewConfiguration.getTouchSlop() >> 8) + 9,
								(char) (10724 - ExpandableListView.getPackedPositionChild(0L)),
								562 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
							index = 25;
							break lookup;
						}
						break;
					case 320151695:
						if (className.equals(getX(13 - ImageFormat.getBitsPerPixel(0),
								(char) View.MeasureSpec.getSize(0),
								(ViewConfiguration.getPressedStateDuration() >> 16) + 409).intern())) {
							index = 15;
							break lookup;
						}
						break;
					case 562184145: {
						int length = 43 - (ViewConfiguration.getEdgeSlop() >> 16);
						char mask = (char) (View.resolveSize(0, 0) + 59529);
						long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (className.equals(getX(length, mask, Long.compare(packedGroup, 0L) + 194).intern())) {
							index = 7;
							break lookup;
						}
						break;
					}
					case 658170611: {
						long uptime = SystemClock.uptimeMillis();
						if (className.equals(getX(16 - Long.compare(uptime, 0L),
								(char) (24886 - View.resolveSizeAndState(0, 0, 0)),
								(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 538).intern())) {
							index = 23;
							break lookup;
						}
						break;
					}
					case 791823967: {
						long threadTime = SystemClock.currentThreadTimeMillis();
						int length = Long.compare(threadTime, -1L) + 20;
						char mask = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
						long threadTimeAgain = SystemClock.currentThreadTimeMillis();
						if (className.equals(getX(length, mask, 174 - Long.compare(threadTimeAgain, -1L)).intern())) {
							index = 6;
							break lookup;
						}
						break;
					}
					case 1082677956: {
						float complexValue = TypedValue.complexToFloat(0);
						if (className.equals(getX(21 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
								(char) (35098 - (ViewConfiguration.getLongPressTimeout() >> 16)),
								TextUtils.getOffsetAfter("", 0) + 691).intern())) {
							index = 33;
							break lookup;
						}
						break;
					}
					case 1229221076: {
						long threadTime = SystemClock.currentThreadTimeMillis();
						long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (className.equals(getX(Long.compare(threadTime, -1L) + 12,
								(char) (Long.compare(packedGroup, 0L) + 30186),
								TextUtils.getTrimmedLength("") + 736).intern())) {
							index = 36;
							break lookup;
						}
						break;
					}
					case 1327838359: {
						int length = 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
						long uptime = SystemClock.uptimeMillis();
						long uptimeAgain = SystemClock.uptimeMillis();
						if (className.equals(getX(length, (char) (1 - Long.compare(uptime, 0L)),
								603 - Long.compare(uptimeAgain, 0L)).intern())) {
							index = 28;
							break lookup;
						}
						break;
					}
					case 1376601446: {
						int length = TextUtils.lastIndexOf("", '0', 0, 0) + 36;
						long cpuTime = android.os.Process.getElapsedCpuTime();
						long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						if (className.equals(getX(length, (char) (42356 - Long.compare(cpuTime, 0L)),
								363 - Long.compare(actionKeyTimeout, 0L)).intern())) {
							int branchStep = seed + 109;
							cursor = branchStep % 128;
							index = 13;
							break lookup;
						}
						break;
					}
					case 1580628368: {
						int length = 16 - ExpandableListView.getPackedPositionGroup(0L);
						float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						float distance = PointF.length(0.0F, 0.0F);
						if (className.equals(getX(length,
								(char) (52761 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
								499 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)).intern())) {
							// No index is assigned here, so a match keeps the initial value 21 and
							// resolves to InlineAdView.InlineAdListener.
							break lookup;
						}
						break;
					}
					case 1629516599: {
						int length = View.resolveSizeAndState(0, 0, 0) + 9;
						long threadTime = SystemClock.currentThreadTimeMillis();
						long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
						if (className.equals(getX(length, (char) (Long.compare(threadTime, -1L) + 40267),
								Long.compare(packedChild, 0L) + 572).intern())) {
							index = 26;
							break lookup;
						}
						break;
					}
					case 1715070728:
						if (className.equals(getX((ViewConfiguration.getWindowTouchSlop() >> 8) + 14,
								(char) (KeyEvent.getMaxKeyCode() >> 16),
								642 - KeyEvent.keyCodeFromString("")).intern())) {
							int branchStep = cursor + 23;
							seed = branchStep % 128;
							index = branchStep % 2 == 0 ? 39 : 30;
							break lookup;
						}
						break;
					case 1790335218:
						if (className.equals(getX((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9,
								(char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24110),
								712 - ExpandableListView.getPackedPositionType(0L)).intern())) {
							index = 34;
							break lookup;
						}
						break;
					case 1836825076:
						if (className.equals(getX(TextUtils.getCapsMode("", 0, 0) + 13,
								(char) (TextUtils.indexOf("", "") + 21739),
								348 - TextUtils.indexOf("", '0')).intern())) {
							int branchStep = seed + 123;
							cursor = branchStep % 128;
							index = branchStep % 2 != 0 ? 70 : 12;
							break lookup;
						}
						break;
					case 1942105373:
						if (className.equals(getX(AndroidCharacter.getMirror('0') - 36,
								(char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
								396 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
							int branchStep = seed + 3;
							cursor = branchStep % 128;
							index = 14;
							break lookup;
						}
						break;
					case 2105422458: {
						int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11;
						char mask = (char) (TextUtils.getTrimmedLength("") + 904);
						float distance = PointF.length(0.0F, 0.0F);
						if (className.equals(getX(length, mask,
								distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1).intern())) {
							int branchStep = seed + 43;
							cursor = branchStep % 128;
							index = 0;
							break lookup;
						}
						break;
					}
					default:
						break;
				}
				// Reached by every case whose equals check failed and by the default branch.
				index = -1;
			}
			// Several index pairs map to the same class because some names share a target. For
			// example, both 0 and 1 give YASActivity.
			switch (index) {
				case 0:
				case 1:
					return YASActivity.class;
				case 2:
				case 3:
					return WebViewActivity.class;
				case 4:
				case 5:
					return VASTActivity.class;
				case 6:
				case 7:
					return MRAIDExpandedActivity.class;
				case 8:
				case 9:
					return InlineAdView.class;
				case 10:
				case 11:
					return YASAdsMRAIDWebView.class;
				case 12:
				case 13:
					return YASAdsWebView.class;
				case 14:
					return CreativeInfo.class;
				case 15:
					return InterstitialAd.class;
				case 16:
					return InterstitialAd.InterstitialAdListener.class;
				case 17:
					return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
				case 18:
					return YASAds.class;
				case 19:
					return SDKInfo.class;
				case 20:
					return YASPlacement.class;
				case 21:
					return InlineAdView.InlineAdListener.class;
				case 22:
					return InlineAdAdapter.InlineAdAdapterListener.class;
				case 23:
					return InlineAdAdapter.class;
				case 24:
					return AdContent.class;
				case 25: {
					// The only mapping that also advances the shared counters before returning,
					// setting seed to (cursor + 99) % 128.
					Class<AdSession> sessionClass = AdSession.class;
					int branchStep = cursor + 99;
					seed = branchStep % 128;
					return sessionClass;
				}
				case 26:
					return DataStore.class;
				case 27:
					return InterstitialWebAdapter.class;
				case 28:
					return InterstitialVASTAdapter.class;
				case 29:
					return YASActivity.YASActivityConfig.class;
				case 30:
					return VASTController.class;
				case 31:
					return VASTController.VASTControllerListener.class;
				case 32:
					return WebController.class;
				case 33:
					return WebController.WebControllerListener.class;
				case 34:
					return Waterfall.class;
				case 35:
					return WaterfallResult.class;
				case 36:
					return VASTVideoView.class;
				// Covers -1 from a failed match and any index with no case here.
				default:
					return null;
			}
		}
		className.hashCode();
		throw null;
	}

	/**
	 * Reads the site id through readSiteId. On the path that returns, seed and then cursor are
	 * advanced from each other's values.
	 */
	public static String getSiteId() {
		int step = cursor + 111;
		seed = step % 128;
		if (step % 2 != 0) {
			String siteId = readSiteId();
			step = seed + 17;
			cursor = step % 128;
			if (step % 2 != 0) {
				int fault = 3 / 0;
			}
			return siteId;
		}
		readSiteId();
		throw null;
	}

	/**
	 * The even flag is taken from cursor + 61 before readContentText runs, so that helper's own
	 * counter update cannot change this method's branch.
	 */
	public static String getContent(AdContent content) {
		int step = cursor + 61;
		seed = step % 128;
		boolean even = step % 2 == 0;
		String text = readContentText(content);
		if (even) {
			int fault = 84 / 0;
		}
		step = seed + 87;
		cursor = step % 128;
		return text;
	}

	/**
	 * Reads the placement id first, then returns it only when cursor + 63 is odd. cursor at that
	 * point is the value readPlacementId left behind.
	 */
	public static String getInterstitialPlacementId(InterstitialAd ad) {
		int step = seed + 7;
		cursor = step % 128;
		String placementId = readPlacementId(ad);
		step = cursor + 63;
		seed = step % 128;
		if (step % 2 != 0) {
			return placementId;
		}
		throw null;
	}

	/**
	 * Passes the map from readMetadata along as is, with no copy or wrapping in this method.
	 */
	public static Map getContentMetadata(AdContent content) {
		int step = seed + 25;
		cursor = step % 128;
		if (step % 2 == 0) {
			Map<String, Object> metadata = readMetadata(content);
			step = cursor + 93;
			seed = step % 128;
			return metadata;
		}
		readMetadata(content);
		throw null;
	}

	/**
	 * Like getCreativeId, the first check reads cursor. The second reads seed after
	 * readDemandSource has rewritten it.
	 */
	public static String getDemandSource(CreativeInfo info) {
		int step = cursor + 99;
		seed = step % 128;
		if (step % 2 != 0) {
			String demandSource = readDemandSource(info);
			step = seed + 69;
			cursor = step % 128;
			if (step % 2 == 0) {
				return demandSource;
			}
			throw null;
		}
		readDemandSource(info);
		throw null;
	}

	/**
	 * The listener is registered inside applyListener before any parity decision here, so the
	 * controller already holds it whichever branch follows.
	 */
	public static void setVastListener(VASTController controller, VASTController.VASTControllerListener listener) {
		int step = seed + 67;
		cursor = step % 128;
		applyListener(controller, listener);
		step = seed + 33;
		cursor = step % 128;
		if (step % 2 == 0) {
			return;
		}
		throw null;
	}

	/**
	 * Calls the static YASAds.getSiteId on both branches. Only the even seed + 51 branch hands the
	 * value back.
	 */
	private static String readSiteId() {
		int step = seed + 51;
		cursor = step % 128;
		if (step % 2 == 0) {
			return YASAds.getSiteId();
		}
		YASAds.getSiteId();
		throw null;
	}

	@Override
	public final Map<String, MethodHandler> getHandlers() {
		Map<String, MethodHandler> handlers = new HashMap<>();
		int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 9;
		float friction = ViewConfiguration.getScrollFriction();
		char mask = (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1);
		// This handler and the next ignore args and take no input.
		handlers.put(getX(length, mask, Color.blue(0) + 749).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getSiteId();
			}
		});
		int infoLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10;
		char infoMask = (char) (61260 - TextUtils.lastIndexOf("", '0'));
		long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		handlers.put(getX(infoLength, infoMask, 759 - Long.compare(actionKeyTimeout, 0L)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.loadSdkInfo();
			}
		});
		handlers.put(getX(View.combineMeasuredStates(0, 0) + 26, (char) (36140 - TextUtils.indexOf("", '0', 0, 0)),
				768 - KeyEvent.keyCodeFromString("")).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				// args.get(0) must be an InterstitialAd. The same cast appears in the session
				// handler below.
				return YahooAdsBridge.getInterstitialPlacementId((InterstitialAd) args.get(0));
			}
		});
		handlers.put(getX(-16777192 - Color.rgb(0, 0, 0),
				(char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13374),
				TextUtils.lastIndexOf("", '0') + 795).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getInterstitialAdSession((InterstitialAd) args.get(0));
			}
		});
		handlers.put(getX(20 - TextUtils.indexOf("", ""), (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
				818 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getInlinePlacementId((InlineAdView) args.get(0));
			}
		});
		long elapsedRealtime = SystemClock.elapsedRealtime();
		int sessionLength = Long.compare(elapsedRealtime, 0L) + 17;
		char sessionMask = (char) ((android.os.Process.myTid() >> 22) + 32492);
		long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
		handlers.put(getX(sessionLength, sessionMask, 837 - Long.compare(packedChild, 0L)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				// Inline handlers expect an InlineAdView at position 0.
				return YahooAdsBridge.getInlineAdSession((InlineAdView) args.get(0));
			}
		});
		long cpuTime = android.os.Process.getElapsedCpuTime();
		int creativeLength = Long.compare(cpuTime, 0L) + 14;
		char creativeMask = (char) (-1 - TextUtils.indexOf("", '0', 0));
		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		handlers.put(getX(creativeLength, creativeMask, 857 - Long.compare(zoomTimeout, 0L)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				// The CreativeInfo this returns is what the creative-id and demand-source handlers
				// below expect as their argument.
				return YahooAdsBridge.getPlacementCreativeInfo((YASPlacement) args.get(0));
			}
		});
		handlers.put(getX(61 - AndroidCharacter.getMirror('0'),
				(char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 52202),
				870 - TextUtils.indexOf("", '0', 0)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getCreativeId((CreativeInfo) args.get(0));
			}
		});
		long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
		handlers.put(getX(16 - Long.compare(zoomTimeoutAgain, 0L), (char) TextUtils.getOffsetBefore("", 0),
				884 - View.MeasureSpec.getMode(0)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getDemandSource((CreativeInfo) args.get(0));
			}
		});
		handlers.put(getX((ViewConfiguration.getWindowTouchSlop() >> 8) + 31, (char) Gravity.getAbsoluteGravity(0, 0),
				TextUtils.getOffsetAfter("", 0) + 899).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				// The web and VAST content handlers each return an AdContent, which the
				// content-text and metadata handlers then accept at position 0.
				return YahooAdsBridge.getWebAdContent((InterstitialWebAdapter) args.get(0));
			}
		});
		handlers.put(getX(28 - View.resolveSizeAndState(0, 0, 0), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				TextUtils.lastIndexOf("", '0', 0, 0) + 931).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getVastAdContent((InterstitialVASTAdapter) args.get(0));
			}
		});
		handlers.put(getX(10 - TextUtils.getTrimmedLength(""), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
				958 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getContent((AdContent) args.get(0));
			}
		});
		handlers.put(getX(11 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) TextUtils.indexOf("", "", 0),
				968 - TextUtils.getTrimmedLength("")).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				return YahooAdsBridge.getContentMetadata((AdContent) args.get(0));
			}
		});
		handlers.put(getX(25 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) Color.blue(0),
				979 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, CallContext callback) {
				// Needs two args, the controller at 0 and the listener at 1. It returns null
				// because setVastListener has no result.
				YahooAdsBridge.setVastListener((VASTController) args.get(0), (VASTController.VASTControllerListener) args.get(1));
				return null;
			}
		});
		// The finished map is returned only when seed + 55 is even.
		int step = seed + 55;
		cursor = step % 128;
		if (step % 2 == 0) {
			return handlers;
		}
		throw null;
	}

	/**
	 * Both counter updates read cursor, which is not changed between them. The second parity, of
	 * cursor + 17, decides whether the session is returned.
	 */
	private static AdSession readAdSession(InterstitialAd ad) {
		int step = cursor + 109;
		seed = step % 128;
		AdSession session = ad.getAdSession();
		step = cursor + 17;
		seed = step % 128;
		if (step % 2 != 0) {
			return session;
		}
		throw null;
	}

	private static String readPlacementId(InterstitialAd ad) {
		int step = cursor + 45;
		seed = step % 128;
		// The branch flag is fixed before getPlacementId is called, so the SDK call always happens
		// first.
		boolean even = step % 2 == 0;
		String placementId = ad.getPlacementId();
		if (even) {
			int fault = 78 / 0;
		}
		return placementId;
	}

	private static String readContentText(AdContent content) {
		int step = cursor + 81;
		seed = step % 128;
		// The odd branch reads content and then advances seed from cursor + 9.
		if (step % 2 != 0) {
			String text = content.getContent();
			step = cursor + 9;
			seed = step % 128;
			return text;
		}
		content.getContent();
		throw null;
	}

	private static void applyListener(VASTController controller, VASTController.VASTControllerListener listener) {
		int step = seed + 103;
		cursor = step % 128;
		// The flag comes from seed + 103 before setListener runs. The even branch advances cursor
		// again from seed + 77.
		boolean even = step % 2 == 0;
		controller.setListener(listener);
		if (even) {
			step = seed + 77;
			cursor = step % 128;
			return;
		}
		throw null;
	}

	private static String readDemandSource(CreativeInfo info) {
		int step = cursor + 9;
		seed = step % 128;
		// Returns the demand source straight from CreativeInfo when cursor + 9 is odd.
		if (step % 2 != 0) {
			return info.getDemandSource();
		}
		info.getDemandSource();
		throw null;
	}

	// Decodes a run of the string table starting at the given offset.
	private static String getX(int length, char mask, int offset) {
		// DecoderState.lock serializes decoding because DecoderState.index is a single shared loop
		// index. Two unlocked threads would overwrite each other's position.
		synchronized (DecoderState.lock) {
			// Length 0 gives an empty string at once. A negative length throws
			// NegativeArraySizeException here.
			char[] chars = new char[length];
			DecoderState.index = 0;
			while (true) {
				int position = DecoderState.index;
				if (position >= length) {
					return new String(chars);
				}
				// The XOR is computed in long and then cut to a char. At position 0 the product
				// position * key is 0, so the first char is table[offset] ^ mask alone.
				chars[position] = (char) (int) (YahooAdsBridge.table[offset + position] ^ position * key ^ mask);
				position++;
				// Writing the position back to the shared index is what advances the loop. The
				// loop ends only when the check above sees position >= length.
				DecoderState.index = position;
			}
		}
	}

	private static AdContent readWebAdContent(InterstitialWebAdapter adapter) {
		int step = cursor + 41;
		seed = step % 128;
		// The odd branch also advances seed from cursor + 113 before returning the content.
		if (step % 2 != 0) {
			AdContent content = adapter.getAdContent();
			step = cursor + 113;
			seed = step % 128;
			return content;
		}
		adapter.getAdContent();
		throw null;
	}

	private static String readInlinePlacementId(InlineAdView view) {
		int step = seed + 91;
		cursor = step % 128;
		// getPlacementId is called before the parity test, so the SDK call always runs.
		String placementId = view.getPlacementId();
		step = cursor + 79;
		seed = step % 128;
		if (step % 2 != 0) {
			return placementId;
		}
		throw null;
	}

	private static String readCreativeId(CreativeInfo info) {
		int step = seed + 105;
		cursor = step % 128;
		// The even branch returns the creative id directly.
		if (step % 2 == 0) {
			return info.getCreativeId();
		}
		info.getCreativeId();
		throw null;
	}

	/**
	 * Has no parity branch and returns the session once it has advanced cursor twice from seed.
	 */
	private static AdSession readInlineAdSession(InlineAdView view) {
		int step = seed + 5;
		cursor = step % 128;
		AdSession session = view.getAdSession();
		step = seed + 73;
		cursor = step % 128;
		return session;
	}

	private static CreativeInfo readPlacementCreativeInfo(YASPlacement placement) {
		int step = cursor + 33;
		seed = step % 128;
		// The flag is taken before getCreativeInfo runs. The later update sets cursor from seed +
		// 7.
		boolean even = step % 2 == 0;
		CreativeInfo info = placement.getCreativeInfo();
		if (even) {
			int fault = 52 / 0;
		}
		step = seed + 7;
		cursor = step % 128;
		return info;
	}

	private static AdContent readVastAdContent(InterstitialVASTAdapter adapter) {
		int step = seed + 35;
		cursor = step % 128;
		// Here the odd value of seed + 35 is the flagged case, the opposite sense from the sibling
		// helpers that flag even values.
		boolean odd = step % 2 != 0;
		AdContent content = adapter.getAdContent();
		if (odd) {
			int fault = 44 / 0;
		}
		step = cursor + 125;
		seed = step % 128;
		return content;
	}

	private static Map<String, Object> readMetadata(AdContent content) {
		int step = cursor + 35;
		seed = step % 128;
		// An odd cursor + 35 returns the metadata map directly from AdContent.
		if (step % 2 != 0) {
			return content.getMetadata();
		}
		content.getMetadata();
		throw null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked Throwable propagate without a throws clause at
		// the call site. The declared RuntimeException return type exists only so callers can
		// write throw rethrow(x).
		throw (T) thrown;
	}
}
