// Host stand-in: the start. Launches the app under Robolectric as Android does and prints each screen: mvn -q test -Dtest=AppStart
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Options (-D): start.media, a folder of media files copied into external storage (default
 * stubs/media); start.tap, a comma list of view id names (or, for a view without an id, its
 * text) tapped one after another on the screen in front; start.png, a folder that gets a PNG of
 * each screen (x86_64 only).
 */
@RunWith(AppStart.Runner.class)
@Config(shadows = ShadowScanner.class)
public class AppStart {
    static final long STEP = 100;

    /** Draws with native graphics when start.png asks for pictures, which only x86_64 has. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(graphics(test));
        }

        private static Class<?> graphics(Class<?> test) {
            if (System.getProperty("start.png") != null && x86()) System.setProperty("robolectric.graphicsMode", "NATIVE");
            return test;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest answered;
    private String shown = "";
    private int toasts;
    private int pictures;
    private File png;

    static boolean x86() {
        String arch = System.getProperty("os.arch");
        return arch.equals("amd64") || arch.equals("x86_64");
    }

    @Test
    public void start() throws Exception {
        Device.setUp(new File(System.getProperty("start.media", "stubs/media")));
        String folder = System.getProperty("start.png");
        if (folder != null && !x86()) {
            System.out.println("-- start.png: screen pictures need x86_64, this is " + System.getProperty("os.arch"));
        } else if (folder != null) {
            png = new File(folder);
            png.mkdirs();
        }
        PackageManager pm = app.getPackageManager();
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        open(pm.getLaunchIntentForPackage(app.getPackageName()));
        run(10_000);
        for (String name : System.getProperty("start.tap", "").split(",")) {
            if (name.trim().isEmpty() || activities.isEmpty()) continue;
            View view = find(name.trim());
            System.out.println(view == null ? "-- tap " + name.trim() + ": not on the screen" : "-- tap " + name.trim());
            if (view == null) continue;
            view.performClick();
            run(3_000);
        }
    }

    /** Starts the activity that the intent names in front of the others, as the system would. */
    private void open(Intent intent) throws Exception {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("-- started outside the app: " + intent);
            return;
        }
        ActivityController<? extends Activity> below = activities.peek();
        if (below != null) below.pause();
        Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) below.stop();
        activities.push(controller);
    }

    /** Lets ms of time pass on the main looper, answering what the app asks and following where it goes. */
    private void run(long ms) throws Exception {
        long up = 0;
        for (long time = 0; time < ms && !activities.isEmpty(); time += STEP) {
            for (View root : windows()) scroll(root);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            Thread.sleep(10); // work off the main thread (tasks, image loading) runs in real time
            Activity front = activities.peek().get();
            allow(front);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the permission dialog, answered by allow()
            } else if (next != null) {
                print();
                open(next);
                up = 0;
            } else if (close()) {
                up = 0;
            } else if ((up += STEP) == 1000) {
                print();
            }
        }
        if (activities.isEmpty()) {
            System.out.println("-- the app has closed");
        } else {
            print();
        }
    }

    /** Ends the activities that finished; the one that comes to the front resumes. */
    private boolean close() {
        boolean closed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (!controller.get().isFinishing()) continue;
            boolean front = controller == activities.peek();
            if (front) controller.pause().stop();
            controller.destroy();
            activities.remove(controller);
            if (front && !activities.isEmpty()) activities.peek().restart().resume();
            closed = true;
        }
        return closed;
    }

    /** Allows the permissions the front activity asks for, as the user taps Allow. */
    private void allow(Activity front) {
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        System.out.println("-- allowed: " + String.join(", ", request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The front activity's window, then the windows (dialogs, menus) of that activity or above it. */
    private List<View> windows() {
        Activity activity = activities.peek().get();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        View decor = activity.getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        shown.add(decor);
        for (View root : all) {
            Context owner = root.getContext();
            while (owner != activity && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            boolean mine = owner == activity || all.indexOf(root) > all.indexOf(decor);
            if (root != decor && mine && root.getVisibility() == View.VISIBLE) shown.add(root);
        }
        return shown;
    }

    /** Moves scrolling and settling views (a drawer opening) on, as drawing would. */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Prints the screen in front (each visible view with an id or a text) when it changed. */
    private void print() throws Exception {
        Activity front = activities.peek().get();
        StringBuilder screen = new StringBuilder("== " + front.getClass().getName() + "\n");
        List<View> windows = windows();
        for (View root : windows) {
            if (root != windows.get(0)) screen.append("-- window\n");
            describe(root, screen);
        }
        if (screen.toString().equals(shown)) return;
        shown = screen.toString();
        System.out.print(shown);
        if (png == null) return;
        View decor = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(png, String.format("%02d-%s.png", ++pictures, front.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- png: " + file);
    }

    private static void describe(View view, StringBuilder out) {
        if (!onScreen(view)) return;
        String id = name(view);
        String text = text(view);
        if (text != null || (id != null && !id.startsWith("android:"))) {
            out.append(id == null ? "-" : id);
            if (text != null) out.append(": ").append(text.replace('\n', ' '));
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    /** What the view shows in words: its text, or an image's description; null for none. */
    private static String text(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof ViewGroup ? null : view.getContentDescription();
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** The view's id name ("android:" before the system's own), or null. */
    private static String name(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(view.getId());
            return res.getResourcePackageName(view.getId()).equals("android") ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /**
     * The view on the screen with that id name (as printed), topmost window first; for a view
     * without an id (a tab), the clickable view around the text that the screen shows as "-: name".
     */
    private View find(String name) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), name, false);
            if (view != null) return view;
        }
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), name, true);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String name, boolean byText) {
        if (!onScreen(view)) return null;
        if (name.equals(byText ? text(view) : name(view))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name, byText);
            if (found != null) return found;
        }
        return null;
    }
}
