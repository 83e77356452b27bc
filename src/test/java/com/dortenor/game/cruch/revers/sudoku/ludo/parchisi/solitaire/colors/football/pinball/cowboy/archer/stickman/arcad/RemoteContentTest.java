/*
 * Checks the screens that fetch content over the network: image categories on the main screen, a
 * category's image grid, the full-screen image, and the affiliate banner on the items screen.
 * REPLIES maps request paths to reply bodies, and a test changes one, or sets it to null, before
 * building the screen that fetches it. finishAsyncTasks lets background loads finish before the
 * asserts run. Saving an image is checked through the toast it shows: saved() turns the toast's
 * path into a file in the public Download folder and queries the app's FileProvider for it, so the
 * file must both exist and be served.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivityImagesItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.details.FullScreenImageActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DbHelper;

import java.io.File;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Image categories, a category's images, the full-screen image and the affiliate banner, all
 * fetched from the content-host stand-in.
 */
public class RemoteContentTest extends AppHarness {
    /**
     * This is the authority the app's FileProvider is registered under, and saved() builds its
     * content URIs from it.
     */
    private static final String PROVIDER = "com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.provider";
    /**
     * This is the exact toast text shown when saving fails, and the test compares it whole.
     */
    private static final String SAVE_ERROR = "حدث خطأ عند الحفظ";

    /**
     * As on a device, the public folders (Download) lie in the external storage that FileProvider
     * roots at; FileProvider forgets the last test's folders.
     */
    @Before
    public void putDownloadsInExternalStorage() throws Exception {
        // The public directory root is pointed at external storage so that Download resolves under
        // the root FileProvider serves from.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its path strategies per authority in the static sCache; a fresh map
        // makes the next provider read its paths again against this test's storage.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    private static List<String> titles(RecyclerView grid) {
        // Titles are read from each row's Title text, in adapter order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(grid, i).findViewById(R.id.Title)).getText().toString());
        }
        return titles;
    }

    private List<String> storedTitles() {
        // Each stored category becomes "id:name", so both the ids and the names of the database
        // rows are compared.
        return DbHelper.getInstance(app).getImagesCategory().stream().map(c -> c.getId() + ":" + c.getName()).collect(Collectors.toList());
    }

    /** The file that a toast's "/downloads/NAME" names, and that the app's FileProvider serves. */
    private File saved(String toastPath) throws Exception {
        // The toast must name the saved file as a path starting with /downloads/loveMessages_; an
        // error toast fails here, with its text as the message.
        assertTrue(toastPath, toastPath.startsWith("/downloads/loveMessages_"));
        ProviderInfo info = new ProviderInfo();
        info.authority = PROVIDER;
        info.grantUriPermissions = true;
        // Creating the provider with this info registers it under PROVIDER so the content resolver
        // can reach it.
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        // substring(11) drops "/downloads/", which is 11 characters long, leaving the file name;
        // for example, "/downloads/loveMessages_5.png" gives "loveMessages_5.png".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), toastPath.substring(11));
        // The toast path appended to the authority forms the content URI, so the provider's
        // downloads path must map onto the Download folder.
        try (Cursor served = app.getContentResolver().query(Uri.parse("content://" + PROVIDER + toastPath), null, null, null, null)) {
            assertTrue(served.moveToFirst());
            // The provider's DISPLAY_NAME and SIZE must match the file on disk, which shows that
            // it serves that very file.
            assertEquals(file.getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
        return file;
    }

    @Test
    public void imageCategoriesAreStoredOnceShownAndOpenTheirImages() throws Exception {
        MainActivity main = home(R.id.navigation_images);
        // Categories load in the background, so the asserts wait for those tasks to finish.
        finishAsyncTasks();
        RecyclerView grid = main.findViewById(R.id.Category);
        // Both categories are shown in reply order and stored with their ids.
        assertEquals(List.of("طبيعة", "زهور"), titles(grid));
        assertEquals(List.of("1:طبيعة", "2:زهور"), storedTitles());

        // A second fetch updates the stored rows rather than adding others.
        REPLIES.put("/select_image4/select_image.json", "[{\"id\": \"1\", \"title\": \"بحر\", \"image\": \"https://images.example/image_halat/1/a.png\"}]");
        home(R.id.navigation_images);
        finishAsyncTasks();
        assertEquals(List.of("1:بحر", "2:زهور"), storedTitles());

        // Tapping the second category starts the images screen with that category's id and name as
        // extras.
        row(grid, 1).performClick();
        Intent images = nextStarted();
        assertEquals(ActivityImagesItems.class.getName(), images.getComponent().getClassName());
        assertEquals("2", images.getStringExtra("CategoryID"));
        assertEquals("زهور", images.getStringExtra("CategoryName"));
    }

    @Test
    public void offlineImageCategoriesToastAndShowWhatIsStored() throws Exception {
        // The first opening, made online, stores the categories that the offline opening then
        // shows.
        home(R.id.navigation_images);
        finishAsyncTasks();
        goOffline();
        RecyclerView grid = home(R.id.navigation_images).findViewById(R.id.Category);
        // Offline, the screen toasts the no-internet message but still fills the grid from the
        // database.
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("طبيعة", "زهور"), titles(grid));
    }

    @Test
    public void categoryImagesFormAGridToSaveShareAndOpen() throws Exception {
        // A null reply for the second image's path makes its download fail, so saving it later
        // shows the error toast.
        REPLIES.put("/image_halat/1/b.png", null);
        Intent intent = new Intent(app, ActivityImagesItems.class).putExtra("CategoryID", "1").putExtra("CategoryName", "طبيعة");
        ActivityImagesItems images = Robolectric.buildActivity(ActivityImagesItems.class, intent).setup().get();
        // The CategoryName extra becomes the screen's title.
        assertEquals("طبيعة", images.getTitle().toString());
        finishAsyncTasks();
        RecyclerView grid = images.findViewById(R.id.List);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = row(grid, 0);
        // The save below needs the first image loaded, so the test waits until its ImageView has a
        // drawable.
        waitFor(() -> ((ImageView) first.findViewById(R.id.imageView)).getDrawable() != null);

        first.findViewById(R.id.Copy).performClick();
        // Saving the loaded image gives a toast path that saved() resolves to a file that exists.
        assertTrue(saved(ShadowToast.getTextOfLatestToast()).isFile());
        row(grid, 1).findViewById(R.id.Copy).performClick();
        // The second image never loaded, so saving it shows the error text.
        assertEquals(SAVE_ERROR, ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.Share).performClick();
        // As with the other shares, the started intent carries the send intent in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());

        first.performClick();
        Intent full = nextStarted();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        // Tapping a cell opens the full-screen image, with that cell's image address in the image
        // extra.
        assertEquals("https://images.example/image_halat/1/a.png", full.getStringExtra("image"));

        goOffline();
        // A screen built offline shows the no-internet toast.
        Robolectric.buildActivity(ActivityImagesItems.class, intent).setup();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenImageIsSavedAndSharedAfterAskingForStorage() throws Exception {
        Intent intent = new Intent(app, FullScreenImageActivity.class).putExtra("image", "https://images.example/image_halat/2/a.png");
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        // Without the fullScreenIndicator extra, the action bar stays shown.
        assertTrue(full.getSupportActionBar().isShowing());
        // The image loads asynchronously, and saving needs its drawable, so the test waits for it.
        waitFor(() -> full.imageView.getDrawable() != null);

        full.findViewById(R.id.Copy).performClick();
        // Saving asks for write access to external storage because it was not granted; the toast
        // right after must still name a saved file.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(full).getLastRequestedPermission().requestedPermissions[0]);
        File file = saved(ShadowToast.getTextOfLatestToast());
        assertTrue(file.isFile());

        full.findViewById(R.id.Share).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The share text ends with the app's store page built from its package name, and the
        // stream URI points under /downloads/.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().startsWith("/downloads/"));

        // Granted, it is not asked again; "y" shows the image without the action bar.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        intent.putExtra("fullScreenIndicator", "y");
        FullScreenImageActivity bare = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        assertFalse(bare.getSupportActionBar().isShowing());
        bare.findViewById(R.id.Copy).performClick();
        // No permission request is recorded for this activity, so an already granted permission is
        // not requested again.
        assertNull(shadowOf(bare).getLastRequestedPermission());
    }

    @Test
    public void affiliateBannerShowsOneAdThatOpensItsLink() throws Exception {
        Intent puzzle = new Intent(app, ActivtyItems.class).putExtra("CategoryID", "1").putExtra("CategoryName", "Puzzle");
        // The items screen fetches the affiliate info in the background, so the tasks are finished
        // before the banner is checked.
        ActivtyItems items = Robolectric.buildActivity(ActivtyItems.class, puzzle).setup().get();
        finishAsyncTasks();
        LinearLayout container = items.findViewById(R.id.annonceContainer);
        // Exactly one ad view is added to annonceContainer, with the name and description taken
        // from the reply.
        assertEquals(1, container.getChildCount());
        assertEquals("Puzzle Pack", ((TextView) container.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("مئة لغز جديد كل أسبوع", ((TextView) container.findViewById(R.id.textViewDescription)).getText().toString());

        // The container itself takes the click and starts a view intent for the offer's link.
        container.performClick();
        Intent offer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://games-catalog.example/offers/puzzle-pack", offer.getDataString());

        // A reply without annonces_games, with none in it, or none at all, leaves the banner as it was.
        for (String reply : new String[]{"{}", "{\"annonces_games\": []}", null}) {
            REPLIES.put("/api/affiliat_info.json", reply);
            // Each case builds a new screen after changing the reply, so nothing carries over from
            // the ad shown above.
            ActivtyItems again = Robolectric.buildActivity(ActivtyItems.class, puzzle).setup().get();
            finishAsyncTasks();
            assertEquals(0, ((LinearLayout) again.findViewById(R.id.annonceContainer)).getChildCount());
            // banner_layout stays visible even though no ad arrived.
            assertEquals(View.VISIBLE, again.findViewById(R.id.banner_layout).getVisibility());
        }
    }
}
