/*
 * Presents app recommendations drawn from the configured RecommendBean list. The constructor sets
 * the layout, reports an event through the exception listener, then finds the views and fills
 * them. initContent skips the running app's own package, shows the first remaining entry as the
 * featured app and lists the rest in a RecyclerView, sorted so that apps not installed come first.
 * The featured button's touch handler animates the button and calls launchApp, which either starts
 * the installed app or opens its download link, reporting each action through the same listener. A
 * section with nothing to show is hidden.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.netutil.RequestParams;
import app.ui2.RecommendAdapter;

import imaging.ImageTransform;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import keys.KeyBuilder;

import utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RecommendDialog extends Dialog {
    /**
     * The featured entry: the first bean whose package differs from this app's; null when there is
     * none.
     */
    public RecommendBean recommend;
    public Context context;

    /**
     * Every other non-self bean, in list order; this same list object is handed to the adapter.
     */
    public ArrayList<RecommendBean> recommendList = new ArrayList();

    public ImageView closeView;
    public TextView titleView;
    public LinearLayout recommendLayout;
    public ImageView iconView;
    public TextView nameView;
    public TextView contentView;
    public TextView installButton;
    public RecyclerView recyclerView;
    public LinearLayout listLayout;


    public RecommendDialog(@NonNull Context context) {
        super(context);


        setContentView(R.layout.s);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());

        this.context = context;

        // Reports an event with no data map each time the dialog is constructed.
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.text("", ""), null);

        initViews();
        initContent();
    }

    public final void initViews() {
        closeView = (ImageView) findViewById(R.id.F0);
        titleView = (TextView) findViewById(R.id.A3);
        recommendLayout = (LinearLayout) findViewById(R.id.P0);
        iconView = (ImageView) findViewById(R.id.N0);
        nameView = (TextView) findViewById(R.id.O0);
        contentView = (TextView) findViewById(R.id.M0);
        installButton = (TextView) findViewById(R.id.L0);
        recyclerView = (RecyclerView) findViewById(R.id.Y0);
        listLayout = (LinearLayout) findViewById(R.id.a1);

        // A RecyclerView lays out no items without a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.text("", ""), null);
                dismiss();
            }
        });


    }

    public final void initContent() {
        // The language string is the lowercased locale, for example "en_us"; a null locale leaves
        // it empty.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = "";
        if (locale != null)
            language = locale.toString().toLowerCase();

        // When the language contains a built marker, the X0 view is mirrored horizontally and the
        // name is right-aligned.
        if (language.contains(KeyBuilder.text("", ""))) {
            findViewById(R.id.X0).setScaleX(-1);
            nameView.setGravity(Gravity.RIGHT);
        }

        String text1 = context.getString(R.string.m0);
        // The title resource is parsed as HTML so that markup in it is rendered.
        titleView.setText(Html.fromHtml(text1));

        String selfPackageName = context.getPackageName();

        // decoded values are not used
        KeyBuilder.text("", "");
        KeyBuilder.text("", "");

        String lang = "";
        String content;

        List<RecommendBean> recommendBeans = EasyConfig.getInstance().getRecommendBeans();
        // Given [self, A, B, C], A becomes the featured entry and the list becomes [B, C]; entries
        // equal to this app's package are dropped. getPackageName must not be null.
        for (RecommendBean bean : recommendBeans) {
            if (!bean.getPackageName().equals(selfPackageName)) {
                if (recommend == null) {
                    recommend = bean;
                    continue;
                }

                recommendList.add(bean);
            }
        }

        if (recommend != null) {

            String iconUrl = recommend.getIconUrl();
            // A blank icon URL skips loading and leaves the icon view as the layout sets it;
            // otherwise the same mipmap is shown as the placeholder while loading and on error.
            if (!StringUtils.isBlank(iconUrl)) {
                RequestCreator rc = Picasso.get().load(iconUrl).transform(new ImageTransform());
                rc.placeholder(R.mipmap.h).error(R.mipmap.h).into(iconView);
            }

            nameView.setText(recommend.getTitle());
            content = "";

            // content takes the text of the first entry whose language code appears in the device
            // language, and the scan stops there. lang holds the latest entry seen that contains
            // the built marker. For example, device "fr_fr" with entries [en, fr] picks fr,
            // because "fr_fr" contains "fr".
            for (RecommendBean.ContentBean cb : recommend.getContent()) {
                if (cb.getLanguage().contains(KeyBuilder.text("", ""))) {
                    lang = cb.getText();
                }
                if (language.contains(cb.getLanguage())) {
                    content = cb.getText();
                    break;
                }
            }
            // When no entry matched, the fallback text is used, and it is still "" if no entry
            // contained the marker.
            if (content.equals("")) {
                content = lang;
            }
            contentView.setText(content);

            // The featured bean's install flag is used as stored; sortByInstalled updates only the
            // beans in recommendList.
            if (recommend.isInstall()) {
                installButton.setText(context.getString(R.string.q0));
            } else {
                installButton.setText(context.getString(R.string.p0));
            }

            // Returning true consumes every event, so ACTION_UP acts as the click: launchApp runs
            // on each lift, wherever the finger ends. ACTION_CANCEL only restores the scale.
            installButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            installButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();

                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            installButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                            launchApp(context, recommend.getPackageName(), recommend.getDownload(), recommend.isInstall());
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                            installButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                            break;
                        }
                        default:
                    }
                    return true;
                }
            });
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        if (recommendList.size() > 0) {

            sortByInstalled();
            RecommendAdapter adapter = new RecommendAdapter(context, recommendList, 0);
            recyclerView.setAdapter(adapter);
        } else {
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the app when it is marked installed and has a launch intent; otherwise it opens the
     * download link. Both paths report an event with the package name before starting an activity.
     */
    public static void launchApp(Context context, String packageName, String download, boolean isInstall) {
        if (isInstall) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(KeyBuilder.text("", ""), packageName);
                map.put(KeyBuilder.text("", ""), KeyBuilder.text("", ""));
                EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.text("", ""), map);
                context.startActivity(launchIntent);
            } else {
                // No launch intent is available, so the call falls back to the download path;
                // passing false means this recursion happens at most once.
                launchApp(context, packageName, download, false);
            }
        } else {
            try {
                // An empty download link does nothing. Any exception while encoding, parsing or
                // starting the activity is printed and swallowed.
                if (!RequestParams.isEmpty(download)) {
                    download = RequestParams.encodeUrlPart(download);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(KeyBuilder.text("", ""), packageName);
                    map.put(KeyBuilder.text("", ""), KeyBuilder.text("", ""));
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.text("", ""), map);

                    Uri uri = Uri.parse(download);
                    Intent launchBrowse = new Intent(KeyBuilder.text("", ""), uri);
                    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                    launchBrowse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchBrowse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getPackageInfo throws for a package it cannot find; the exception is caught and the method
     * returns false.
     */
    public final boolean isInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * A stable partition: apps not installed come first and installed apps after, each group
     * keeping its order, and every bean's install flag is updated. For example, [A installed, B, C
     * installed] becomes [B, A, C].
     */
    public final void sortByInstalled() {
        List<RecommendBean> installList = new ArrayList<>();
        List<RecommendBean> notInstallList = new ArrayList<>();
        for (RecommendBean bean : recommendList) {
            if (isInstalled(context, bean.getPackageName())) {
                bean.setInstall(true);
                installList.add(bean);
            } else {
                bean.setInstall(false);
                notInstallList.add(bean);
            }
        }
        // The list is cleared and refilled in place, so the reference the adapter receives stays
        // valid.
        recommendList.clear();
        recommendList.addAll(notInstallList);
        recommendList.addAll(installList);
    }


}
