package com.fenrozo.lockscreen.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.optin.ui.InterestsUpdatedDialog;
import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.utils.Prefs;

/** Interests chosen on the interests screen are saved to the backend, which then follows them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInterestsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void chosenInterestsAreSaved() throws Exception {
        LockscreenManager manager = lockscreen();

        UpdateInterestsActivity activity = Robolectric.buildActivity(UpdateInterestsActivity.class).setup().get();
        idle();
        // the grid lists the offered interests by name: Business, LOL's (comedy), Football first
        RecyclerView grid = activity.findViewById(ViewIds.interests_grid);
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        activity.findViewById(ViewIds.save_changes).performClick();

        List<Interest> chosen = Arrays.asList(Interest.BUSINESS, Interest.COMEDY, Interest.FOOTBALL);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(InterestsUpdatedDialog.TAG) != null);
        InterestsUpdatedDialog dialog = (InterestsUpdatedDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(InterestsUpdatedDialog.TAG);
        assertEquals("Interests saved", dialog.getArguments().getString("dialog-title"));
        assertEquals(chosen, Prefs.getInstance().getUserInterests());

        // the backend now sends articles of those interests only
        Contents contents = manager.appComponent.localeProvider.get().fetchContent(ContentRequest.newBuilder()
                .addPlacements(ContentPlacement.MPU).addSupportedTypes(ContentType.ARTICLE).setLength(4).build(),
                new Integer[]{ContentPlacement.MPU_VALUE}).blockingFirst();
        for (ContentItem item : contents.getItemsList()) {
            assertTrue(item.getTitle(), Arrays.asList("Super Eagles name squad for qualifiers",
                    "Naira steadies against the dollar").contains(item.getTitle()));
        }
    }
}
