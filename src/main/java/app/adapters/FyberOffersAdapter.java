/*
 * Feeds a RecyclerView with offers appended in batches through addOffers. Binding loads the
 * offer's high-resolution thumbnail into the icon and fills in the title, the first offer type and
 * the teaser. The reward shown is the payout times the user's reward multiplier, formatted with
 * the stored currency pattern. Tapping a row opens the offer's link through the application
 * instance.
 */
package app.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.core2.SdkApplication;
import app.listeners2.ShareListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.lanvora.rewards.network.fyber.dto.FyberOffer;
import lanvora.sdk.utils.Prefs;

/**
 * Fyber: Offers list adapter.
 */
public class FyberOffersAdapter extends RecyclerView.Adapter {

    /**
     * Backing list owned by the adapter; only addOffers grows it.
     */
    public List<FyberOffer> offers;

    public ShareListener host;

    public FyberOffersAdapter(ShareListener host) {
        this.host = host;
        offers = new ArrayList<>();
    }

    /**
     * New items go on the end, so the inserted range starts at the old size: with 10 existing and
     * 5 new, the size becomes 15 and the range covers positions 10 to 14. If the list was empty
     * before the call, the two sizes match and no insert notification is sent.
     */
    public void addOffers(List<FyberOffer> newOffers) {
        offers.addAll(newOffers);
        if (offers.size() != newOffers.size()) {
            notifyItemRangeInserted(offers.size() - newOffers.size(), newOffers.size());
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FyberOfferViewHolder holder = (FyberOfferViewHolder) viewHolder;
        FyberOffer offer = offers.get(position);

        f.c.a.i_2 requestManager = f.c.a.b_2.e(holder.icon.getContext());
        Uri uri = Uri.parse(offer.getThumbnail().getHires());
        f.c.a.h_2 request = requestManager.i();
        request.F = uri;
        request.J = true;
        request.x(holder.icon);

        holder.title.setText(offer.getTitle());
        // Only the first offer type is shown; the list must hold at least one entry, or get(0)
        // throws.
        holder.type.setText(offer.getOfferTypes().get(0).getReadable());
        holder.teaser.setText(offer.getTeaser());

        // A missing pattern falls back to "##". A pattern with neither '.' nor '#' gets ".0"
        // appended, so "0" becomes "0.0" and always shows one decimal place.
        String format = Prefs.getInstance().getCurrencyToFormat();
        if (format == null) format = "##";
        if (!format.contains(".") && !format.contains("#")) format += ".0";

        DecimalFormat formatter = new DecimalFormat(format);
        // HALF_UP rounds ties away from zero: under "0.0", a value of 2.25 shows as "2.3" instead
        // of the default half-even result "2.2".
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        // The displayed reward is payout times the profile multiplier: a payout of 40 with
        // multiplier 1.5 gives 60.0, which "##" formats as "60".
        holder.reward.setText(formatter.format(offer.getPayout() * Prefs.getInstance().getMe().profile.rewardMultiplier));

        // The listener is reset on every bind so that a recycled row opens the offer it currently
        // shows.
        holder.itemView.setOnClickListener(view -> holder.onOfferClicked(offer, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        return new FyberOfferViewHolder(LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_fyber_offer, container, false));
    }

    /**
     * Looks up the row's views once at creation so that binds avoid repeated lookups.
     */
    public class FyberOfferViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ImageView icon;

        public TextView title;

        public TextView type;

        public TextView teaser;

        public TextView reward;

        public FyberOfferViewHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;
            this.icon = (ImageView) itemView.findViewById(R.id.fyber_item_icon);
            this.title = (TextView) itemView.findViewById(R.id.fyber_item_title);
            this.type = (TextView) itemView.findViewById(R.id.fyber_item_type);
            this.teaser = (TextView) itemView.findViewById(R.id.fyber_item_teaser);
            this.reward = (TextView) itemView.findViewById(R.id.fyber_item_reward);

        }

        /**
         * Opens the offer's link through the shared application instance.
         */
        public void onOfferClicked(FyberOffer offer, View view) {
            String link = offer.getLink();
            SdkApplication.instance.openUrl(link);
        }

    }
    
}
