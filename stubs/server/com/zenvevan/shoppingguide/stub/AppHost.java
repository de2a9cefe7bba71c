// Stand-in host for the app (no device here): starts the stub API server, launches
// IndexActivity under Robolectric and prints what the screen shows. Run it with the
// README's start command.
package com.zenvevan.shoppingguide.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        ApiStubServer server = new ApiStubServer("stubs/api-data.json");
        System.setProperty("api.base.url", server.start());
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("=== IndexActivity shows ===\n" + String.join("\n", texts(activity.getWindow().getDecorView())));
        server.stop();
    }

    /*** The texts of the shown TextViews under root, in layout order ***/
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
