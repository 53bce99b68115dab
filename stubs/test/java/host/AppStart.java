// Host stand-in: the start. Launches the app under Robolectric as Android does and prints each screen: mvn -q test -Dtest=AppStart
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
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
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Options (-D): start.media, a folder of media files copied into external storage (default
 * stubs/media); start.tap, a comma list of steps taken one after another on the screen in front
 * (see the README); start.png, a folder that gets a PNG of each screen (x86_64 only). As on a
 * device, the services that the app starts run, results reach the activity that asked for them,
 * and notifications show (printed).
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = {ShadowScanner.class, ShadowDeviceEffect.class,
        ShadowDeviceEffect.OfEqualizer.class, AppStart.Affinity.class, AppStart.Notifications.class, AppStart.Playing.class})
public class AppStart {
    static final long STEP = 100;
    /** The steps of start.tap that say their kind before a colon; any other step is a tap (or back). */
    static final String KINDS = "(long|type|drag|menu|notify):.*";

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
    /** For each activity started for a result: the activity that asked, and its request code. */
    private final Map<Activity, Activity> starters = new HashMap<>();
    private final Map<Activity, Integer> requests = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;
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
        ShadowView.setUseRealViewAnimations(true); // stepped by scroll(), as drawing steps them
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the user touches the screen
        open(pm.getLaunchIntentForPackage(app.getPackageName()), -1);
        run(10_000);
        for (String step : System.getProperty("start.tap", "").split(",")) {
            if (step.trim().isEmpty() || activities.isEmpty()) continue;
            String said = step.trim().matches("back|" + KINDS) ? step.trim() : "tap " + step.trim();
            System.out.println("-- " + said);
            if (!take(step.trim())) System.out.println("-- not on the screen: " + step.trim());
            run(3_000);
        }
    }

    /** Takes one step of start.tap as a user would; false when what it names is not on the screen. */
    private boolean take(String step) {
        int colon = step.indexOf(':');
        String kind = step.matches(KINDS) ? step.substring(0, colon) : "";
        String name = kind.isEmpty() ? step : step.substring(colon + 1);
        if (step.equals("back")) {
            List<View> windows = windows();
            View top = windows.get(windows.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        } else if (kind.equals("menu")) {
            return menu(name);
        } else if (kind.equals("notify")) {
            return notification(name);
        }
        String[] typed = kind.matches("type|drag") ? name.split("=", 2) : new String[] {name};
        View view = find(typed[0]);
        if (view == null || (kind.equals("type") && !(view instanceof TextView))) return false;
        if (kind.equals("drag")) {
            String[] by = typed.length > 1 ? typed[1].split(":") : new String[0];
            if (by.length != 2) return false;
            drag(view, Float.parseFloat(by[0]), Float.parseFloat(by[1]));
        } else if (kind.equals("type")) {
            ((TextView) view).setText(typed.length > 1 ? typed[1] : "");
        } else if (kind.equals("long")) {
            view.performLongClick();
        } else if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) { // a row of a (popup) list
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        return true;
    }

    /** A finger put down in the middle of the view, moved by dx, dy dp in a few steps and lifted. */
    private static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float dp = view.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(i, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(down, down + 16L * i, action, x + dx * dp * part, y + dy * dp * part, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Chooses the item with that id name of a menu on the screen (options or action mode, overflow too). */
    private boolean menu(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            for (View view : all(windows.get(i), new ArrayList<>())) {
                if (!(view instanceof ActionMenuView)) continue;
                Menu menu = ((ActionMenuView) view).getMenu();
                if (id != 0 && menu.findItem(id) != null) return menu.performIdentifierAction(id, 0);
            }
        }
        return false;
    }

    /** Taps the button with that id name on a notification, as in the notification shade. */
    private boolean notification(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            for (RemoteViews views : new RemoteViews[] {posted.bigContentView, posted.contentView}) {
                if (views == null || id == 0) continue;
                View button = views.apply(app, new FrameLayout(app), (view, intent, response) -> send(intent)).findViewById(id);
                if (button != null) return button.performClick();
            }
        }
        return false;
    }

    private static boolean send(PendingIntent intent) {
        try {
            intent.send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }

    /** Starts the activity that the intent names in front of the others, as the system would. */
    private void open(Intent intent, int request) throws Exception {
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
        if (request >= 0 && below != null) {
            starters.put(controller.get(), below.get());
            requests.put(controller.get(), request);
        }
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
            services();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowActivity.IntentForResult next = shadowOf(front).getNextStartedActivityForResult();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                continue; // the permission dialog, answered by allow()
            } else if (next != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.intent.getAction())) {
                overlay(next.requestCode);
            } else if (next != null) {
                print();
                open(next.intent, next.requestCode);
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

    /**
     * Ends the activities that finished (all of them after finishAffinity); a result goes to the
     * activity that asked for it, and the one that comes to the front resumes.
     */
    private boolean close() {
        if (Affinity.finished) {
            Affinity.finished = false;
            for (ActivityController<? extends Activity> controller : activities) controller.get().finish();
        }
        boolean closed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            Activity ended = controller.get();
            if (!ended.isFinishing()) continue;
            boolean front = controller == activities.peek();
            if (front) controller.pause().stop();
            controller.destroy();
            activities.remove(controller);
            ActivityController<? extends Activity> next = activities.peek();
            boolean resume = front && next != null && !next.get().isFinishing();
            if (resume) next.restart();
            Activity starter = starters.remove(ended);
            Integer request = requests.remove(ended);
            if (starter != null && !starter.isDestroyed()) {
                shadowOf(starter).callOnActivityResult(request, shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
            }
            if (resume) next.resume();
            closed = true;
        }
        return closed;
    }

    /** Creates each service that the app starts once and hands it each start; ends it when it stops. */
    private void services() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ComponentName name = intent.getComponent();
            if (name == null || !name.getPackageName().equals(app.getPackageName())) {
                System.out.println("-- service outside the app: " + intent);
                continue;
            }
            ServiceController<? extends Service> service = services.get(name.getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
                services.put(name.getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = intent.getComponent() == null ? null
                    : services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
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

    /** The system's "display over other apps" screen: the user allows it and comes back to the app. */
    private void overlay(int request) {
        ActivityController<? extends Activity> front = activities.peek();
        front.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        System.out.println("-- allowed: display over other apps");
        front.restart();
        if (request >= 0) shadowOf(front.get()).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
        front.resume();
    }

    /** The front activity's window, then the windows (dialogs, menus) of that activity or above it, and those over other apps. */
    private List<View> windows() {
        Activity activity = activities.peek().get();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        View decor = activity.getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        shown.add(decor);
        for (View root : all) {
            Context owner = root.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            boolean mine = owner == activity || (!(owner instanceof Activity) && all.indexOf(root) > all.indexOf(decor))
                    || ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (root != decor && mine && root.getVisibility() == View.VISIBLE) shown.add(root);
        }
        return shown;
    }

    /** Moves scrolling and settling views (a drawer opening) and view animations on, as drawing would. */
    private static void scroll(View view) {
        view.computeScroll();
        Animation animation = view.getAnimation();
        if (animation != null && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (!animation.isInitialized()) {
                animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
                ReflectionHelpers.callInstanceMethod(view, "onAnimationStart");
            }
            if (!animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation())) {
                if (!animation.getFillAfter()) view.clearAnimation();
                int started = 0x10000; // View.PFLAG_ANIMATION_STARTED, set by onAnimationStart and cleared by onAnimationEnd
                if ((ReflectionHelpers.<Integer>getField(view, "mPrivateFlags") & started) != 0) {
                    ReflectionHelpers.callInstanceMethod(view, "onAnimationEnd");
                }
            }
        }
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

    private static void describe(View root, StringBuilder out) {
        for (View view : all(root, new ArrayList<>())) {
            String id = label(view);
            String text = text(view);
            if (text == null && (id == null || id.startsWith("android:"))) continue;
            out.append(id == null ? "-" : id);
            if (text != null) out.append(": ").append(text.replace('\n', ' '));
            out.append('\n');
        }
    }

    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    /** What the view shows in words: its text, a seek bar's position, or an image's description; null for none. */
    private static String text(View view) {
        if (view instanceof SeekBar) return ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax();
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof ViewGroup ? null : view.getContentDescription();
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** The view's id name, or for a view without an id or a text that takes taps or long presses, its class's simple name. */
    private static String label(View view) {
        String id = name(view);
        boolean touched = view.hasOnClickListeners() || view.hasOnLongClickListeners();
        return id == null && text(view) == null && touched ? view.getClass().getSimpleName() : id;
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
     * The view on the screen with that id name or class name (as printed), topmost window first; for a view
     * without an id (a tab), the clickable view, or the list row, around the text that the screen
     * shows as "-: name". NAME#K is the K-th of them.
     */
    private View find(String name) {
        int hash = name.lastIndexOf('#');
        boolean counted = hash > 0 && name.substring(hash + 1).matches("\\d+");
        String key = counted ? name.substring(0, hash) : name;
        int k = counted ? Integer.parseInt(name.substring(hash + 1)) : 1;
        List<View> windows = windows();
        for (boolean byText : new boolean[] {false, true}) {
            List<View> found = new ArrayList<>();
            for (int i = windows.size() - 1; i >= 0; i--) {
                for (View view : all(windows.get(i), new ArrayList<>())) {
                    if (!key.equals(byText ? text(view) : label(view))) continue;
                    while (byText && !view.isClickable() && view.getParent() instanceof View
                            && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
                    found.add(view);
                }
            }
            if (k >= 1 && found.size() >= k) return found.get(k - 1);
        }
        return null;
    }

    /** The views on the screen from view down, in drawing order. */
    private static List<View> all(View view, List<View> out) {
        if (!onScreen(view)) return out;
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The texts and the images (as id=drawable) that a notification's views show. */
    private static void contents(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = text(view);
        if (text != null) out.add(text.replace('\n', ' '));
        int image = view instanceof ImageView ? ReflectionHelpers.getField(view, "mResource") : 0;
        if (image != 0 && name(view) != null) out.add(name(view) + "=" + view.getResources().getResourceEntryName(image));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            contents(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A device's finishAffinity: every activity of the app finishes (see close()). */
    @Implements(Activity.class)
    public static class Affinity extends ShadowActivity {
        static boolean finished;

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            finished = true;
        }
    }

    /** The app's media players: prints when one starts, pauses or reaches the end, with its file's name. */
    @Implements(MediaPlayer.class)
    public static class Playing extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void start() {
            super.start();
            if (getState() == State.STARTED) say("plays");
        }

        @Implementation
        @Override
        protected void _pause() {
            boolean playing = getState() == State.STARTED;
            super._pause();
            if (playing && getState() == State.PAUSED) say("paused");
        }

        @Override
        public void invokeCompletionListener() {
            say("ended");
            super.invokeCompletionListener();
        }

        private void say(String what) {
            String source = getDataSource() == null ? "" : ReflectionHelpers.getField(getDataSource(), "dataSource");
            System.out.println("-- " + what + ": " + source.substring(source.lastIndexOf('/') + 1));
        }
    }

    /** The notification shade: prints each notification posted (its texts and images) and each one cancelled. */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {
        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            super.notify(tag, id, notification);
            RemoteViews views = notification.bigContentView != null ? notification.bigContentView : notification.contentView;
            Application app = RuntimeEnvironment.getApplication();
            List<String> shown = new ArrayList<>();
            if (views != null) contents(views.apply(app, new FrameLayout(app)), shown);
            System.out.println("-- notification " + id + ": " + String.join(", ", shown));
        }

        @Implementation
        @Override
        protected void cancel(String tag, int id) {
            if (getNotification(tag, id) != null) System.out.println("-- notification " + id + " cancelled");
            super.cancel(tag, id);
        }
    }
}
