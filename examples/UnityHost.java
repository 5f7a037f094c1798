import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.tapdaq.sdk.TMTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the Unity game's part: launches LLActivity as Android does, then runs a file of calls
 * (-Dcalls=FILE) as the game's C# scripts make them through AndroidJavaClass.CallStatic.
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    private ActivityController<LLActivity> _controller;
    private LLActivity _activity;
    private final List<Intent> _started = new ArrayList<Intent>();
    private TMTestActivity _tapdaqDebug;
    private PlayStore _store;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        _controller = Robolectric.buildActivity(LLActivity.class).setup();
        _activity = _controller.get();
        System.out.println("> launched " + _activity.getClass().getName());
        // the device's Play store, with its In-app Billing service (the stand-in: unpaid)
        _store = new PlayStore(_activity.getApplication());
        shadowOf(_activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), _store);
        String calls = System.getProperty("calls", "examples/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n$ " + line);
            List<String> words = split(line);
            try {
                run(words.get(0), words.subList(1, words.size()));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            idle();
        }
    }

    private void run(String verb, List<String> args) throws Exception {
        switch (verb) {
            case "result": {
                if (args.get(0).equals("5000")) {
                    // the purchase screen is the Play store's own: only it answers (screen 5000)
                    throw new IllegalArgumentException("the Play store's purchase screen answers for itself: screen 5000");
                }
                Intent data = new Intent();
                for (String pair : args.subList(2, args.size())) {
                    int eq = pair.indexOf('=');
                    data.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
                shadowOf(_activity).callOnActivityResult(Integer.parseInt(args.get(0)), Integer.parseInt(args.get(1)), data);
                break;
            }
            case "pause":
                _controller.pause();
                break;
            case "resume":
                _controller.restart().resume();
                break;
            case "stop":
                _controller.stop();
                break;
            case "alarms":
                alarms();
                break;
            case "install":
                for (String name : args) {
                    install(name);
                }
                break;
            case "chooser":
                chooser();
                break;
            case "tapdaq-debug":
                _tapdaqDebug = Robolectric.buildActivity(TMTestActivity.class).setup().get();
                tapdaqScreen();
                break;
            case "press": {
                // press TEXT [N]: the player taps the Nth (default first) shown view with that text
                List<TextView> views = shown(_tapdaqDebug.getWindow().getDecorView(), args.get(0), new ArrayList<TextView>());
                views.get(args.size() > 1 ? Integer.parseInt(args.get(1)) - 1 : 0).performClick();
                tapdaqScreen();
                break;
            }
            case "back":
                _tapdaqDebug.onBackPressed();
                tapdaqScreen();
                break;
            case "product": {
                String[] product = args.get(0).split("\\|");
                _store.addProduct(product[0], product[1], product[2], product[3]);
                break;
            }
            case "screen": {
                // the screen started last is the Play store's purchase screen: it answers for itself
                Instrumentation.ActivityResult answer = _store.purchaseScreenResult(_started.get(_started.size() - 1));
                shadowOf(_activity).callOnActivityResult(Integer.parseInt(args.get(0)), answer.getResultCode(),
                        answer.getResultData());
                break;
            }
            default:
                callStatic(verb, args);
        }
    }

    /** Time passes: every alarm set fires through Android; prints each notification then shown. */
    private void alarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification shown : shadowOf((NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("> notification " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** An app on the device that takes shares (ACTION_SEND of any type) and opens http links. */
    private void install(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(_activity.getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "*/*");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        for (IntentFilter filter : new IntentFilter[] {send, view}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(component, filter);
        }
    }

    /** The player picks the first target of the last chooser; its IntentSender is told, as Android does. */
    private void chooser() throws Exception {
        Intent chooser = null;
        for (Intent intent : _started) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                chooser = intent;
            }
        }
        Intent target = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        System.out.println("> picked " + target.getComponent().flattenToShortString() + " type=" + target.getType()
                + " stream=" + target.getParcelableExtra(Intent.EXTRA_STREAM)
                + " text=" + target.getStringExtra(Intent.EXTRA_TEXT).replace("\n", "\\n"));
        // SDK 35's createChooser keeps the sender under EXTRA_CHOOSER_RESULT_INTENT_SENDER
        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        sender.sendIntent(_activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target.getComponent()), null, null);
    }

    /** The shown text views under view, with that text (or any, if null). */
    private static List<TextView> shown(View view, String text, List<TextView> out) {
        if (view instanceof TextView && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), text, out);
        }
        return out;
    }

    /** Prints the Tapdaq debug screen as the player sees it: its title and the texts shown. */
    private void tapdaqScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder("> " + _tapdaqDebug.getTitle() + ":");
        for (TextView view : shown(_tapdaqDebug.getWindow().getDecorView(), null, new ArrayList<TextView>())) {
            texts.append(" [").append(view.getText()).append("]");
        }
        System.out.println(texts);
    }

    /** com.x.Y.Method: the public static method of that name and argument count, as CallStatic finds it. */
    private void callStatic(String target, List<String> args) throws Exception {
        int dot = target.lastIndexOf('.');
        Class<?> type = Class.forName(target.substring(0, dot));
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(target.substring(dot + 1))
                    || method.getParameterCount() != args.size()) {
                continue;
            }
            Object[] values = convert(method.getParameterTypes(), args);
            if (values != null) {
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(target + " with " + args.size() + " arguments of these forms");
    }

    private Object[] convert(Class<?>[] types, List<String> words) throws Exception {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String word = words.get(i);
            Class<?> type = types[i];
            boolean bytes = word.startsWith("bytes:") || word.startsWith("@");
            if (bytes != (type == byte[].class) && !word.equals("null")) {
                return null;
            }
            if (word.equals("null")) {
                values[i] = null;
            } else if (type == String.class) {
                values[i] = word;
            } else if (type == int.class) {
                values[i] = Integer.parseInt(word);
            } else if (type == long.class) {
                values[i] = Long.parseLong(word);
            } else if (type == double.class) {
                values[i] = Double.parseDouble(word);
            } else if (type == boolean.class) {
                values[i] = Boolean.parseBoolean(word);
            } else if (type == String[].class) {
                values[i] = word.split(",");
            } else if (type == byte[].class) {
                // bytes:TEXT is the text as UTF-16, as Unity passes a message; @FILE is the file's bytes
                values[i] = word.startsWith("@") ? Files.readAllBytes(Paths.get(word.substring(1)))
                        : word.substring(6).getBytes(StandardCharsets.UTF_16);
            } else if (type == ILLLibSetCallback.class && word.startsWith("cb")) {
                values[i] = callback(word.equals("cb") ? "cb" + (i + 1) : word.substring(3));
            } else {
                return null;
            }
        }
        return values;
    }

    /** cb or cb:NAME: the game's AndroidJavaProxy, printing each call it gets. */
    private ILLLibSetCallback callback(final String name) {
        return (ILLLibSetCallback) Proxy.newProxyInstance(ILLLibSetCallback.class.getClassLoader(),
                new Class<?>[] {ILLLibSetCallback.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    System.out.println("> " + name + ".OnCallback" + Arrays.toString(args == null ? new Object[0] : args));
                    return null;
                });
    }

    /** Lets posted work finish, then prints each activity started since. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(_activity).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            _started.add(intent);
            System.out.println("> started " + intent.getAction() + " data=" + intent.getData()
                    + " component=" + (intent.getComponent() == null ? null : intent.getComponent().getClassName())
                    + " request=" + started.requestCode);
        }
    }

    /** Words split on spaces; "double quotes" keep spaces. */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<String>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    words.add(word.toString());
                }
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) {
            words.add(word.toString());
        }
        return words;
    }
}
