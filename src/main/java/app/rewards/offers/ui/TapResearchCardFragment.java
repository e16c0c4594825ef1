/*
 * Builds the survey card with a fixed title, description, colours and header, then asks the survey
 * manager for a placement. On success it shows the maximum payout; on failure it hides the coin
 * views and sends an error event. In both cases it tells a RewardsOffersFragment parent to hide
 * its loading state. onViewCreated resizes the image to the measured header height after the first
 * layout pass. A tap shows the parent's loading, sends a click event and opens the survey wall,
 * which hides loading again in its callback. onDestroy disposes the placement subscription.
 */
package app.rewards.offers.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.lanvora.rewards.views.ElevationImageView;
import com.tapr.sdk.TRPlacement;

import dagger.internal.Preconditions;
import f.h.z1;
import app.R;
import app.rewards.offers.ComponentHolder;

import app.di.AppComponentImpl;
import app.sdk.user.SurveyManager;
import app.network.AnalyticsTracker;

import h.c.f0.e.e.a0;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TapResearchCardFragment extends Fragment {

  /**
   * Like tapResearchService, this field is assigned in onCreateView rather than before it, so it
   * is null until the view is created.
   */
  @Inject
  public AnalyticsTracker analytics;
  @Inject
  public SurveyManager tapResearchService;
  public TextView coinValueView;
  public ImageView coinIcon;
  public TextView titleView;
  public TextView descriptionView;
  public ImageView imageView;
  public View topBackground;
  public View coinBackground;
  public CardView card;
  /**
   * Holds the placement request started in onCreateView so that onDestroy can dispose it; it is
   * null before that.
   */
  public Disposable offerSubscription;

  public TapResearchCardFragment() {
    // Required empty public constructor
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_offer_card, container, false);

    // The cast needs the held component to be an AppComponentImpl, otherwise it throws
    // ClassCastException.
    AppComponentImpl service = (AppComponentImpl) ComponentHolder.getInstance().component;
    AnalyticsTracker analyticsTracker = service.parentComponent.getDeviceInfo();
    Preconditions.checkNotNull(analyticsTracker,
        "Cannot return null from a non-@Nullable component method");
    this.analytics = analyticsTracker;
    this.tapResearchService = service.settingsProvider.get();
    Preconditions.checkNotNull(service.parentComponent.getPrefs(),
        "Cannot return null from a non-@Nullable component method");

    coinValueView = view.findViewById(R.id.fragment_offer_card_coin_value);
    coinIcon = view.findViewById(R.id.coinIcon);
    titleView = view.findViewById(R.id.fragment_offer_card_title);
    descriptionView = view.findViewById(R.id.fragment_offer_card_description);
    imageView = view.findViewById(R.id.fragment_offer_card_image);
    topBackground = view.findViewById(R.id.fragment_offer_card_top_background);
    coinBackground = view.findViewById(R.id.fragment_offer_coin_background);
    card = view.findViewById(R.id.fragment_offer_card_card);

    // getActivity() is dereferenced here, so this relies on the fragment being attached while its
    // view is created.
    ViewCompat.setBackgroundTintList(coinBackground,
        getActivity().getResources().getColorStateList(R.color.tapResearchBalanceBg));
    coinValueView.setTextColor(
        getResources().getColor(R.color.tapResearchOfferItemCoinText));
    titleView.setText(getString(R.string.tap_research));
    descriptionView.setText(getString(R.string.choose_variety_surveys));
    topBackground.setBackgroundResource(R.drawable.ic_answer_topresearch_icon_card_bg);

    // The placement comes from tapResearchService::initSurveyWall wrapped in a0; the first lambda
    // receives the placement and the second receives any error.
    offerSubscription = new a0<TRPlacement>(tapResearchService::initSurveyWall)
        .subscribe(placement -> {
              // With an "up to" string of "Up to" and a maximum payout of 120, the text reads "Up
              // to 120".
              coinValueView.setText(String.format(Locale.getDefault(), "%s %d",
                  getString(R.string.up_to),
                  placement.getMaxPayoutInCurrency()));
              coinValueView.setVisibility(View.VISIBLE);
              coinIcon.setVisibility(View.VISIBLE);
              coinBackground.setVisibility(View.VISIBLE);
              // Loading is hidden only when the parent is a RewardsOffersFragment; under any other
              // host this step is skipped.
              if (null != (getParentFragment())
                  && (getParentFragment() instanceof RewardsOffersFragment)) {
                ((RewardsOffersFragment) getParentFragment()).hideLoading();
              }
            },
            throwable -> {
              // On failure the three coin views are removed from layout, so the card shows only
              // its title, description and header.
              coinValueView.setVisibility(View.GONE);
              coinIcon.setVisibility(View.GONE);
              coinBackground.setVisibility(View.GONE);
              analytics.firebaseAnalytics.a_5.zza("error_failed_fetch_tapre_coins", (Bundle) null);
              if (null != (getParentFragment())
                  && (getParentFragment() instanceof RewardsOffersFragment)) {
                ((RewardsOffersFragment) getParentFragment()).hideLoading();
              }
            });

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing here stops a late result from touching views of a fragment that has been
    // destroyed; the null check covers a fragment whose view was never created.
    if (offerSubscription != null && !offerSubscription.isDisposed()) {
      offerSubscription.dispose();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The header has no measured height before layout, so the resize waits for a global layout
    // pass.
    topBackground.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // With no context the listener is not removed, so it runs again on the next layout
            // pass.
            if (getContext() != null) {
              Drawable backgroundImage = AppCompatResources
                  .getDrawable(getContext(),
                      R.drawable.ic_answer_topresearch_icon_card_bg);
              try {
                int height = topBackground.getMeasuredHeight();
                ConstraintLayout.LayoutParams constraintLayoutParams =
                    (ConstraintLayout.LayoutParams) topBackground.getLayoutParams();
                // Width wraps the content and height equals the header's measured height, so a
                // 120px header gives a 120px image. The four copied constraints keep the image
                // pinned to the same edges as the header.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    height);
                layoutParams.startToStart = constraintLayoutParams.startToStart;
                layoutParams.topToTop = constraintLayoutParams.topToTop;
                layoutParams.bottomToBottom = constraintLayoutParams.bottomToBottom;
                layoutParams.endToEnd = constraintLayoutParams.endToEnd;

                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(false);
                imageView.setImageDrawable(backgroundImage);
                imageView.setPadding(0, 0, 0, 0);
                ((ElevationImageView) imageView).setElevation(0);
                topBackground.setBackgroundColor(
                    getResources()
                        .getColor(R.color.tap_research));
              } catch (Exception e) {
                // Any failure during the resize is only printed; the card keeps its original
                // layout.
                e.printStackTrace();
              } finally {
                // Removing the listener in finally makes the resize run once, whether it succeeded
                // or threw.
                topBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
            }
          }
        });

    // The click listener is attached here, after onCreateView has found the views the handler
    // uses.
    card.setOnClickListener(this::onCardClicked);
    // This event is sent each time the view is created, not only the first time.
    analytics.firebaseAnalytics.a_5.zza("card_tapresearach_shown", (Bundle) null);
  }

  public void onCardClicked(View view) {

    // Loading stays visible until the survey wall callback below hides it.
    if (null != (getParentFragment())
        && (getParentFragment() instanceof RewardsOffersFragment)) {
      ((RewardsOffersFragment) getParentFragment()).showLoading();
    }

    Bundle bundle = new Bundle();
    // coin_value is added only when the text is non-empty. "Up to 120" has no "+", so it is
    // reported unchanged.
    if (!coinValueView.getText().toString().isEmpty()) {
      bundle.putString("coin_value", coinValueView.getText().toString()
          .replace("+", ""));
    }
    z1.F("carousel_offers_clicked_null", null);
    analytics.firebaseAnalytics.a_5.zza("card_tapresearach_clicked", bundle);

    // The callback hides loading only if the fragment is still inside a RewardsOffersFragment when
    // it runs.
    tapResearchService.showSurveyWall(getActivity(), () -> {
      if (null != (getParentFragment())
          && (getParentFragment() instanceof RewardsOffersFragment)) {
        ((RewardsOffersFragment) getParentFragment()).hideLoading();
      }
    });
  }

}
