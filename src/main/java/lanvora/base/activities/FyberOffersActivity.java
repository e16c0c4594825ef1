/*
 * Shows a paged list of partner offers. onCreate shows the loading indicator, calls
 * Preconditions.requestFyberOffers with this activity as host, and fills the header texts from the
 * stored AppMessages. onOffersReceived creates the adapter on the first non-empty page and appends
 * later pages to it. onOffersFailed shows the error view only if nothing has been listed yet, and
 * both callbacks end by hiding the loading indicator. Clicks on the support, question and back
 * views are routed through the BackPressPresenter built at the end of onCreate.
 */
package lanvora.base.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.Preconditions;

import java.util.Calendar;

import app.R;
import app.adapters.FyberOffersAdapter;
import app.ui.contract.BackPressListener;
import app.deeplink.AppGraph;
import app.deeplink.EndlessScrollListener;
import app.listeners2.ShareListener;
import app.offers.fyber.FyberOffersHost;
import app.presenter.BackPressPresenter;
import app.listeners.BaseActivity;
import app.network.Logger;
import app.core2.DeviceUtils;
import app.core2.SdkApplication;

import lanvora.base.fyber.models.FyberResponse;

public class FyberOffersActivity extends BaseActivity
		implements FyberOffersHost, View.OnClickListener, BackPressListener, ShareListener
{
	public RecyclerView			offersList;
	public LinearLayoutManager	layoutManager;
	public FyberOffersAdapter	offersAdapter;

	public BackPressPresenter presenter;

	public View	errorView;
	/**
	 * Taken from the response information, and null until a response carries information. Both the
	 * support and the question clicks open it.
	 */
	public String	supportUrl;

	// Id of the last clicked view
	public int clickedViewId;

	/**
	 * Becomes 1 on the first onOffersReceived call and stays at 1.
	 */
	public int	loadState		= 0;
	/**
	 * Page count from the latest response.
	 */
	public int	pages;

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_fyber_offers;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		showLoading();

		Preconditions.requestFyberOffers(getApplicationContext(), AppGraph.fyberAppId, Calendar.getInstance().getTimeInMillis(), this);

		TextView title = findViewById(R.id.fyber_offers_title);
		// Each loadAppMessages call rereads and parses the messages file. A missing file leaves
		// these texts empty.
		title.setText(DeviceUtils.loadAppMessages(this).getPartnerFyberTitle());

		TextView info = findViewById(R.id.fyber_info_text);
		info.setText(DeviceUtils.loadAppMessages(this).getPartnerFyberMessage());

		findViewById(R.id.fyber_support).setOnClickListener(this);
		findViewById(R.id.fyber_offers_back).setOnClickListener(this);
		findViewById(R.id.fyber_offers_question).setOnClickListener(this);

		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		offersList = findViewById(R.id.fyber_apps);
		offersList.setHasFixedSize(true);
		offersList.setLayoutManager(layoutManager);
		// The anonymous subclass adds nothing, so scrolling is handled by the inherited
		// EndlessScrollListener code.
		EndlessScrollListener endlessScrollListener = new OffersScrollListener(
				(LinearLayoutManager) layoutManager
		)
		{
		};
		offersList.addOnScrollListener(endlessScrollListener);

		errorView = findViewById(R.id.fyber_apps_error);
		// Starts hidden. The offer callbacks switch between this view and the list.
		errorView.setVisibility(View.GONE);

		presenter = new BackPressPresenter(this);
	}

	public void onOffersReceived(FyberResponse response)
	{
		if(loadState == 0) {
			loadState = 1;
		}

		try {
			// A null response or a null offers list throws here and lands in the
			// NullPointerException catch below.
			pages = response.getPages();

			String offerCount = "fyber offers arrived " + response.getOffers().size();
			Logger.logDebugWithTag(getClass().getSimpleName(), offerCount);

			// supportUrl is replaced only when information is present, so an earlier URL is kept
			// when a later page has none.
			if(response.getInformation() != null) {
				this.supportUrl = response.getInformation().getSupportUrl();
			}

			Logger.logDebugWithTag(getClass().getSimpleName(), "getting size of fyber offers");

			// An empty page hides the list even when earlier pages filled the adapter.
			if(response.getOffers().size() == 0) {

				Logger.logDebugWithTag(getClass().getSimpleName(), "no fyber offers recieved");

				offersList.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
			} else if(offersAdapter == null) {
				offersList.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);

				offersAdapter = new FyberOffersAdapter(this);

				offersAdapter.addOffers(response.getOffers());
				offersList.setAdapter(offersAdapter);

				Logger.logDebugWithTag(getClass().getSimpleName(), "adapter should have been set");
			} else {
				// Offers are appended, not replaced, and then the whole list is refreshed.
				offersAdapter.addOffers(response.getOffers());
				offersAdapter.notifyDataSetChanged();

				offersList.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			}
		} catch(NullPointerException e) {
			Logger.logErrorWithException(this, "Caught exception in Fyber onSuccess: ", e);
			// A list that already shows offers stays visible. The error view replaces it only when
			// no adapter exists.
			if(offersAdapter == null) {
				offersList.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
			}
		}

		hideLoading();
	}

	public void onOffersFailed()
	{
		Logger.logErrorWithException(this, "Fyber offers failed", null);

		// Before any page is listed, the error view is shown. Once offers exist, a failure shows a
		// toast and the list stays.
		if(offersAdapter == null) {
			offersList.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "No more offers", Toast.LENGTH_SHORT).show();
		}
		hideLoading();
	}

	@Override
	public void onClick(View v)
	{
		clickedViewId = v.getId();

		// presenter.listener is cast to this class, so it must hold a FyberOffersActivity. The id
		// stored above is read back through it, and at most one branch matches.
		FyberOffersActivity supportHost = (FyberOffersActivity) presenter.listener;
		if(supportHost.clickedViewId == R.id.fyber_support) {
			SdkApplication.instance.openUrl(supportHost.supportUrl);
		}

		FyberOffersActivity questionHost = (FyberOffersActivity) presenter.listener;
		if(questionHost.clickedViewId == R.id.fyber_offers_question) {
			SdkApplication.instance.openUrl(questionHost.supportUrl);
		}

		// This branch calls onBackPressed on whatever listener the presenter holds.
		BackPressListener backHost = presenter.listener;
		if(((FyberOffersActivity) backHost).clickedViewId == R.id.fyber_offers_back) {
			backHost.onBackPressed();
		}
	}

	/**
	 * Pages the offer list: EndlessScrollListener reaches this activity through it.
	 */
	public class OffersScrollListener extends EndlessScrollListener
	{
		public FyberOffersActivity activity = FyberOffersActivity.this;

		public OffersScrollListener(LinearLayoutManager layoutManager)
		{
			super(layoutManager);
		}
	}
}
