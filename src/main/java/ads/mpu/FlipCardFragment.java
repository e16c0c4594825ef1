/*
 * Shows a content item as a front card that can flip to a back card holding its body text, with
 * read-more opening the item's URL in the browser. onCreateView builds the front card and calls
 * loadContent, which subclasses may override, to pick and bind the item. The back card's alpha is
 * the shared state: 0 means the front is showing and 1 means the back is. Listeners on both cards
 * read it to choose between flipping and opening.
 */
package ads.mpu;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content.meta.Content;
import app.data.UrlOpener;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.MpuArticleView;
import app.lockscreen.ads.MpuBackView;
import app.network.Logger;

import javax.inject.Inject;

public class FlipCardFragment extends BaseMpuFragment {
    @Inject public UrlOpener eventTracker2;
    public MpuArticleView frontCard;
    public MpuBackView backCard;
    /**
     * Set by loadContent and read by openReadMore for the URL to open.
     */
    public Content contentItem;

    /**
     * Show MPU content.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LockscreenManager.getInstance().appComponent.inject(this);

        // The front card must exist before loadContent runs, because loadContent and
        // bindContentDetails both write to it.
        frontCard = new MpuArticleView(getActivity());
        frontCard.setMeta(contentMeta);
        loadContent();
        return this.container;
    }

    public void loadContent() {
        // On Wi-Fi the wifi fallback content replaces the regular content, and the card receives
        // the item even when it is null.
        if (onWifi) {
            contentItem = contentMeta.wifiFallbackContent.content;
        } else {
            contentItem = contentMeta.content;
        }
        frontCard.setContentItem(contentItem);
        if (contentItem != null) {
            // Runs only with a non-null item, because bindContentDetails reads its body.
            bindContentDetails(frontCard.getContent());
            showContentView(frontCard);
            onContentViewed();
        } else {
            onContentLoadFailed();
        }
    }

    /**
     * Wires the clicks for an item. An empty body gives a one-sided card that opens on tap. Any
     * other body builds a back card that starts invisible with its buttons disabled.
     */
    public void bindContentDetails(Content content) {
        frontCard.setMeta(contentMeta);

        if (content.body.isEmpty()) {
            // Do not flip Ad, Just open on click.
            frontCard.setReadMoreListener(view -> onContentClick(this::openReadMore));
        } else {
            backCard = new MpuBackView(getActivity());
            // Alpha 0 marks the back as hidden; flipCard and the listeners below treat this value
            // as the card's current side.
            backCard.setAlpha(0);

            backCard.setDescription(content.body);
            backCard.setBackClickListener(view -> {
                // Ignore clicks until the back card is fully shown.
                if (backCard.getAlpha() == 1) flipCard();
            });
            backCard.setReadClickListener(view -> {
                // Ignore clicks until the back card is fully shown.
                if (backCard.getAlpha() == 1) onContentClick(this::openReadMore);
            });
            backCard.setShareListener(view -> onContentClick(() -> shareContent(content)));
            backCard.disableButtons();

            frontCard.setReadMoreListener(view -> {
                // Flip to the back while it is hidden, otherwise open the content.
                if (backCard.getAlpha() == 0) {
                    flipCard();
                } else {
                    onContentClick(this::openReadMore);
                }
            });
        }
    }

    /**
     * Picks the direction from the back card's alpha, so it needs bindContentDetails to have built
     * a back card first. Example: alpha 0 flips front to back and makes the three buttons
     * clickable, while alpha 1 flips back and disables them. Any other alpha, such as mid-fade,
     * also takes the back-to-front branch.
     */
    public final void flipCard() {
        if (backCard.getAlpha() == 0) {
            Logger.logInfoWithTag(this.getClass().getSimpleName(), "we are on the front of the card, flipping to back");
            flipViews(frontCard, backCard);
            // Need to specifically enable buttons because view is currently invisible.
            backCard.backButton.setClickable(true);
            backCard.readButton.setClickable(true);
            backCard.shareButton.setClickable(true);
        } else {
                Logger.logInfoWithTag(this.getClass().getSimpleName(), "we are on the back of hte card, flipping to front");
            flipViews(backCard, frontCard);
            backCard.disableButtons();
        }
    }

    /**
     * Fades outView to 0, and only when that fade ends passes inView to showContentView and fades
     * it to 1, so the two fades never overlap. Cancelling the first fade restores the old side,
     * and cancelling the second completes the new one.
     */
    public final void flipViews(View outView, View inView) {
        outView.animate().alpha(0).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(Animator animation) {
                addView(inView);
                inView.animate().alpha(1).setListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {
                    }

                    @Override public void onAnimationEnd(Animator animation) {
                    }

                    @Override public void onAnimationCancel(Animator animation) {
                        // If transition was cancelled then make sure elements are returned appropriately.
                        outView.setAlpha(0);
                        inView.setAlpha(1);
                    }

                    @Override public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
            }

            @Override public void onAnimationCancel(Animator animation) {
                // If transition was cancelled then make sure elements are returned appropriately.
                outView.setAlpha(1);
                inView.setAlpha(0);
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    private void addView(View view) {
        showContentView(view);
    }

    /**
     * Opens the item chosen by loadContent, not the Content passed to bindContentDetails;
     * MobitechMpuFragment sets both to the same item.
     */
    public void openReadMore() {
        eventTracker2.openInBrowser(contentItem.url);
    }

    public void shareContent(Content content) {
        if (eventTracker2 == null) throw new NullPointerException();
    }
}
