/*
 * Searchable picker shown as a dialog fragment: it lists the options given to newInstance, narrows
 * them as the user types, and reports the tapped option to the caller. onCreateView builds the
 * list with OptionAdapter, which holds the same filteredOptions list as the fragment, so the text
 * watcher only has to refill that list and notify the adapter. A tap flows from the adapter's
 * listener to onOptionSelected, which dismisses and then calls the caller's listener. onStart
 * sizes the window through applyWindowLayout once the dialog exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.bean.AccountEditBean;

import keys.KeyBuilder;

import app.netutil.RequestParams;

import decoration.DividerDecoration;

import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionSearchDialogFragment extends DialogFragment {

    /**
     * 创建子列表选择框（针对下拉选项）
     */
    public static OptionSearchDialogFragment newInstance(String hint, List<AccountEditBean.Options> options, OnOptionSelectedListener listener) {
        // Sets hint, options and listener straight on the new fragment; a hint that
        // StringUtils.isEmpty accepts leaves the layout's own hint in place.
        OptionSearchDialogFragment fragment = new OptionSearchDialogFragment();
        fragment.hint = hint;
        fragment.options = options;
        fragment.listener = listener;
        return fragment;
    }

    // 选项列表
    public List<AccountEditBean.Options> options = new ArrayList<>();

    // 搜索框提示文字
    public String hint = "";
    /**
     * Working list shown by the adapter; refilled from options on each view creation and each text
     * change, and never replaced by another list.
     */
    public ArrayList<AccountEditBean.Options> filteredOptions = new ArrayList<>();
    public InputMethodManager inputMethodManager;
    public EditText searchInput;
    /**
     * Caller's callback; may be null, in which case a tap only closes the dialog.
     */
    public OnOptionSelectedListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.a);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature only takes effect before content is set, and the dialog has no
            // content yet at this point.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.R, container, false);
        searchInput = view.findViewById(R.id.h1);

        if (!StringUtils.isEmpty(hint)) {
            searchInput.setHint(hint);
        }
        // 关闭按钮点击
        ImageView closeButton = view.findViewById(R.id.f2);
        closeButton.setOnClickListener(prize -> onCloseClicked(prize));

        // 构造适配器
        RecyclerView recyclerView = view.findViewById(R.id.z3);

        // 软键盘管理器
        inputMethodManager = (InputMethodManager) getContext().getSystemService(KeyBuilder.build("", ""));

        // 列表滑到时，主动关闭软键盘，给用户正常操作体验
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hiding the keyboard only on drag, not on every scroll state, leaves it alone
                // during settling or programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动列表，可以在这里做一些事情，比如隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }
        });

        // 过滤后的选项列表
        filteredOptions.clear();
        // Each new view begins with the full, unfiltered list.
        filteredOptions.addAll(options);

        OptionAdapter adapter = new OptionAdapter(getContext());
        // 点击选项时，回调选中结果
        adapter.setOnOptionSelectedListener(options -> onOptionSelected(options));
        // 列表下划线
        RecyclerView.ItemDecoration decoration = new DividerDecoration.Builder(getContext()).color(Color.parseColor(KeyBuilder.build("", ""))).size(RequestParams.dpToPx(0.5f)).build();
        recyclerView.addItemDecoration(decoration);
        // The adapter keeps this same list object, so later clear and add calls on filteredOptions
        // change what it shows once it is notified.
        adapter.setItems(filteredOptions);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 监听搜索框的内容变化
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本变化之前的处理（可选）
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本变化时的处理（可选）
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取用户输入的搜索关键词
                String key = s.toString().toLowerCase();

                /**
                 * 根据关键词过滤选项
                 * */
                filteredOptions.clear();
                for (AccountEditBean.Options option :
                        options) {
                    String subValueTitle = option.getName().toLowerCase();
                    String subValueValue = option.getValue().toLowerCase();
                    // Matches on either the displayed name or the underlying value, both
                    // lowercased like the key.
                    if (subValueTitle.contains(key) || subValueValue.contains(key)) {
                        filteredOptions.add(option);
                    }
                }
                // notifyDataSetChanged redraws all rows, because one filter pass may add and
                // remove any number of items.
                adapter.notifyDataSetChanged();
            }
        });


        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The layout is applied here because the dialog window exists by onStart.
            applyWindowLayout(window);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(AccountEditBean.Options option);
    }

    public void applyWindowLayout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();

        if( params != null ) {
            // Example: if the screen width is 1080 and dpToPx(32.0f) returns 96, the window is 984
            // wide and (int)(1080 * 1.4) = 1512 tall; the height follows the screen width, not the
            // screen height.
            params.width = RequestParams.getScreenWidth() - RequestParams.dpToPx(32.0f);
            // 支持全面屏
            params.height = (int)( RequestParams.getScreenWidth()*1.4);
            window.setAttributes(params);

            // 提前设置 NavigationBar的颜色逻辑
            window.setNavigationBarColor(getResources().getColor(R.color.o));
        }

        // 支持全面屏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.color.v);
    }

    private void onOptionSelected(AccountEditBean.Options option) {
        // 回调选中逻辑
        dismiss();
        if( listener != null ) {
            listener.onOptionSelected(option);
        }
    }

    // 适配器
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        public final LayoutInflater inflater;
        public final Context context;
        /**
         * Separate from the fragment's own listener; onCreateView sets it to forward taps into
         * onOptionSelected.
         */
        public OnOptionSelectedListener listener;
        public ArrayList<AccountEditBean.Options> items;

        public OptionAdapter(Context context) {
            this.items = new ArrayList<>();
            this.listener = null;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.J, parent, false);
            return new OptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            AccountEditBean.Options item = items.get(position);
            holder.nameView.setText(item.getName());

            // 设置item项的点击回调
            holder.itemView.setOnClickListener(s -> onItemClicked(item, s));
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
            this.listener = listener;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.B4);
                TextView valueView = itemView.findViewById(R.id.C4);
            }
        }

        private void onItemClicked(AccountEditBean.Options item, View s) {
            if (listener != null) {
                listener.onOptionSelected(item);
            }
        }
        // 设置选项数据
        public void setItems(ArrayList<AccountEditBean.Options> value) {
            // Stores the given list reference and redraws every row.
            items = value;
            notifyDataSetChanged();
        }
    }

    private void onCloseClicked(View prize) {
        dismiss();
    }
}
