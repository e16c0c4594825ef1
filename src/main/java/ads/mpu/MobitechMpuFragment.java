/*
 * Replaces FlipCardFragment's loadContent with an asynchronous fetch through
 * RealtimeContentLoader, so the item comes from the loader's callback rather than from the content
 * meta. On success the body is cleared, which sends bindContentDetails down its empty-body branch:
 * no back card is built, and both the read-more and image taps open the item's URL. On failure a
 * failed load is reported.
 */
package ads.mpu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.lockscreen.LockscreenManager;
import app.R;
import app.lockscreen.ads.RealtimeContentLoader;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;

public class MobitechMpuFragment extends FlipCardFragment {
  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    LockscreenManager.getInstance().appComponent.inject(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void loadContent() {
    RealtimeContentLoader meta = new RealtimeContentLoader(getActivity());
    meta.meta = contentMeta;

    meta.listener = new RealtimeContentLoader.LoadListener() {
      @Override public void onLoaded(ContentMeta2 contentMetas, Content content) {
        contentItem = content;
        content.body = "";

        Activity activity = getActivity();
        // The callback can arrive after the activity has gone; the card is then left untouched and
        // no view is counted, though contentItem is already set.
        if (activity != null && !activity.isFinishing()) {
          frontCard.setContentItem(content);

          // Only the organic source checked here gets the alternate read-more label.
          if (contentMetas.source.equals("MobitechOrganic")) {
            frontCard.setReadMoreText(getString(R.string.go));
          }
          bindContentDetails(content);

          frontCard.setImageListener(view -> handleImageClick(MobitechMpuFragment.this::openReadMore));

          onImageClick(frontCard);
          onContentViewed();
        }
      }

      @Override public void onLoadFailed() {
        onMobitechFailed();
      }
    };

    meta.loadMobitech(onWifi);
  }

  private void onImageClick(View view) {
    showContentView(view);
  }

  private void handleImageClick(OnUnlockListener listener) {
    onContentClick(listener);
  }

  private void onMobitechFailed() {
    onContentLoadFailed();
  }
}
