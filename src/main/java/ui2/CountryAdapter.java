/*
 * Binds each country entry to a row with its name, a flag loaded by Picasso and a check mark. Each
 * row's code is compared, ignoring case, with the one selected code held in the adapter. A tap
 * replaces that code, redraws every row so only the new row shows checked, and reports the country
 * and currency codes to the listener.
 */
package ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Country list of CountrySelectDialog: flag and name per row; a tap marks the row and reports it. */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    public interface OnCountryClickListener {
        void onCountryClick(String countryCode, String currencyCode);
    }

    public final Context context;
    public final List<CountryListBean.CountriesMessage> countries;
    public String selectedCountryCode;
    public OnCountryClickListener listener;

    public CountryAdapter(Context context, String selectedCountryCode, List<CountryListBean.CountriesMessage> countries) {
        this.context = context;
        // Null becomes empty, so equalsIgnoreCase below is never called on null; an empty code
        // matches no country that has a non-empty code.
        this.selectedCountryCode = selectedCountryCode == null ? "" : selectedCountryCode;
        // A null list becomes an empty one, giving zero rows. A given list is kept as it is, so
        // later changes to it need a notify call.
        this.countries = countries == null ? new ArrayList<>() : countries;
    }

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryListBean.CountriesMessage country = countries.get(position);
        holder.nameView.setText(country.getCountryName());
        String flagUrl = country.getNationalFlagUrl();
        if (flagUrl != null && !flagUrl.isEmpty()) {
            Picasso.get().load(flagUrl).into(holder.flagView);
        } else {
            // Rows are reused, so clearing the image keeps a previous country's flag off a row
            // that has no flag URL.
            holder.flagView.setImageDrawable(null);
        }
        boolean selected = selectedCountryCode.equalsIgnoreCase(country.getCountryCode());
        holder.itemView.setSelected(selected);
        // INVISIBLE keeps the check's space, so names line up whether or not a row is selected.
        holder.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // A null code is stored as empty so the field stays non-null, but the listener still
            // gets the raw value.
            selectedCountryCode = country.getCountryCode() == null ? "" : country.getCountryCode();
            // The whole list is redrawn because the previously checked row's position is not
            // tracked.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onCountryClick(country.getCountryCode(), country.getCurrencyCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flagView;
        public final TextView nameView;
        public final ImageView checkView;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.country_flag);
            nameView = itemView.findViewById(R.id.country_name);
            checkView = itemView.findViewById(R.id.country_check);
        }
    }
}
