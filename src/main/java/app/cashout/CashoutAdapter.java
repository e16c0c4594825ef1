package app.cashout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import app.cashout.listener.CashoutListener;
import app.core2.SdkApplication;
import lanvora.sdk.protobuf.CashoutOption;
import lanvora.sdk.utils.Prefs;

/**
 * Grid of the cash-out options last fetched (SdkApplication.cashoutOptions). Tapping an option
 * opens its selection; its info icon, shown when it has gift card info, opens that info.
 */
public class CashoutAdapter extends RecyclerView.Adapter<CashoutAdapter.OptionViewHolder> {

    public final CashoutListener listener;
    public final List<CashoutOption> options = new ArrayList<>();

    public CashoutAdapter(CashoutListener listener) {
        this.listener = listener;
        if (SdkApplication.cashoutOptions != null) {
            options.addAll(SdkApplication.cashoutOptions);
        }
    }

    /**
     * The name an option is shown and reported under.
     */
    public static String labelFor(CashoutOption option) {
        return option.getLabel();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_out_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        CashoutOption option = options.get(position);
        holder.labelView.setText(labelFor(option));
        String pattern = Prefs.getInstance().getCurrencyToFormat();
        holder.costView.setText(pattern == null ? String.valueOf(option.getCost())
                : new DecimalFormat(pattern).format(option.getCost()));
        Glide.with(holder.itemView).load(option.getIconUrl()).into(holder.iconView);
        holder.itemView.setOnClickListener(v -> listener.showOptions(Collections.singletonList(option)));
        holder.infoView.setVisibility(option.getGiftCardInfo().isEmpty() ? View.GONE : View.VISIBLE);
        holder.infoView.setOnClickListener(v -> listener.showInfo(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final TextView costView;
        public final ImageView infoView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.cash_out_item_icon);
            labelView = itemView.findViewById(R.id.cash_out_item_label);
            costView = itemView.findViewById(R.id.cash_out_item_cost);
            infoView = itemView.findViewById(R.id.cash_out_item_info);
        }
    }
}
