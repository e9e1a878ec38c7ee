package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garvimex.lovehouse.TestEnv;
import com.garvimex.lovehouse.ui.WelcomeActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The host's part of the start command: with the server replacement and the MQTT broker running
 * (the app's "mqtt_config_url" setting pointed at the replacement's /mqtt/config), it starts the app as
 * Android would (MyApplication, then the launcher activity), lets the clock run, starts each
 * activity the app asks for, and prints what each screen shows and writes a PNG of it under
 * target/start/. With -Dstart.skipTour=true it taps the tour's skip button, as a user would; with
 * -Dstart.business=sale|rent|entrust it taps that business in the chooser and shows its host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        TestEnv.start();
        StubServer server = TestEnv.server();
        System.out.println("server replacement on 127.0.0.1:" + server.getPort());
        System.out.println("MQTT broker (mosquitto) on " + TestEnv.broker());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(activity, "1-welcome");
        TestEnv.advance(2100);
        show(activity, "2-tour");
        View skip = activity.findViewById(com.garvimex.lovehouse.R.id.next);
        if (skip != null) {
            skip.performClick();
        }
        for (int step = 3; step < 8; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            TestEnv.advance(1000);
            show(activity, step + "-" + activity.getClass().getSimpleName());
            if (activity instanceof ChoiceActivity && chooserButton() != 0) {
                // a user's pause before the tap (ClickGuard counts wall-clock time)
                Thread.sleep(600);
                activity.findViewById(chooserButton()).performClick();
                TestEnv.advance(600);
            }
        }
        server.stop();
    }

    /** The chooser's button for -Dstart.business: sale (二手房), rent (租房) or entrust (房东委托). */
    private static int chooserButton() {
        String business = System.getProperty("start.business", "");
        if (business.equals("sale")) {
            return com.garvimex.lovehouse.R.id.button_one;
        } else if (business.equals("rent")) {
            return com.garvimex.lovehouse.R.id.button_two;
        } else if (business.equals("entrust")) {
            return com.garvimex.lovehouse.R.id.button_three;
        }
        return 0;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        List<String> texts = TestEnv.texts(root);
        System.out.println("== screen " + name + " (" + activity.getClass().getName() + "): " + texts);
        int w = root.getWidth();
        int h = root.getHeight();
        if (w > 0 && h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, w, h, px, 0, w);
            File dir = new File("target/start");
            dir.mkdirs();
            File out = new File(dir, name + ".png");
            ImageIO.write(img, "png", out);
            System.out.println("   picture: " + out.getPath());
        }
    }
}
