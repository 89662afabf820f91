/*
 * Binds each OrderBean in the list to an item_order row by position. Each row shows the channel
 * icon and name, the currency with the formatted amount, the time, and the state's text and color,
 * and a tap opens WithDrawInfoActivity for that order. The list is read at bind time, so changes
 * to it appear only after the adapter is notified.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.util.TransferUtil;

import java.util.List;

import app.statusbar.WithdrawUtil;

/**
 * The rows of one cash-out history tab: channel, amount, time and state; a tap opens the order.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    public final Context context;
    public final Activity activity;
    public final List<OrderBean> orders;

    public OrderAdapter(Context context, Activity activity, List<OrderBean> orders) {
        this.context = context;
        this.activity = activity;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false, because RecyclerView attaches
        // rows itself.
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderBean order = orders.get(position);
        WithdrawUtil.showChannelIcon(holder.channelIcon, order.getChannel());
        holder.channelText.setText(order.getChannel());
        // An empty currency code falls back to TransferUtil.getMonetaryUnit(). A code of "USD"
        // shows "USD", then a space, then the amount formatted by getMoneyByFormat with false.
        String unit = order.getCurrencyCode().equals("") ? TransferUtil.getMonetaryUnit() : order.getCurrencyCode();
        holder.amountText.setText(unit + " " + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false));
        holder.timeText.setText(order.getTime());
        // The text comes from the state's string resource id and the color from its color value,
        // both supplied by the order's state.
        holder.stateText.setText(order.getOrderState().getStrId());
        holder.stateText.setTextColor(order.getOrderState().getColor());
        // The listener captures this position's order, so rebinding a recycled holder replaces it
        // with the new row's order.
        holder.itemView.setOnClickListener(v -> WithDrawInfoActivity.start(activity, order));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Finds the five views by id once per inflated row, so binding doesn't search for them again.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {

        public final ImageView channelIcon;
        public final TextView channelText;
        public final TextView amountText;
        public final TextView timeText;
        public final TextView stateText;

        public OrderHolder(View itemView) {
            super(itemView);
            channelIcon = itemView.findViewById(R.id.order_channel_icon);
            channelText = itemView.findViewById(R.id.order_channel);
            amountText = itemView.findViewById(R.id.order_amount);
            timeText = itemView.findViewById(R.id.order_time);
            stateText = itemView.findViewById(R.id.order_state);
        }
    }
}
