package com.belvoro.duke;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvoro.duke.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as README's start command runs it: the stand-in API server on a free port, the setting that
 * points the app at it, then the manifest's Application and launcher activity under Robolectric. It waits until
 * Home's lists are filled from the server's answers, prints the texts on the screen and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends AppTest {

    private final boolean positionGiven = System.getProperty("baidu.location") != null;

    @After
    public void dropPosition() {
        if (!positionGiven) {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void start() throws Exception {
        // The device's position (README's setting "baidu.location", unless given), and the location permission
        // granted as the user would, so Home shows the located city.
        if (!positionGiven) {
            System.setProperty("baidu.location", "38.0428,114.5149,石家庄市");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        waitUntil("Home's lists", () -> filled(main, R.id.home_ry_yxfy) && filled(main, R.id.home_ry_jxfw)
                && filled(main, R.id.home_ry_lmsp) && ((ListView) main.findViewById(R.id.home_lv_cnxh)).getCount() > 0);
        settle();
        View decor = main.getWindow().getDecorView();
        System.out.println("=== " + main.getClass().getSimpleName() + " ===");
        System.out.print(texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static boolean filled(MainActivity main, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(id)).getAdapter();
        return adapter != null && adapter.getItemCount() > 0;
    }
}
