package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdazo.app.coin.manager.CoinManager;
import com.nx.tools.shell.UnityRequest;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import server.CashOutServer;

/**
 * The host's part: does what the Unity game does. Robolectric creates App from the manifest; this
 * starts the backend stand-in, points CoinManager (requests, config, reports) at it, starts the
 * player-activity stand-in (which hands itself to UnityRequest), then runs each command of -Dgame
 * ("name arg arg; name ...") on UnityRequest by name, printing its return value, each message the
 * code sends to the game and each activity or dialog that opens with its visible texts; -Dshot=DIR
 * saves a PNG of the screen after each command (see {@link Start}). The tests build on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {

    protected CashOutServer server;
    protected UnityPlayerActivity game;
    /** Drives the game's activity through its lifecycle, as the system does. */
    protected ActivityController<UnityPlayerActivity> gameLifecycle;
    /** Activities the host has started, in order. */
    protected final List<Activity> activities = new ArrayList<>();
    private final Set<Dialog> seenDialogs = Collections.newSetFromMap(new IdentityHashMap<>());
    private int seenMessages;

    @Before
    @SuppressWarnings("unchecked")
    public void startGame() throws Exception {
        // the system would install the manifest's content providers before the app starts; Robolectric leaves it to the host
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        server = new CashOutServer();
        configure(server);
        server.start();
        CoinManager.getInstance().setRequestUrl(server.url()).setConfigDomain(server.configUrl())
                .setReportDomain(server.url() + "/events").setAdOfferDomain(server.url() + "/offer")
                .setAdReportDomain(server.url() + "/offer/report/");
        seenMessages = UnityPlayer.sentMessages().size();
        gameLifecycle = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = gameLifecycle.get();
        activities.add(game);
        settle();
    }

    /** For a test to set the server up before the game starts. */
    protected void configure(CashOutServer server) {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Calls a UnityRequest method as the game does, its arguments turned into the parameters' types. */
    protected Object call(String... nameAndArgs) throws Exception {
        String[] args = Arrays.copyOfRange(nameAndArgs, 1, nameAndArgs.length);
        for (Method method : UnityRequest.class.getMethods()) {
            if (method.getName().equals(nameAndArgs[0]) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(method.getParameterTypes()[i], args[i]);
                }
                Object result = method.invoke(null, values);
                settle();
                return result;
            }
        }
        throw new IllegalArgumentException("no UnityRequest." + nameAndArgs[0] + " with " + args.length + " arguments");
    }

    private static Object convert(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    /**
     * Runs the main thread (100 ms of its clock a round) and lets the network answer, starting each
     * activity the app asks for, until a few rounds pass with nothing to run and no new request.
     */
    protected void settle() {
        int quiet = 0;
        int requests = -1;
        for (int round = 0; round < 100 && quiet < 10; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
            int now = server.requests().size();
            quiet = next == null && now == requests && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            requests = now;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup(new Bundle()).get());
        } catch (ClassNotFoundException e) {
            System.out.println("  (no activity " + intent.getComponent().getClassName() + ")");
        }
    }

    /** The activity on top. */
    protected Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing() && !activities.get(i).isDestroyed()) {
                return activities.get(i);
            }
        }
        return game;
    }

    /** The top activity's window. */
    protected View screen() {
        return top().getWindow().getDecorView();
    }

    /** A finger down and up on a view (for views that listen to touches). */
    protected static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The arguments of the messages sent to the game from this one on. */
    protected static List<String> heard(int from) {
        List<String> heard = new ArrayList<>();
        for (UnityPlayer.Message message : UnityPlayer.sentMessages().subList(from, UnityPlayer.sentMessages().size())) {
            heard.add(message.argument);
        }
        return heard;
    }

    /** Dialogs showing now. */
    protected List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** The visible texts under a view, in layout order; a web view gives its page's address. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            texts.add(shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected void report() {
        List<UnityPlayer.Message> messages = UnityPlayer.sentMessages();
        for (UnityPlayer.Message message : messages.subList(seenMessages, messages.size())) {
            System.out.println("  to game: " + message.gameObject + "." + message.method + "(" + message.argument + ")");
        }
        seenMessages = messages.size();
        Activity top = top();
        System.out.println("  screen: " + top.getClass().getSimpleName() + " " + texts(top.getWindow().getDecorView()));
        for (Dialog dialog : dialogs()) {
            if (seenDialogs.add(dialog)) {
                System.out.println("  dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    protected void shot(File file) throws IOException {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
