/*
 * Shows recommended apps in a RecyclerView, with an optional header view that takes position 0 and
 * pushes every item down by one. Each row binds an icon through Picasso, a title, a description
 * chosen by the device locale, and an action button styled by whether the app is installed. When
 * the button is released, launchOrDownload sends a report through EasyConfig's exception listener
 * and then either opens the installed package or starts an intent built from the download URL. The
 * static mode field is shared by all instances and picks which report call is made.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.squareup.picasso.Picasso;

import app.netutil.RequestParams;

import keys.KeyBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import utils.StringUtils;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Static, so each new adapter overwrites it for every instance; 0 or 1 selects one of the two
     * report calls, and any other value sends no report.
     */
    public static int mode;

    public final Context context;
    public View headerView;

    public ArrayList<RecommendBean> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public RecommendAdapter(Context context, ArrayList<RecommendBean> items, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.mode = mode;

        // Field initializers run before the constructor body, so this lowercased locale replaces
        // the value set at the declaration below; onBindViewHolder uses it for text alignment and
        // for choosing a description.
        this.locale = context.getResources().getConfiguration().locale.toString().toLowerCase();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header takes adapter position 0, so items from then on are bound at position minus
        // one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // With a header, the count is one higher: 5 items give 6 positions.
        if (headerView == null) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only for position 0 while a header is set; every other position is
        // item type 1.
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public String locale = KeyBuilder.build("", "");

    /**
     * With isInstall true and a launch intent available, sends a report and starts the package. A
     * missing launch intent falls back to the download branch; that recursive call passes false,
     * so it runs only once. The download branch does nothing for an empty URL and prints and
     * swallows any exception, for example when no activity can handle the intent.
     */
    public static void launchOrDownload(Context context, String packageName, String downloadURL, boolean isInstall) {
        if (isInstall) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                HashMap<String, Object> data = new HashMap<>();
                data.put(KeyBuilder.build("", ""), packageName);
                data.put(KeyBuilder.build("", ""), KeyBuilder.build("", ""));
                if (mode == 0) {
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), data);
                } else if (mode == 1) {
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), data);
                }
                context.startActivity(intent);
            } else {
                launchOrDownload(context, packageName, downloadURL, false);
            }
        } else {
            try {
                if (!RequestParams.isEmpty(downloadURL)) {
                    // The URL goes through RequestParams.encodeUrlPart before it is parsed into
                    // the Uri that the intent carries.
                    String encoded = RequestParams.encodeUrlPart(downloadURL);
                    HashMap<String, Object> data = new HashMap<>();
                    data.put(KeyBuilder.build("", ""), packageName);
                    data.put(KeyBuilder.build("", ""), KeyBuilder.build("", ""));
                    if (mode == 0) {
                        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), data);
                    } else if (mode == 1) {
                        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), data);
                    }
                    Uri uri = Uri.parse(encoded);
                    Intent intent = new Intent(KeyBuilder.build("", ""), uri);
                    // NEW_TASK is required when startActivity is called from a Context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view is shown as given and has nothing to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        RecommendBean recommend;
        if (headerView != null) {
            // With a header, position 1 maps to item 0; a position past the list returns without
            // binding.
            if (position - 1 >= items.size()) {
                return;
            } else {
                recommend = items.get(position - 1);
            }
        } else {
            recommend = items.get(position);
        }
        if (recommend != null) {
            // Right-aligns the title when the lowercased locale contains a fixed key.
            if (locale.contains(KeyBuilder.build("", ""))) {
                itemViewHolder.titleView.setGravity(Gravity.RIGHT);
            }
            {
                String url = recommend.getIconUrl();
                // Empty icon URLs skip Picasso; the same mipmap is used as both the placeholder
                // and the error image.
                if (!StringUtils.isEmpty(url)) {
                    Picasso.get()
                            .load(url)
                            .placeholder(R.mipmap.h)
                            .error(R.mipmap.h)
                            .into(itemViewHolder.iconView);
                }
            }
            {
                itemViewHolder.titleView.setText(recommend.getTitle());
            }
            {
                String enDescription = "";
                String localeDescription = "";
                // In each entry, the fallback text is checked before the locale, and the loop
                // stops at the first entry whose language is contained in the locale. Example:
                // locale "fr_fr" with entries ["de", "fr"] stops at "fr" and uses its text; with
                // no match, the fallback text is used, or an empty string if there is none.
                for (RecommendBean.ContentBean content : recommend.getContent()) {
                    if (content.getLanguage().contains(KeyBuilder.build("", "")))
                        enDescription = content.getText();
                    if (locale.contains(content.getLanguage())) {
                        localeDescription = content.getText();
                        break;
                    }
                }
                if (localeDescription.equals("")) {
                    localeDescription = enDescription;
                }
                itemViewHolder.descView.setText(localeDescription);
            }
            // Installed apps get the open-style text, color and background; all others get the
            // download style.
            if (recommend.isInstall()) {
                itemViewHolder.actionView.setText(context.getString(R.string.q0));
                itemViewHolder.actionView.setTextColor(context.getResources().getColor(R.color.e));
                itemViewHolder.actionView.setBackground(context.getResources().getDrawable(R.drawable.q));
            } else {
                itemViewHolder.actionView.setText(context.getString(R.string.p0));
                itemViewHolder.actionView.setTextColor(context.getResources().getColor(R.color.w));
                itemViewHolder.actionView.setBackground(context.getResources().getDrawable(R.drawable.p));
            }
            // Returning true consumes every touch event, so only ACTION_UP triggers the action,
            // after the button scales back from 0.9. A new listener is set on each bind, so it
            // always captures the RecommendBean for the current position.
            itemViewHolder.actionView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            itemViewHolder.actionView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                            itemViewHolder.actionView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            itemViewHolder.actionView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                            // The static accessors give this anonymous class the adapter's
                            // context.
                            RecommendAdapter.launchOrDownload(RecommendAdapter.getContext(RecommendAdapter.this), recommend.getPackageName(), recommend.getDownload(), recommend.isInstall());
                            break;
                        }
                    }
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single header view is reused for type 0; every item row is inflated from the item
        // layout without being attached to the parent.
        if (headerView != null && viewType == 0)
            return new ItemViewHolder(headerView);
        return new ItemViewHolder(inflater.inflate(R.layout.I, parent, false));
    }

    /**
     * For the header, all four view fields stay null, which is why onBindViewHolder returns early
     * for type 0.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public TextView actionView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header view has no item children to bind
            if (itemView == RecommendAdapter.getHeaderView(RecommendAdapter.this)) {
                return;
            }
            iconView = itemView.findViewById(R.id.a2);
            titleView = itemView.findViewById(R.id.b2);
            descView = itemView.findViewById(R.id.Z1);
            actionView = itemView.findViewById(R.id.Y1);
        }
    }

    /**
     * Static accessor called from the anonymous touch listener.
     */
    public static Context getContext(RecommendAdapter param) {
        return param.context;
    }

    /**
     * Static accessor that ItemViewHolder uses to detect the header.
     */
    public static View getHeaderView(RecommendAdapter param) {
        return param.headerView;
    }
}
