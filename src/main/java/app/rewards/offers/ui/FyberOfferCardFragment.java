/*
 * Builds one offer card from a serialized offer passed in the fragment arguments, and opens that
 * offer's link when the card is tapped. onCreateView takes its dependencies from the shared
 * component in ComponentHolder, reads a list of trending offer ids from remote config, fills the
 * text views, starts the thumbnail load and shows the trending icon only when the offer's id is in
 * that list. onOfferClicked reads the offer, category and coin text that onCreateView set, so it
 * only works once the view has been created.
 */
package app.rewards.offers.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lanvora.rewards.network.fyber.dto.FyberOffer;

import f.c.a.b_2;
import f.c.a.h_2;
import f.c.a.m.u.k_2;
import f.c.a.q.e_2;
import dagger.internal.Preconditions;
import f.h.z1;
import app.R;
import app.rewards.offers.ComponentHolder;

import app.di.AppComponentImpl;
import app.network.AnalyticsTracker;
import app.network.ExternalNavigator;
import app.sdk.user.TopPickConfig;

import java.util.HashSet;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FyberOfferCardFragment extends Fragment {

  /**
   * Set from the "EXTRA_OFFER" argument in onCreateView; onOfferClicked reads its id and link
   * again.
   */
  public FyberOffer offer;
  public TextView coinValueView;
  public TextView titleView;
  public TextView descriptionView;
  public ImageView imageView;
  public ImageView trendingIcon;
  public CardView card;
  /**
   * Comes from "EXTRA_PAGER_TYPE" and is appended to "carousel_offers_clicked_", so a missing
   * argument gives "carousel_offers_clicked_null".
   */
  public String category;

  /**
   * Although marked for injection, these three fields are assigned in onCreateView from the
   * component, so they are null until the view has been created.
   */
  @Inject
  public AnalyticsTracker analytics;

  @Inject
  public ExternalNavigator navigator;

  @Inject
  public TopPickConfig remoteConfig;

  public FyberOfferCardFragment() {
    // Required empty public constructor
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_offer_card, container, false);

    // The cast needs the held component to be an AppComponentImpl; any other implementation throws
    // ClassCastException here.
    AppComponentImpl service = (AppComponentImpl) ComponentHolder.getInstance().component;
    AnalyticsTracker analyticsTracker = service.parentComponent.getDeviceInfo();
    // A null dependency throws a NullPointerException with this message, so view creation stops.
    Preconditions.checkNotNull(analyticsTracker,
        "Cannot return null from a non-@Nullable component method");
    this.analytics = analyticsTracker;
    ExternalNavigator externalNavigator = service.parentComponent.getCacheManager();
    Preconditions.checkNotNull(externalNavigator,
        "Cannot return null from a non-@Nullable component method");
    this.navigator = externalNavigator;
    this.remoteConfig = service.repositoryProvider.get();

    // Expects comma-separated numeric ids, and the whitespace around each id is trimmed, so "12,
    // 34" yields {12, 34}. An empty entry is skipped; a non-numeric entry makes parseLong throw,
    // and the card view is not created.
    String[] strings = remoteConfig.configStore.getString("trending_offers").split(",");
    // A set collapses duplicate ids, and the lookup further down is a single contains call.
    HashSet<Long> trendingOfferIds = new HashSet<>();
    for (String str : strings) {
      if (!str.trim().isEmpty()) {
        trendingOfferIds.add(Long.parseLong(str.trim()));
      }
    }

    coinValueView = view.findViewById(R.id.fragment_offer_card_coin_value);
    titleView = view.findViewById(R.id.fragment_offer_card_title);
    descriptionView = view.findViewById(R.id.fragment_offer_card_description);
    imageView = view.findViewById(R.id.fragment_offer_card_image);
    trendingIcon = view.findViewById(R.id.trendingIcon);

    // getArguments() must be non-null; if "EXTRA_OFFER" is absent, offer is null and the first use
    // of it on the next lines throws.
    offer = (FyberOffer) getArguments().getSerializable("EXTRA_OFFER");
    getArguments().getInt("EXTRA_CARD_INDEX");
    getArguments().getInt("EXTRA_PAGER_INDEX");
    category = getArguments().getString("EXTRA_PAGER_TYPE");

    // A payout of 50 becomes "+50"; onOfferClicked strips the "+" again when it reports the coin
    // value.
    coinValueView.setText(String.format(Locale.getDefault(), "+%d", offer.getPayout()));
    titleView.setText(offer.getTitle());
    descriptionView.setText(offer.getTeaser());
    // The high-resolution thumbnail URL goes into the main builder, and a second builder with the
    // low-resolution URL is stored on it before the options are applied and imageView is set as
    // the target.
    h_2 requestBuilder = b_2.c(getContext()).g(this)
        .k(offer.getThumbnail().getHires());
    requestBuilder.H = b_2.c(getContext()).g(this).k(offer.getThumbnail().getLowres());
    requestBuilder
        .a(e_2.t(k_2.c_3))
        .a((e_2) new e_2().f(R.drawable.ic_answer_icon))
        .x(imageView);

    card = view.findViewById(R.id.fragment_offer_card_card);

    // The id is boxed as a Long because the set holds Long values and contains compares with
    // equals, so an Integer with the same value would never match.
    trendingIcon.setVisibility(
        trendingOfferIds.contains(Long.valueOf(offer.getOfferID())) ? View.VISIBLE : View.GONE);

    // The listener is attached last, after offer and category are set, because the click handler
    // reads both.
    card.setOnClickListener(this::onOfferClicked);
    return view;
  }

  public void onOfferClicked(View view) {
    Bundle bundle = new Bundle();
    // "+50" is reported as "50".
    bundle.putString("coin_value", coinValueView.getText().toString().replace("+", ""));
    bundle.putString("offer_id", String.valueOf(offer.getOfferID()));
    bundle.putString("category_type", category);
    analytics.firebaseAnalytics.a_5.zza("card_fyber_clicked", bundle);
    z1.F("carousel_offers_clicked_" + category, category);
    // When there is no link, an error event with no bundle is sent instead of opening a tab.
    if (offer != null && offer.getLink() != null) {
      navigator.openCustomTab(getActivity(), Uri.parse(offer.getLink()));
    } else {
      analytics.firebaseAnalytics.a_5.zza("error_offer_link_is_null_carousel_offers_clicked",
          (Bundle) null);
    }
  }
}
