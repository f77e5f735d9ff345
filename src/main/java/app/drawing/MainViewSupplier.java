package app.drawing;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welberel.magicslate.pro.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Looks up one main screen view by index 0 to 16, with any index above 15 falling to the last
 * lookup.
 */
public final class MainViewSupplier implements Function0<Object> {
    public final int index;
    public final MainActivity activity;

    public MainViewSupplier(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int id;
        switch (this.index) {
            case 0:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296848);
            case 1:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296697);
            case 2:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296873);
            case 3:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296874);
            case 4:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296707);
            case 5:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296737);
            case 6:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296368);
            case 7:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296369);
            case 8:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296465);
            case 9:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296636);
            case 10:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296472);
            case 11:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296689);
            case 12:
                id = MainActivity.DEFAULT_ZERO;
                // Only this lookup has no cast, so any View type is accepted here.
                return activity.findViewById(2131296353);
            case 13:
                id = MainActivity.DEFAULT_ZERO;
                return (FrameLayout) activity.findViewById(2131296352);
            case 14:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(2131296507);
            case 15:
                id = MainActivity.DEFAULT_ZERO;
                return (LinearLayout) activity.findViewById(2131296825);
            default:
                id = MainActivity.DEFAULT_ZERO;
                return (LinearLayout) activity.findViewById(2131296362);
        }
    }
}
